/*
 * Moves playback to the next track in the shared BaseActivity.alBaseAudio list, or reloads the
 * current track when bRepeatOne is set. It works on static state shared across the activity:
 * mediaPlayer, iPosition, strSongURL, strTitle and bSongPlaying. Loading starts with prepareAsync,
 * so the method returns before the track is ready. A percent dialog is shown first, and failure
 * paths hide it.
 */
package com.brabelor.musiclib;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

class NextClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  NextClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // An ad is shown first only when the entity enables it for the next button.
    if (this.activity.mBaseEntity.showAdOnNextBtnClicked) {
      this.activity.showFullScreenAd();
    }
    this.activity.resetDownTimer();
    this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
    if (BaseActivity.FavHighlightListener != null) {
      BaseActivity.FavHighlightListener.removeHighlightFavOnListItems();
    }
    if (BaseActivity.highlightListener != null) {
      BaseActivity.highlightListener.removeHighlightOnListItems();
    }
    this.activity.showPercentDialog();
    MyLog.d("BaseActivity", "NEXT BUTTON CLICKED");
    try
    {
      BaseActivity.bSongPlaying = false;
      // reset clears the previous source before a new one is set.
      BaseActivity.mediaPlayer.reset();
      if (BaseActivity.bRepeatOne)
      {
        // checkLocalFile chooses between the downloaded copy in strLocalSongURL and the streamed
        // strSongURL.
        if (this.activity.checkLocalFile()) {
          BaseActivity.mediaPlayer.setDataSource(this.activity.strLocalSongURL);
        } else {
          BaseActivity.mediaPlayer.setDataSource(BaseActivity.strSongURL);
        }
        BaseActivity.mediaPlayer.prepareAsync();
      }
      else
      {
        // Wraps around: with 5 tracks, position 4 becomes 5, which is not below the size, so it
        // returns to 0. An empty list gives index 0, and get then throws
        // IndexOutOfBoundsException, which is shown as a toast below.
        BaseActivity.iPosition += 1;
        if (BaseActivity.iPosition >= BaseActivity.alBaseAudio.size()) {
          BaseActivity.iPosition = 0;
        }
        BaseActivity.PLAY_SONG_NUMBER = BaseActivity.iPosition;
        BaseActivity.strSongURL = 
          BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrSLink();
        BaseActivity.strTitle = 
          BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrTitle();
        // The seek bar uses a fixed scale of 0 to 1000 and is cleared for the new track.
        this.activity.skBar.setMax(1000);
        this.activity.skBar.setProgress(0);
        this.activity.skBar.setSecondaryProgress(0);
        try
        {
          BaseActivity.bSongPlaying = false;
          BaseActivity.mediaPlayer.reset();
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
          this.activity.hideProgressDialog();
        }
      }
      // The title is still updated when the inner try failed, because that catch does not rethrow.
      this.activity.txtvwTitle.setText(BaseActivity.strTitle);
      this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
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
      this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
      this.activity.txtvwTitle.setText("");
      this.activity.skBar.setMax(1000);
      this.activity.skBar.setProgress(0);
      this.activity.hideProgressDialog();
    }
    AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
      "Next Button Clicked", 
      "Next Button Clicked - " + BaseActivity.strTitle, null);
    MyLog.d("BaseActivity", "NEXT CLick Ended " + BaseActivity.strTitle);
    // For a remote track while offline, the progress dialog is closed even though loading has
    // already been started.
    if ((!this.activity.isLocalFile) && 
      (!BaseActivity.mUtilities.isOnline(this.activity)) && 
      (BaseActivity.progressDialog != null))
    {
      BaseActivity.progressDialog.dismiss();
      BaseActivity.progressDialog.cancel();
    }
  }
}
