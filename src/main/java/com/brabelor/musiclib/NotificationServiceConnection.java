/*
 * Receives the binding callbacks for NotificationService. Once the service is bound, it casts the
 * binder to NotificationService.NoteBinder and uses the service instance it carries to start that
 * same service, so the service keeps running as a started service and not only while bound.
 * Disconnection is only logged.
 */
package com.brabelor.musiclib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelor.helper.NotificationService;
import com.brabelor.utilities.MyLog;

class NotificationServiceConnection
  implements ServiceConnection
{
  final BaseActivity activity;
  
  NotificationServiceConnection(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    try
    {
      Intent intent = new Intent(this.activity, NotificationService.class);
      ((NotificationService.NoteBinder)service).service.startService(intent);
      MyLog.d("BaseActivity", "onServiceConnected is called; " + name.getClassName());
    }
    catch (Exception e)
    {
      // A binder of another type fails the cast, and the error is only printed.
      e.printStackTrace();
    }
  }
  
  public void onServiceDisconnected(ComponentName name)
  {
    MyLog.d("BaseActivity", "onServiceDisconnected is called; " + name.getClassName());
  }
}
