package com.brabelor.musiclib;

import com.brabelor.utilities.MyLog;

/**
 * Blocks its thread for iAdsAfterTimeLimit seconds, so 30 gives 30000 ms. It then raises the flag
 * and shows the ad. An interrupt skips both.
 */
class BaseActivity$15
  implements Runnable
{
  final BaseActivity activity;
  private final int iAdsAfterTimeLimit;
  
  BaseActivity$15(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.iAdsAfterTimeLimit = paramInt;
  }
  
  public void run()
  {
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
      e.printStackTrace();
      MyLog.d("BaseActivity", "startAdsTimer interrupted");
    }
  }
}
