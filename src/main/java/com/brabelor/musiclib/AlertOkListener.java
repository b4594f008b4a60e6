/*
 * Closes the dialog when its button is pressed, dismissing it and then cancelling it.
 */
package com.brabelor.musiclib;

import android.content.DialogInterface;

class AlertOkListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  AlertOkListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int id)
  {
    dialog.dismiss();
    dialog.cancel();
  }
}
