/*
 * Creates a fresh InterstitialAd on the activity, requests an ad with the emulator as test device
 * and attaches TimedAdListener, which shows the ad in onAdLoaded and tracks bAdShowingTimer.
 */
package com.brabelor.musiclib;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.utilities.AppConstants;

/**
 * Loads the timed interstitial; its listener shows it once loaded.
 */
class TimedAdRunnable
  implements Runnable
{
  final BaseActivity activity;
  
  TimedAdRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    // Replaces any earlier interstitial, so each run starts a new load.
    this.activity.interstitial = new InterstitialAd(this.activity);
    this.activity.interstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
    this.activity.interstitial.loadAd(new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
    this.activity.interstitial.setAdListener(new TimedAdListener(this));
  }
}
