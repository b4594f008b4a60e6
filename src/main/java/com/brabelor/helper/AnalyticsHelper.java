package com.brabelor.helper;

import android.content.Context;

import com.brabelor.utilities.MyLog;

/**
 * Screen and event tracking. There is no analytics service here: it only logs what it is told.
 */
public class AnalyticsHelper {
	private static AnalyticsHelper instance;
	private static final String TAG = "AnalyticsHelper";

	public static synchronized AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsHelper();
		}
		return instance;
	}

	public void onStart(String trackingId, String screen) {
		MyLog.d(TAG, "start " + screen + " (" + trackingId + ")");
	}

	public void onStop(String screen) {
		MyLog.d(TAG, "stop " + screen);
	}

	public void TrackEvent(String category, String action, String label, Long value) {
		MyLog.d(TAG, category + " / " + action + " / " + label + " / " + value);
	}
}
