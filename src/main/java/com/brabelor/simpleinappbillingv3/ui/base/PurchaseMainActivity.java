/*
 * Concrete purchase screen: onCreate reads the "PurchaseID" extra into the static strPurchaseId,
 * and when setup succeeds the hook at once starts a purchase for that id. A setup failure shows a
 * one-button dialog that closes the screen. A purchase failure whose text contains "Item Already
 * Owned" shows a two-button dialog; any other failure closes the screen at once. A successful
 * purchase saves the id through AppPreferenceManager and then finishes.
 */
package com.brabelor.simpleinappbillingv3.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brabelor.musiclib.R;

import unnamed.au;
import unnamed.aw;

public class PurchaseMainActivity extends PurchaseActivity {

	AppPreferenceManager prefManager;
	
	/**
	 * Static, so every instance shares it and PurchaseActivity.onIabPurchaseFinished reads it; the
	 * most recent onCreate overwrites it.
	 */
	public static String strPurchaseId;

	@Override
	protected void dealWithIabSetupFailure() {
		showSttingsDialog("" + getResources().getString(R.string.app_name),
				"Unable to purchase, please check your Google Play Store settings.");

	}

	@Override
	protected void dealWithIabSetupSuccess() {
		purchaseItem(strPurchaseId);
	}

	@Override
	protected void dealWithPurchaseFailed(au result) {
		super.dealWithPurchaseFailed(result);
		// The text from result.b() is matched as an exact, case-sensitive substring, so "item
		// already owned" in lower case goes to the else branch.
		if (result.b().contains("Item Already Owned")) {
			showPurchasedRestoreDialog("", "You have already purchased this. Would you like to get it again for free?");
		} else {
			finish();
		}
	}

	@Override
	protected void dealWithPurchaseSuccess(au result, aw purchase) {
		super.dealWithPurchaseSuccess(result, purchase);
		// The empty-string prefix turns the id into text, so a null id would be stored as "null".
		prefManager.setPurchaseStatus("" + strPurchaseId);
		Log.i("PurchaseMainActivitydealWithPurchaseSuccess", "in app is done for:" + strPurchaseId);
		finish();
	}

	@Override
	public void onBackPressed() {
		Log.i("PurchaseMainActivity", "back button is clicked");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefManager = new AppPreferenceManager(PurchaseMainActivity.this);
		Intent i = getIntent();
		// The starting Intent must carry extras, because getExtras returns null without them and
		// getString then throws; a missing PurchaseID key leaves strPurchaseId null.
		Bundle b = i.getExtras();
		strPurchaseId = b.getString("PurchaseID");
	}

	public void showPurchasedRestoreDialog(String title, String Message) {
		AlertDialog alertDialog = new AlertDialog.Builder(PurchaseMainActivity.this).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(Message);

		// Not cancelable, so back presses and outside taps do nothing and the user must press one
		// of the two buttons, both of which close the screen.
		alertDialog.setCancelable(false);

		alertDialog.setButton(Dialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		// Showing Alert Message
		alertDialog.show();
	}

	public void showSttingsDialog(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(PurchaseMainActivity.this).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setCancelable(false);

		alertDialog.setButton(Dialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	public void showSuccessDialog(String title, String message, final Context context) {
		AlertDialog alertDialog = new AlertDialog.Builder(PurchaseMainActivity.this).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setCancelable(false);

		alertDialog.setButton(Dialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Starts a new instance of the given context's class rather than this activity,
				// and nothing here finishes the current screen.
				Intent i = new Intent(context, context.getClass());
				context.startActivity(i);
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

}
