/*
 * Forwards buffering updates from a MediaPlayer to the owning activity's seek bar.
 */
package com.brabelor.musiclib;

import android.media.MediaPlayer;

/**
 * Buffering shows as the seek bar's secondary progress.
 */
class BufferingUpdateListener
  implements MediaPlayer.OnBufferingUpdateListener
{
  final BaseActivity activity;
  
  BufferingUpdateListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    // Multiplying before dividing keeps precision: with a max of 1000 at 37 percent, 37000 / 100
    // gives 370.
    this.activity.skBar.setSecondaryProgress(this.activity.skBar.getMax() * percent / 100);
  }
}
