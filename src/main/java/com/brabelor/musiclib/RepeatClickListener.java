/*
 * Drives the repeat mode held in the two static flags bRepeatOne and bRepeatAll, which
 * SongCompletionListener and PrevClickListener read. Each branch sets both flags together, swaps
 * the repeat icon, shows a centred toast, logs the change and sends an analytics event naming the
 * new mode.
 */
package com.brabelor.musiclib;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.utilities.MyLog;

/**
 * Each click cycles OFF → ONE → ALL → OFF, and at most one branch runs. If both flags were true,
 * no branch would match and the click would change nothing.
 */
class RepeatClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  RepeatClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // This is the ALL state. Clearing both flags switches repeat off.
    if ((!BaseActivity.bRepeatOne) && (BaseActivity.bRepeatAll))
    {
      BaseActivity.bRepeatOne = false;
      BaseActivity.bRepeatAll = false;
      // In the OFF state, completion moves on to the next song only until the list ends.
      this.activity.imgvwRepeat.setImageResource(this.activity.mBaseEntity.imgRepeatOffResID);
      Toast toast = Toast.makeText(this.activity, "Repeat OFF", Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      MyLog.d("BaseActivity", "===============Repeat OFF is active");
      AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
        "Repeat Button Clicked", 
        "Repeat Button Clicked - Repeat OFF", null);
    }
    else if ((!BaseActivity.bRepeatOne) && (!BaseActivity.bRepeatAll))
    {
      // From OFF to ONE: PrevClickListener now reloads the same song, and completion moves through
      // the next button.
      BaseActivity.bRepeatOne = true;
      BaseActivity.bRepeatAll = false;
      this.activity.imgvwRepeat.setImageResource(this.activity.mBaseEntity.imgRepeatOneResID);
      Toast toast = Toast.makeText(this.activity, "Repeat ONE", Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      MyLog.d("BaseActivity", "===============Repeat ONE is active");
      AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
        "Repeat Button Clicked", 
        "Repeat Button Clicked - Repeat ONE", null);
    }
    else if ((BaseActivity.bRepeatOne) && (!BaseActivity.bRepeatAll))
    {
      // From ONE to ALL: completion now always goes through the next button, even after the list's
      // last song.
      BaseActivity.bRepeatOne = false;
      BaseActivity.bRepeatAll = true;
      this.activity.imgvwRepeat.setImageResource(this.activity.mBaseEntity.imgRepeatAllResID);
      Toast toast = Toast.makeText(this.activity, "Repeat ALL", Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      MyLog.d("BaseActivity", "================Repeat ALL is active");
      AnalyticsHelper.getInstance(this.activity).TrackEvent("Base Player", 
        "Repeat Button Clicked", 
        "Repeat Button Clicked - Repeat ALL", null);
    }
  }
}
