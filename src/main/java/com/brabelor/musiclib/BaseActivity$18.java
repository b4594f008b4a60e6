package com.brabelor.musiclib;

class BaseActivity$18
  implements Runnable
{
  final BaseActivity activity;
  
  BaseActivity$18(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void run()
  {
    // Updates the playback time only while notification1 exists.
    if (this.activity.notification1 != null) {
      this.activity.seekbarPlayingTimeUpdater();
    }
  }
}
