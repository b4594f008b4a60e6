/*
 * Blocks the thread that runs it for a set number of seconds, then sets the shared
 * BaseActivity.bShowAdsAfterTimeLimit flag and calls the activity's showFullScreenAdTimer.
 */
package com.brabelor.musiclib;

import com.brabelor.utilities.MyLog;

class AdTimeLimitRunnable
  implements Runnable
{
  final BaseActivity activity;
  private final int iAdsAfterTimeLimit;
  
  AdTimeLimitRunnable(BaseActivity activity, int iAdsAfterTimeLimit)
  {
    this.activity = activity;
    this.iAdsAfterTimeLimit = iAdsAfterTimeLimit;
  }
  
  public void run()
  {
    // The limit is in seconds, so for example 30 becomes 30000 ms for Thread.sleep.
    int delay = this.iAdsAfterTimeLimit * 1000;
    MyLog.d("BaseActivity", "startAdsTimer started");
    try
    {
      Thread.sleep(delay);
      BaseActivity.bShowAdsAfterTimeLimit = true;
      this.activity.showFullScreenAdTimer();
      MyLog.d("BaseActivity", "startAdsTimer finished " + BaseActivity.bShowAdsAfterTimeLimit);
    }
    catch (InterruptedException e)
    {
      // An interrupted sleep leaves the flag unset and shows no ad.
      e.printStackTrace();
      MyLog.d("BaseActivity", "startAdsTimer interrupted");
    }
  }
}
