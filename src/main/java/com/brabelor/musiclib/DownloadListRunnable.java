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
    // Refreshes the download list only while downloadListRunnable exists.
    if (this.activity.downloadListRunnable != null) {
      this.activity.getDownloadingList();
    }
  }
}
