/*
 * A bound service whose creation and destruction set and clear the static bIsAppRunning flag.
 * BaseActivity binds to it with BIND_AUTO_CREATE, so it exists while a bound screen does. When the
 * app's task is removed, it cancels the notification by BaseActivity's id, releases the shared
 * player and clears the play flags.
 */
package com.brabelor.helper;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brabelor.musiclib.BaseActivity;

/**
 * Runs while the app does; when the app's task is removed it clears the playback notification and
 * stops the player.
 */
public class NotificationService extends Service {
	public static boolean bIsAppRunning = false;

	public class NoteBinder extends Binder {
		public NotificationService service = NotificationService.this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		bIsAppRunning = true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new NoteBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Not sticky: if the system kills the service, it is not restarted for a start request.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(BaseActivity.iNotificationID);
		if (BaseActivity.mediaPlayer != null) {
			BaseActivity.mediaPlayer.release();
			// Cleared so the next BaseActivity.onCreate builds a fresh player.
			BaseActivity.mediaPlayer = null;
		}
		BaseActivity.bSongPlaying = BaseActivity.isPrepared = false;
		stopSelf();
	}

	@Override
	public void onDestroy() {
		bIsAppRunning = false;
		super.onDestroy();
	}
}
