/*
 * Stores a purchase status string under PURCHASE_STATUS in the default shared preferences of the
 * Context it was built with.
 */
package com.brabelor.simpleinappbillingv3.ui.base;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the purchase status in the app's preferences.
 */
public class AppPreferenceManager {
	public static final String PURCHASE_STATUS = "com.brabelor.simpleinappbillingv3.PURCHASE_STATUS";
	final Context context;

	public AppPreferenceManager(Context context) {
		this.context = context;
	}

	public void setPurchaseStatus(String status) {
		// commit returns only after the write, so a read made right after this call sees the new
		// status.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PURCHASE_STATUS, status).commit();
	}
}
