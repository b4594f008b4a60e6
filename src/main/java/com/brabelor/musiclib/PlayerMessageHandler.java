/*
 * Handles two message codes on the activity's handler. Code 9 checks connectivity and, when the
 * device is offline, closes the progress dialog and shows a network error. Code 11 resets the
 * player screen and clears the shared track state. Other codes are ignored.
 */
package com.brabelor.musiclib;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brabelor.utilities.AppConstants;

class PlayerMessageHandler
  extends Handler
{
  final BaseActivity activity;
  
  PlayerMessageHandler(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 9: 
      // When the device is online, this message does nothing.
      if (!BaseActivity.mUtilities.isOnline(this.activity))
      {
        if (BaseActivity.progressDialog != null)
        {
          BaseActivity.progressDialog.dismiss();
          BaseActivity.progressDialog.cancel();
        }
        this.activity.showAlertDialog(AppConstants.NetworkErrorMessage);
      }
      break;
    case 11: 
      try
      {
        this.activity.imgvwPlayPause.invalidate();
        this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
        this.activity.txtvwTitle.setText("");
        this.activity.txtvwCurrTime.setText(this.activity.getTime(0));
        this.activity.txtvwTotalTime.setText(this.activity.getTime(0));
        this.activity.skBar.setMax(1000);
        this.activity.skBar.setProgress(0);
        this.activity.skBar.setSecondaryProgress(0);
        // Clearing strTitle and strSongURL makes the next play/pause tap start again from the
        // first list entry.
        BaseActivity.strTitle = (BaseActivity.strSongURL = null);
        // With both flags false, the next play tap goes to the loading branch instead of pausing
        // or resuming.
        BaseActivity.bSongPlaying = (BaseActivity.bSongPaused = false);
        this.activity.imgvwDownload.setVisibility(View.INVISIBLE);
      }
      catch (Exception e)
      {
        // A failing view call stops the reset partway, so the fields after it keep their old
        // values.
        e.printStackTrace();
      }
    }
  }
}
