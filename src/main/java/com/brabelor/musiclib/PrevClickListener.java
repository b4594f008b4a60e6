/*
 * Handles the previous button: it may show a full-screen ad, resets the down timer, shows a
 * progress dialog and clears any list highlight, then resets the shared mediaPlayer and starts
 * asynchronous preparation of a song. Playback itself begins later in SongPreparedListener, which
 * also hides the dialog, so each failure path here hides the dialog itself. The song state
 * (iPosition, strSongURL, strTitle, bSongPlaying) lives in BaseActivity statics that the other
 * player listeners read and write. Every path ends by sending an analytics event and, for a remote
 * source while offline, showing the network error alert.
 */
package com.brabelor.musiclib;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

/**
 * Previous button. It steps back through the list, wrapping to the end, or replays the current
 * track when bRepeatOne is set.
 */
class PrevClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  PrevClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    if (this.activity.mBaseEntity.showAdOnPrevBtnClicked) {
      this.activity.showFullScreenAd();
    }
    this.activity.resetDownTimer();
    // The play image stays until SongPreparedListener swaps in the pause image once preparation
    // finishes.
    this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
    MyLog.d("BaseActivity", "PREV BUTTON CLICKED " + BaseActivity.iPosition);
    // The dialog stays up until onPrepared or one of the catch blocks below calls
    // hideProgressDialog.
    this.activity.showPercentDialog();
    if (BaseActivity.highlightListener != null) {
      BaseActivity.highlightListener.removeHighlightOnListItems();
    }
    if (BaseActivity.FavHighlightListener != null) {
      BaseActivity.FavHighlightListener.removeHighlightFavOnListItems();
    }
    try
    {
      BaseActivity.bSongPlaying = false;
      // A null mediaPlayer throws here and falls to the generic catch, which resets the title and
      // seek bar.
      BaseActivity.mediaPlayer.reset();
      if (BaseActivity.bRepeatOne)
      {
        // When checkLocalFile returns true the song is read from strLocalSongURL, otherwise from
        // the remote strSongURL.
        if (this.activity.checkLocalFile()) {
          BaseActivity.mediaPlayer.setDataSource(this.activity.strLocalSongURL);
        } else {
          BaseActivity.mediaPlayer.setDataSource(BaseActivity.strSongURL);
        }
        // prepareAsync returns at once; SongPreparedListener starts playback, or
        // PlayerErrorListener handles a failed source.
        BaseActivity.mediaPlayer.prepareAsync();
      }
      else
      {
        // Wraps before the start: with 5 songs, index 0 becomes 4. With an empty list the index
        // becomes -1 and get throws IndexOutOfBoundsException.
        BaseActivity.iPosition -= 1;
        if (BaseActivity.iPosition < 0) {
          BaseActivity.iPosition = (BaseActivity.alBaseAudio.size() - 1);
        }
        // PLAY_SONG_NUMBER is kept equal to the new iPosition.
        BaseActivity.PLAY_SONG_NUMBER = BaseActivity.iPosition;
        BaseActivity.strSongURL = 
          BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrSLink();
        BaseActivity.strTitle = 
          BaseActivity.alBaseAudio.get(BaseActivity.iPosition).getStrTitle();
        // The bar reads 0 of 1000 until onPrepared sets its max to the real duration.
        this.activity.skBar.setMax(1000);
        this.activity.skBar.setProgress(0);
        this.activity.skBar.setSecondaryProgress(0);
        BaseActivity.bSongPlaying = false;
        try
        {
          // setDataSource needs the idle state that reset gives, so the player is reset again
          // right before the new source.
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
          // Errors here only hide the dialog; the title is still updated below with the new song's
          // name.
          e.printStackTrace();
          this.activity.hideProgressDialog();
        }
      }
      // The title shows the new song before it has prepared.
      this.activity.txtvwTitle.setText(BaseActivity.strTitle);
      this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
    }
    catch (IndexOutOfBoundsException e)
    {
      // For an empty alBaseAudio iPosition is left at -1 after the wrap, and the user sees a
      // centred toast.
      e.printStackTrace();
      Toast toast = Toast.makeText(this.activity, AppConstants.SongsNotAvailable, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      this.activity.hideProgressDialog();
    }
    catch (Exception e)
    {
      // Any other failure, such as a null mediaPlayer, clears the title and seek bar.
      e.printStackTrace();
      this.activity.imgvwPlayPause.setImageResource(this.activity.mBaseEntity.imgPlayResID);
      this.activity.txtvwTitle.setText("");
      this.activity.skBar.setMax(1000);
      this.activity.skBar.setProgress(0);
      this.activity.hideProgressDialog();
    }
    // Runs on every path, including failures, so the label carries whatever strTitle holds at that
    // point.
    AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
      "Previous Button Clicked", 
      "Previous Button Clicked - " + BaseActivity.strTitle, null);
    // Going back offline with a remote source closes the dialog and also shows the network error
    // alert.
    if ((!this.activity.isLocalFile) && (!BaseActivity.mUtilities.isOnline(this.activity)))
    {
      if (BaseActivity.progressDialog != null)
      {
        BaseActivity.progressDialog.dismiss();
        BaseActivity.progressDialog.cancel();
      }
      this.activity.showAlertDialog(AppConstants.NetworkErrorMessage);
    }
  }
}
