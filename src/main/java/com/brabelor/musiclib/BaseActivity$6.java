package com.brabelor.musiclib;

import android.media.MediaPlayer;

/**
 * Buffering shows as the seek bar's secondary progress.
 */
class BaseActivity$6
  implements MediaPlayer.OnBufferingUpdateListener
{
  final BaseActivity activity;
  
  BaseActivity$6(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    this.activity.skBar.setSecondaryProgress(this.activity.skBar.getMax() * percent / 100);
  }
}
