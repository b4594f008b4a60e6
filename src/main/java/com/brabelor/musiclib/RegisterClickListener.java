/*
 * Starts the UserRegistration activity from the stored BaseActivity with an explicit intent; no
 * extras are passed and no result is awaited.
 */
package com.brabelor.musiclib;

import android.content.Intent;
import android.view.View;

import com.brabelor.pushnotification.android.UserRegistration;

/**
 * Register icon: opens the registration form.
 */
class RegisterClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  
  RegisterClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.startActivity(new Intent(this.activity, UserRegistration.class));
  }
}
