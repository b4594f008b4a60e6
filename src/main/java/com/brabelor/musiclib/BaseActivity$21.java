package com.brabelor.musiclib;

import android.content.DialogInterface;

class BaseActivity$21
  implements DialogInterface.OnCancelListener
{
  final BaseActivity activity;
  
  BaseActivity$21(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  /**
   * Cancelling this dialog triggers no action.
   */
  public void onCancel(DialogInterface dialog) {}
}
