/*
 * Runs when a prepareAsync started by PrevClickListener or another play path finishes: it sets the
 * shared flags, starts playback, then updates the player UI. It sizes the seek bar to the
 * duration, so SeekBarChangeListener's progress values are milliseconds, and creates a new
 * PlayingTimeRunnable so the playing-time updater keeps running.
 */
package com.brabelor.musiclib;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Prepared: starts the song, shows the pause image, the notification, the seek bar and times, and
 * highlights the song in the visible list.
 */
class SongPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final BaseActivity activity;
  
  SongPreparedListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onPrepared(MediaPlayer mp)
  {
    // isPrepared gates seeking in SeekBarChangeListener; the completion and error listeners clear
    // it again.
    BaseActivity.isPrepared = true;
    BaseActivity.bSongPlaying = true;
    BaseActivity.bSongPaused = false;
    mp.start();
    this.activity.hideProgressDialog();
    this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPauseResID);
    this.activity.txtvwTitle.setText(BaseActivity.strTitle);
    this.activity.skBar.setMax(mp.getDuration());
    this.activity.txtvwTotalTime.setText(this.activity.getTime(mp.getDuration()));
    this.activity.imgvwDownload.setVisibility(this.activity.checkLocalFile() ? View.INVISIBLE : View.VISIBLE);
    this.activity.sendNotification();
    this.activity.playingTimeRunnable = new PlayingTimeRunnable(this.activity);
    this.activity.seekbarPlayingTimeUpdater();
    if (BaseActivity.highlightListener != null) {
      BaseActivity.highlightListener.highlightOnListItemClicked(BaseActivity.iPosition);
    }
  }
}
