/*
 * Shuts the app down from a dialog button. It releases the shared media player, pauses all
 * downloads, cancels the player notification, finishes the activity and then kills the process.
 */
package com.brabelor.musiclib;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.brabelor.utilities.MyLog;

class ExitYesListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  ExitYesListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // Both branches reset and drop the shared player, and a playing player is stopped first.
      if (BaseActivity.mediaPlayer != null) {
        if (BaseActivity.mediaPlayer.isPlaying())
        {
          BaseActivity.mediaPlayer.stop();
          BaseActivity.mediaPlayer.reset();
          BaseActivity.mediaPlayer = null;
        }
        else
        {
          BaseActivity.mediaPlayer.reset();
          BaseActivity.mediaPlayer = null;
        }
      }
      this.activity.pauseAllDownloads();
      
      NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.cancel(BaseActivity.iNotificationID);
      MyLog.d("BaseActivity", "removeNotification");
      
      dialog.dismiss();
      this.activity.finish();
      
      android.os.Process.killProcess(android.os.Process.myPid());
    }
    catch (Exception e)
    {
      // If any step throws, the dialog is still dismissed and the activity finished, but the
      // process is not killed.
      e.printStackTrace();
      dialog.dismiss();
      this.activity.finish();
    }
  }
}
