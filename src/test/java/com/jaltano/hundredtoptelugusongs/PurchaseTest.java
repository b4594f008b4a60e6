/*
 * Checks the in-app purchase screen against the scripted billing helper ai, whose static owned and
 * bought sets and setup flag decide each answer. Each test first sets that state, then starts
 * PurchaseMainActivity with the sku as the PurchaseID extra and lets the posted billing answers
 * run. It then checks one outcome: a cancelled finish, a restore offer, a saved purchase status or
 * a Play Store settings dialog. Because ai keeps its state in statics, the state must be reset
 * before every test.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.brabelor.simpleinappbillingv3.ui.base.AppPreferenceManager;
import com.brabelor.simpleinappbillingv3.ui.base.PurchaseMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ai;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTestBase {
	/**
	 * The sku sent as the PurchaseID extra, and the value a successful purchase must store under
	 * PURCHASE_STATUS.
	 */
	static final String ITEM = "com.jaltano.hundredtoptelugusongs.noads";

	/**
	 * ai's sets and setup flag are static and outlive a test, so without this reset a setOwned or
	 * setBought from one test would change the next.
	 */
	@Before
	public void unpaidStore() {
		ai.reset();
	}

	private PurchaseMainActivity purchase() {
		PurchaseMainActivity activity = start(PurchaseMainActivity.class, new Intent().putExtra("PurchaseID", ITEM));
		// Drained twice because ai posts each answer as its own main-looper task: first the setup
		// result, then, once a purchase is launched, the purchase result.
		idle();
		idle();
		return activity;
	}

	@Test
	public void unpaidPurchaseClosesTheScreenCancelled() {
		PurchaseMainActivity activity = purchase();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// With no sku owned or bought, ai answers response 1, "User canceled", and the status must
		// stay at the empty default.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString(AppPreferenceManager.PURCHASE_STATUS, ""));
	}

	@Test
	public void alreadyOwnedOffersTheRestore() {
		// An owned sku makes ai answer response 7, "Item Already Owned", which the screen turns
		// into the restore offer rather than a finish.
		ai.setOwned(ITEM);
		PurchaseMainActivity activity = purchase();
		AlertDialog restore = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have already purchased this. Would you like to get it again for free?",
				shadowOf(restore).getMessage().toString());
		assertFalse(activity.isFinishing());
		restore.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boughtItemSavesThePurchaseStatus() {
		// A bought sku is moved into the owned set and answered with success and a purchase
		// carrying the sku, so that sku is what gets saved.
		ai.setBought(ITEM);
		PurchaseMainActivity activity = purchase();
		assertEquals(ITEM, PreferenceManager.getDefaultSharedPreferences(app).getString(AppPreferenceManager.PURCHASE_STATUS, ""));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setupFailureShowsTheSettingsDialog() {
		// Setup then answers response 3, so no purchase is launched and the screen stays open
		// behind its dialog.
		ai.setSetupFails(true);
		PurchaseMainActivity activity = purchase();
		assertEquals("Unable to purchase, please check your Google Play Store settings.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(activity.isFinishing());
	}
}
