package com.brabelor.pushnotification.android;

import android.app.IntentService;
import android.content.Intent;

/**
 * Turns a received push message into the app's NOTIFICATION_RECEIVED broadcast. The other keys
 * name the app's preferences that describe its notifications.
 */
public class GCMIntentService extends IntentService {
	public static final String APP_ICON_RES_ID = "com.brabelor.pushnotification.APP_ICON_RES_ID";
	public static final String APP_NAME = "com.brabelor.pushnotification.APP_NAME";
	public static final String FIRST_CLASS = "com.brabelor.pushnotification.FIRST_CLASS";
	public static final String NOTIFICATION_MESSAGE = "com.brabelor.pushnotification.NOTIFICATION_MESSAGE";

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String message = intent.getStringExtra("message");
		if (message != null) {
			Intent broadcast = new Intent(getPackageName() + ".NOTIFICATION_RECEIVED");
			broadcast.putExtra(NOTIFICATION_MESSAGE, message);
			sendBroadcast(broadcast);
		}
	}
}
