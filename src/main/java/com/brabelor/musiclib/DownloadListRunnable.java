package com.brabelor.musiclib;

class DownloadListRunnable
  implements Runnable
{
  final BaseActivity activity;
  
  DownloadListRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    // Refreshes the download list only while notification2 exists.
    if (this.activity.notification2 != null) {
      this.activity.getDownloadingList();
    }
  }
}
