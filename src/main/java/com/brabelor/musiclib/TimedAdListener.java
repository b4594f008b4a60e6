/*
 * Reacts to interstitial ad events for TimedAdRunnable. When the ad loads, it shows the ad at once
 * through the parent's activity and counts it in BaseActivity.iAdsCounter. Opening, closing or a
 * failed load set the shared bAdShowingTimer flag.
 */
package com.brabelor.musiclib;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.brabelor.utilities.MyLog;

class TimedAdListener
  extends AdListener
{
  final TimedAdRunnable parent;
  
  TimedAdListener(TimedAdRunnable parent)
  {
    this.parent = parent;
  }
  
  public void onAdClosed()
  {
    super.onAdClosed();
    MyLog.e("SplashAct", "started onAdClosed ");
    BaseActivity.bAdShowingTimer = false;
  }
  
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    MyLog.e("SplashAct", 
      "started onAdFailedToLoad errorCode=" + errorCode);
    BaseActivity.bAdShowingTimer = false;
  }
  
  public void onAdLoaded()
  {
    Toast.makeText(this.parent
      .activity.getApplicationContext(), "Loading Ad", 
                            Toast.LENGTH_SHORT).show();
    // The ad is shown as soon as it loads, after a short toast.
    this.parent
      .activity.interstitial
                            .show();
    BaseActivity.iAdsCounter += 1;
    MyLog.e("SplashAct", "started onAdLoaded " + BaseActivity.iAdsCounter);
  }
  
  public void onAdOpened()
  {
    super.onAdOpened();
    MyLog.d("SplashAct", "InterstitialAd onAdOpened");
    // The flag stays true from opening until close, and a failed load also clears it.
    BaseActivity.bAdShowingTimer = true;
  }
}
