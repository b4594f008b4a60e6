/*
 * Activity base that keeps an ai instance in billingHelper from onCreate until onDestroy, passes
 * itself to it as the listener, and forwards every onActivityResult to it. The callbacks it
 * implements, onIabSetupFinished and onIabPurchaseFinished, branch on the result and call the
 * protected dealWith hooks that subclasses override. The base hooks here only log or do nothing. A
 * successful purchase counts only when it matches the static PurchaseMainActivity.strPurchaseId,
 * so that field must hold the expected id before a purchase completes.
 */
package com.brabelor.simpleinappbillingv3.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.ai;
import unnamed.ar;
import unnamed.as;
import unnamed.at;
import unnamed.au;
import unnamed.av;
import unnamed.aw;

public class PurchaseActivity extends Activity implements ar, as,
		at {

	/**
	 * Null before onCreate and after onDestroy, so purchaseItem and onActivityResult only work
	 * between those two calls.
	 */
	private ai billingHelper;

	protected void dealWithIabSetupFailure() {
		// Hook for subclasses when billing setup fails
	}

	protected void dealWithIabSetupSuccess() {
		// Hook for subclasses when billing setup succeeds
	}

	protected void dealWithPurchaseFailed(au result) {
		Log.i("PurchaseActivity Error message: ", "" + result.b());
		Log.i("Error result: ", "" + result);
		Log.i("Error code: ", "" + result.a());
	}

	protected void dealWithPurchaseSuccess(au result, aw purchase) {
		Log.d("Item purchased: ", "" + result);
		Log.i(" PurchaseActivity:dealWithPurchaseSuccess", "" + result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after the super call for every request code, not only the 123 used by
		// purchaseItem.
		billingHelper.a(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Log.i("PurchaseActivity", "back button is clicked");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A caller that started this activity for a result gets RESULT_CANCELED unless a later
		// setResult replaces it.
		setResult(Activity.RESULT_CANCELED);

		billingHelper = new ai(this, InApp_Main.BASE_64_KEY);

		billingHelper.a((as) this);
	}

	@Override
	protected void onDestroy() {
		disposeBillingHelper();
		super.onDestroy();
	}

	private void disposeBillingHelper() {
		if (billingHelper != null) {
			billingHelper.a();
		}
		// Clearing the reference after a() makes a second dispose call do nothing.
		billingHelper = null;
	}

	@Override
	public void onIabPurchaseFinished(au result, aw purchase) {
		if (result.d()) {
			dealWithPurchaseFailed(result);
			Log.i("PurchaseActivity", "Purchase Failed");
		} else {
			// A success that does not match strPurchaseId runs no hook and leaves the activity
			// open; a null strPurchaseId throws NullPointerException here.
			if (PurchaseMainActivity.strPurchaseId.equals(purchase.c())) {
				dealWithPurchaseSuccess(result, purchase);
				Log.i("PurchaseActivity", "" + PurchaseMainActivity.strPurchaseId);
				finish();
			}
		}
	}

	@Override
	public void onIabSetupFinished(au result) {
		if (result.c()) {
			Log.d("In-app Billing set up", "" + result);
			dealWithIabSetupSuccess();
		} else {
			Log.d("Problem setting up In-app Billing: ", "" + result);
			dealWithIabSetupFailure();
		}
	}

	@Override
	public void onQueryInventoryFinished(au result, av inventory) {
		Log.i("onQueryInventoryFinished", "" + result.a());
		Log.i("onQueryInventoryFinished", "" + inventory.a(""));
	}

	protected void purchaseItem(String strItem) {
		// 123 is the request code of the purchase flow
		billingHelper.a(this, strItem, 123, this);
	}

}
