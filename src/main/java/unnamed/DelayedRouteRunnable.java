package unnamed;

import com.jaltano.hundredtoptelugusongs.SplashAct;

/**
 * The route after the splash delay: the splash interstitial, then the quality choice on a first
 * launch, or the chart parsing once a quality is saved.
 */
public class DelayedRouteRunnable implements Runnable {

    final SplashAct activity;

    public DelayedRouteRunnable(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInterstitialAd();
        if (SplashAct.getQualityIndex(activity) == -1) {
            activity.showQualityDialog();
        } else {
            SplashAct.runStartXmlParsing(activity);
        }
    }
}
