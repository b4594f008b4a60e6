/*
 * Turns a broadcast carrying a push message into a status-bar notification. The notification uses
 * a custom layout showing the launcher icon and the message, and tapping it opens SplashAct.
 * onReceive reads the message from the intent extras under GCMIntentService.NOTIFICATION_MESSAGE
 * and passes it to showNotification. If the extras are null, the resulting exception is caught and
 * only printed.
 */
package com.jaltano.hundredtoptelugusongs.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RemoteViews;

import com.jaltano.hundredtoptelugusongs.R;
import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.brabelor.pushnotification.android.GCMIntentService;

import java.util.Date;

public class NotificationMonitor extends BroadcastReceiver 
{	
	@Override
	public void onReceive(Context arg0, Intent intent)
	{
		try
		{
			showNotification(arg0,intent.getExtras().getString(GCMIntentService.NOTIFICATION_MESSAGE));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void showNotification(Context context, String msg)
	{
		Date dt = new Date();
		// Keeps only the low 32 bits of the epoch milliseconds; for example, 4294967297 ms casts
		// to 1. This value is both the PendingIntent request code and the notification id, so
		// messages arriving at different milliseconds do not replace each other.
		int random = (int)dt.getTime();
		
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = new Notification(R.drawable.ic_launcher, msg, when);
		CharSequence contentTitle = context.getString(R.string.app_name);
		
		Intent notificationIntent = new Intent(context, SplashAct.class);
		// If SplashAct is already in the task, the activities above it are cleared and that
		// instance is reused instead of a new one being created.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, random, notificationIntent, 0);
		
		RemoteViews contentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.custom_notification);
		contentView.setImageViewResource(R.id.notification_image, R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.notification_text, msg);
		
		notification.contentView = contentView;
		notification.contentIntent = intent;
		// The notification is removed automatically once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(random, notification);
	}
	
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	
}
