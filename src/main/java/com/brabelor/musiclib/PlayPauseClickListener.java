/*
 * Toggles playback of the current track from the play/pause button, using the static player state
 * kept in BaseActivity. When no track is chosen yet, it falls back to the first list entry. A
 * loaded track is paused or resumed in place, while an idle player is reset and a missing one is
 * created, and either is then loaded with prepareAsync. The bSongPlaying and bSongPaused flags
 * choose the branch, and the notification follows pause and resume.
 */
package com.brabelor.musiclib;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.musiclib.media.BrabelorMediaPlayer;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

class PlayPauseClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  PlayPauseClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // The event is tracked before any check, so it is recorded even when nothing plays, and
    // strTitle may still be null here.
    AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
      "PlayPause Button Clicked", 
      "PlayPause Button Clicked - " + BaseActivity.strTitle, null);
    try
    {
      if (BaseActivity.alBaseAudio != null)
      {
        // Either value missing means no track has been chosen yet, so the position resets to 0 and
        // checkLocalFile is run for that entry. An empty list throws IndexOutOfBoundsException,
        // which is shown as a toast below.
        if ((BaseActivity.strSongURL == null) || (BaseActivity.strTitle == null))
        {
          BaseActivity.iPosition = 0;
          BaseActivity.strTitle = 
            BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrTitle();
          BaseActivity.strSongURL = 
            BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrSLink();
          this.activity.checkLocalFile();
        }
        MyLog.d("BaseActivity", "SONG URL " + this.activity.strLocalSongURL + 
          "======= " + BaseActivity.strSongURL);
        if (BaseActivity.mediaPlayer != null)
        {
          // With a loaded track, bSongPaused decides between resuming and pausing, and the icon
          // shows the action the next tap will take.
          if (BaseActivity.bSongPlaying)
          {
            if (BaseActivity.bSongPaused)
            {
              // Resuming posts the notification again, and pausing removes it.
              BaseActivity.mediaPlayer.start();
              this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPauseResID);
              BaseActivity.bSongPaused = false;
              this.activity.sendNotification();
            }
            else
            {
              BaseActivity.mediaPlayer.pause();
              this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
              BaseActivity.bSongPaused = true;
              this.activity.removeNotification();
            }
          }
          else {
            MyLog.d("BaseActivity", "imgvwPlayPause====== " + BaseActivity.bSongPlaying + BaseActivity.strSongURL);
            try
            {
              this.activity.showPercentDialog();
              // The flag is cleared before loading, so a second tap during preparation takes this
              // branch again instead of pausing.
              BaseActivity.bSongPlaying = false;
              BaseActivity.mediaPlayer.reset();
              if (this.activity.checkLocalFile()) {
                BaseActivity.mediaPlayer.setDataSource(this.activity.strLocalSongURL);
              } else {
                BaseActivity.mediaPlayer.setDataSource(BaseActivity.strSongURL);
              }
              // prepareAsync returns at once. A source that cannot be set closes the loading
              // dialog and is reported.
              BaseActivity.mediaPlayer.prepareAsync();
            }
            catch (Exception e)
            {
              e.printStackTrace();
              this.activity.hideProgressDialog();
              this.activity.showAlertDialog(AppConstants.DataNotAvailable);
            }
          }
        }
        else
        {
          MyLog.d("BaseActivity", "MEDIA PLAYER MEDIA PLAYER IS NULL");
          try
          {
            BaseActivity.bSongPlaying = false;
            // A new player needs no reset. Unlike the branch above, no loading dialog is shown
            // here.
            BaseActivity.mediaPlayer = new BrabelorMediaPlayer();
            if (this.activity.checkLocalFile()) {
              BaseActivity.mediaPlayer.setDataSource(this.activity.strLocalSongURL);
            } else {
              BaseActivity.mediaPlayer.setDataSource(BaseActivity.strSongURL);
            }
            BaseActivity.mediaPlayer.prepareAsync();
          }
          catch (Exception e)
          {
            e.printStackTrace();
            this.activity.showAlertDialog(AppConstants.DataNotAvailable);
          }
        }
        this.activity.txtvwTitle.setText(BaseActivity.strTitle);
      }
      else
      {
        // A null list shows a dialog instead of playing.
        BaseActivity.mUtilities.showDialog(AppConstants.DataNotAvailable, this.activity);
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
      Toast toast = Toast.makeText(this.activity, AppConstants.SongsNotAvailable, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      this.activity.hideProgressDialog();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
