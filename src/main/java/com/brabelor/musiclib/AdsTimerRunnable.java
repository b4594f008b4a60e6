/*
 * Counts ticks once per second through the activity's timerHandler, and when the shared counter
 * passes AppConstants.iAdsAfterTimeLimit it resets the counter and shows the timed full-screen ad.
 */
package com.brabelor.musiclib;

import com.brabelor.helper.NotificationService;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

class AdsTimerRunnable
  implements Runnable
{
  final BaseActivity activity;
  
  AdsTimerRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    BaseActivity.adsTimer = 1 + BaseActivity.adsTimer;
    // The test is strictly greater, so with a limit of 3 and a counter starting at 0 the ad shows
    // on the fourth tick.
    if (BaseActivity.adsTimer > AppConstants.iAdsAfterTimeLimit)
    {
      BaseActivity.adsTimer = 0;
      this.activity.showFullScreenAdTimer();
    }
    // This posts the activity's fullscreenRunnable, not this object, so the next tick depends on
    // what that field holds.
    this.activity.timerHandler.postDelayed(this.activity.fullscreenRunnable, 1000L);
    MyLog.d("BaseActivity", 
      NotificationService.bIsAppRunning + " scheduled new adstimer " + BaseActivity.adsTimer + "; bAdShowingTimer=" + BaseActivity.bAdShowingTimer);
  }
}
