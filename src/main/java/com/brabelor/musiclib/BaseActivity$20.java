package com.brabelor.musiclib;

import android.content.DialogInterface;

class BaseActivity$20
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  BaseActivity$20(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  /**
   * Only closes the dialog and leaves playback state unchanged.
   */
  public void onClick(DialogInterface dialog, int id)
  {
    dialog.dismiss();
  }
}
