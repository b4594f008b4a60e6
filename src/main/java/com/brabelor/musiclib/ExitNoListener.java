/*
 * Dismisses the dialog when its button is pressed and does nothing else, so playback and the
 * activity carry on.
 */
package com.brabelor.musiclib;

import android.content.DialogInterface;

class ExitNoListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  ExitNoListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int id)
  {
    dialog.dismiss();
  }
}
