package com.brabelor.musiclib;

import android.content.DialogInterface;

class BaseActivity$22
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  BaseActivity$22(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void onClick(DialogInterface dialog, int id)
  {
    // Dismisses and cancels the dialog, with no other effect.
    dialog.dismiss();
    dialog.cancel();
  }
}
