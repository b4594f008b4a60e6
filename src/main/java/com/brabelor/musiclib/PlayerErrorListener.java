package com.brabelor.musiclib;

import android.media.MediaPlayer;

/**
 * Player error: the song stops and handler message 9 reports it.
 */
class PlayerErrorListener
  implements MediaPlayer.OnErrorListener
{
  final BaseActivity activity;
  
  PlayerErrorListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    BaseActivity.bSongPlaying = false;
    BaseActivity.isPrepared = false;
    this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
    this.activity.hideProgressDialog();
    this.activity.mHandler.sendEmptyMessage(9);
    // Handled here, so no completion follows.
    return true;
  }
}
