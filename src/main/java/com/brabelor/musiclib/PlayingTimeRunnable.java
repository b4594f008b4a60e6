package com.brabelor.musiclib;

class PlayingTimeRunnable
  implements Runnable
{
  final BaseActivity activity;
  
  PlayingTimeRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    // Updates the playback time only while notification1 exists.
    if (this.activity.notification1 != null) {
      this.activity.seekbarPlayingTimeUpdater();
    }
  }
}
