/*
 * Holds this device's push registration id in the static regId and runs a form screen whose layout
 * and view ids all come from the static userEntity, which must be set before the activity starts.
 * doPushNotifiacationProcess fills regId from GCMRegistrar. On Register the fields are checked,
 * then a worker thread posts them with regId through ServerUtilities.registerUser and passes the
 * result to onRegistered on the UI thread. Success stores a "UserRegistration" preference and,
 * like Skip, moves to the entity's NextActivityClass and finishes.
 */
package com.brabelor.pushnotification.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.brabelor.entity.UserRegistrationEntity;
import com.brabelor.utilities.AppConstants;

/**
 * Push registration: keeps this device's registration id, and is the registration form, built from
 * userEntity, that sends the user's name, location and email with it.
 */
public class UserRegistration extends Activity implements View.OnClickListener {
	/** This device's push registration id, "" until registered. */
	public static String regId = "";
	/**
	 * When this is null, onCreate shows AppConstants.EntityNotAvailable and finishes before any
	 * layout is set.
	 */
	public static UserRegistrationEntity userEntity;

	UserRegistrationEntity mEntity;
	EditText edtName, edtLocation, edtEmail;
	CheckBox chkNews;

	/** Asks the push service for this app's registration id. */
	public void doPushNotifiacationProcess(Context context) {
		// A stored id is reused; a new one is requested for this package only when GCMRegistrar
		// returns "".
		regId = GCMRegistrar.getRegistrationId(context);
		if (regId.equals("")) {
			regId = GCMRegistrar.register(context, context.getPackageName());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mEntity keeps the entity this screen was built from, so reassigning the static later
		// does not change the ids that onClick compares against.
		mEntity = userEntity;
		if (mEntity == null) {
			Toast.makeText(this, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(mEntity.res_layout_pushnotification_loginform);
		((TextView) findViewById(mEntity.res_id_xtxtvwFacebookDetails)).setText(mEntity.str_app_name);
		edtName = (EditText) findViewById(mEntity.res_id_xedtxtpushedtName);
		edtLocation = (EditText) findViewById(mEntity.res_id_xedtxtpushedtlocation);
		edtEmail = (EditText) findViewById(mEntity.res_id_xedtxtpushedtEmaiId);
		chkNews = (CheckBox) findViewById(mEntity.res_id_xchkpushCheckBox);
		findViewById(mEntity.res_id_xbtnpushRegister).setOnClickListener(this);
		findViewById(mEntity.res_id_xbtnpushSkip).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Any click other than Skip is treated as Register, because only these two buttons get
		// this listener.
		if (view.getId() == mEntity.res_id_xbtnpushSkip) {
			goNext();
			return;
		}
		final String name = edtName.getText().toString().trim();
		final String location = edtLocation.getText().toString().trim();
		final String email = edtEmail.getText().toString().trim();
		// The fields are trimmed first, so input of only spaces counts as empty and nothing is
		// sent.
		if (name.length() == 0 || location.length() == 0 || email.length() == 0) {
			Toast.makeText(this, "Please enter name, location and email", Toast.LENGTH_SHORT).show();
			return;
		}
		final boolean news = chkNews.isChecked();
		// The product code is set before the thread starts so that it is part of the posted
		// request.
		final ServerUtilities serverUtilities = new ServerUtilities(this);
		serverUtilities.settingProductCode(AppConstants.ApplicationProductCode);
		// post blocks on the network for up to its connect and read timeouts, so it runs off the
		// UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean registered = serverUtilities.registerUser(regId, name, location, email, news);
				// The result goes back to the UI thread because onRegistered shows toasts and
				// starts activities.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onRegistered(registered);
					}
				});
			}
		}).start();
	}

	void onRegistered(boolean registered) {
		if (registered) {
			// commit writes synchronously, so the flag is stored before the next screen starts.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("UserRegistration", true).commit();
			Toast.makeText(this, "Registered successfully", Toast.LENGTH_SHORT).show();
			goNext();
		} else {
			// On failure the form stays open and keeps its input, so the user can tap Register
			// again.
			Toast.makeText(this, AppConstants.ServerErrorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	private void goNext() {
		// With no next class set, both Register and Skip just close this screen.
		if (mEntity.NextActivityClass != null) {
			startActivity(new Intent(this, mEntity.NextActivityClass));
		}
		finish();
	}
}
