package com.brabelor.musiclib;

import android.media.MediaPlayer;

/**
 * Completion: repeat ONE replays and repeat ALL goes on past the end through the next button;
 * with repeat OFF the next song follows until the list ends, then message 11 resets the bar.
 */
class SongCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final BaseActivity activity;
  
  SongCompletionListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onCompletion(MediaPlayer mp)
  {
    BaseActivity.bSongPlaying = false;
    BaseActivity.isPrepared = false;
    if (BaseActivity.bRepeatOne || BaseActivity.bRepeatAll
        || (BaseActivity.alBaseAudio != null && BaseActivity.iPosition < BaseActivity.alBaseAudio.size() - 1))
    {
      this.activity.imgvwNext.performClick();
    }
    else
    {
      this.activity.removeNotification();
      this.activity.mHandler.sendEmptyMessage(11);
    }
  }
}
