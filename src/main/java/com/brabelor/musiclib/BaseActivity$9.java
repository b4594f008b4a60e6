package com.brabelor.musiclib;

import android.content.Intent;
import android.view.View;

import com.brabelor.pushnotification.android.UserRegistration;

/**
 * Register icon: opens the registration form.
 */
class BaseActivity$9
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  BaseActivity$9(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity, UserRegistration.class));
  }
}
