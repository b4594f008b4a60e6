/*
 * Starts a download of the song at iPosition in the shared list, but only once both the list and a
 * current title are set.
 */
package com.brabelor.musiclib;

import android.view.View;

/**
 * Download icon: downloads the current song.
 */
class DownloadClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  DownloadClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    if ((BaseActivity.alBaseAudio != null) && (BaseActivity.strTitle != null)) {
      this.activity.downloadSong(BaseActivity.alBaseAudio.get(BaseActivity.iPosition));
    }
  }
}
