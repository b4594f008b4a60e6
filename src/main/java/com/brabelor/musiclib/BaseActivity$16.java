package com.brabelor.musiclib;

class BaseActivity$16
  implements Runnable
{
  final BaseActivity activity;
  
  BaseActivity$16(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }
  
  public void run()
  {
    // Refreshes the download list only while notification2 exists.
    if (this.activity.notification2 != null) {
      this.activity.getDownloadingList();
    }
  }
}
