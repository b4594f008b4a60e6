package com.brabelor.musiclib;

import android.view.View;

/**
 * Download icon: downloads the current song.
 */
class BaseActivity$8
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  BaseActivity$8(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void onClick(View paramView)
  {
    if ((BaseActivity.alBaseAudio != null) && (BaseActivity.strTitle != null)) {
      this.activity.downloadSong(BaseActivity.alBaseAudio.get(BaseActivity.iPosition));
    }
  }
}
