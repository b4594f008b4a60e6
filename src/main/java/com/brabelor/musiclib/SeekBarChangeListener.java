/*
 * Seeks the shared mediaPlayer while the user drags the bar; progress is in milliseconds because
 * onPrepared sets the bar's max to the song's duration.
 */
package com.brabelor.musiclib;

import android.widget.SeekBar;

/**
 * Dragging the seek bar seeks the prepared song.
 */
class SeekBarChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  final BaseActivity activity;
  
  SeekBarChangeListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Programmatic setProgress calls arrive with fromUser false and are ignored, and before
    // preparation no seek is attempted.
    if (fromUser && BaseActivity.isPrepared && BaseActivity.mediaPlayer != null)
    {
      BaseActivity.mediaPlayer.seekTo(progress);
      this.activity.txtvwCurrTime.setText(this.activity.getTime(progress));
    }
  }
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
