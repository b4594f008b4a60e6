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
    // Updates the playback time only while playingTimeRunnable exists.
    if (this.activity.playingTimeRunnable != null) {
      this.activity.seekbarPlayingTimeUpdater();
    }
  }
}
