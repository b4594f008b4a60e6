/*
 * Holds the activity it was created for, though the cancel callback never uses it.
 */
package com.brabelor.musiclib;

import android.content.DialogInterface;

class ExitCancelListener
  implements DialogInterface.OnCancelListener
{
  final BaseActivity activity;
  
  ExitCancelListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Cancelling this dialog triggers no action.
   */
  public void onCancel(DialogInterface dialog) {}
}
