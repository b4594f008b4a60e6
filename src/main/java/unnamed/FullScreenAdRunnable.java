/*
 * Creates, configures and loads a fresh interstitial ad for the splash activity when run, storing
 * it on that activity through SplashAct's static accessors. Load results go to an
 * InterstitialAdListener that shares this runnable's activity reference.
 */
package unnamed;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

public class FullScreenAdRunnable implements Runnable {

    final SplashAct activity;

    public FullScreenAdRunnable(SplashAct activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        MyLog.e("SplashAct", "started showFullScreenAd");
        SplashAct.setInterstitialAd(activity, new InterstitialAd(activity));
        SplashAct.getInterstitialAd(activity).setAdUnitId(
                AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        SplashAct.getInterstitialAd(activity).loadAd(adRequest);

        // The listener reaches the activity through this runnable's field, so its callbacks act on
        // the same screen.
        SplashAct.getInterstitialAd(activity).setAdListener(new InterstitialAdListener(this));
    }
}
