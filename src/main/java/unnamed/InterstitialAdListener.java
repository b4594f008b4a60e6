/*
 * Reacts to interstitial ad events for the splash activity held by its FullScreenAdRunnable. It
 * keeps that activity's ad-ready flag in step with whether an ad is on screen.
 */
package unnamed;

import android.widget.Toast;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.google.android.gms.ads.AdListener;
import com.brabelor.utilities.MyLog;

/**
 * Interstitial ad callbacks
 */
class InterstitialAdListener extends AdListener {
    final FullScreenAdRunnable runnable;

    InterstitialAdListener(FullScreenAdRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        MyLog.e("SplashAct", "started onAdClosed ");
        // Closing the ad clears the ready flag, so the activity no longer treats an ad as showing.
        SplashAct.setAdReady(runnable.activity, false);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        MyLog.e("SplashAct", "started onAdFailedToLoad errorCode="
                + errorCode);
        // A failed load also leaves the flag false; the error code is only logged.
        SplashAct.setAdReady(runnable.activity, false);
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(runnable.activity.getApplicationContext(),
                "Loading Ad", Toast.LENGTH_SHORT)
                .show();
        // The ad is shown as soon as it loads, and each such showing increments the shared static
        // startCount.
        SplashAct.getInterstitialAd(runnable.activity).show();
        SplashAct.startCount++;
        MyLog.e("SplashAct", "started onAdLoaded " + SplashAct.startCount);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        MyLog.d("SplashAct", "InterstitialAd onAdOpened");
        SplashAct.setAdReady(runnable.activity, true);

    }
}
