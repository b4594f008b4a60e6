/*
 * Checks the screens reached from the chart list: caller-tune activation by SMS, About Us, and the
 * Settings streaming quality and share entries. homeItem opens the menu popup with the MENU key,
 * clicks one row and returns the intent that row started. In the tests, row 5 opens Settings and
 * row 6 opens About Us. Robolectric records started activities instead of running them, so each
 * returned intent is passed to start() by the test. callerTuneOf builds on this, reaching the
 * caller-tune screen through a song's caller-tune action.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.CallerTuneAct;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.pushnotification.android.UserRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

	private Intent homeItem(SongExpListAct list, int position) {
		// A MENU key-down shows the dropdown popup, which is then read back as the latest popup
		// window.
		list.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.xlstvwDropdown))
				.performItemClick(null, position, position);
		// The click only records the new activity; the caller must start it.
		return shadowOf(app).getNextStartedActivity();
	}

	private CallerTuneAct callerTuneOf(int song) throws Exception {
		SongExpListAct list = openChartList();
		// Taps the caller-tune action on the song at that row of a freshly opened chart list.
		tapAction(list, song, R.id.xtxtvwSongCallertune);
		return start(CallerTuneAct.class, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void activateSendsTheChosenCarriersCode() throws Exception {
		CallerTuneAct callerTune = callerTuneOf(0);
		assertEquals("Vennela Vaana", ((TextView) callerTune.findViewById(R.id.xtxtvwSongTitle)).getText().toString());
		callerTune.findViewById(R.id.xtxtvwCarrier).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xlstvwDropdown)).performItemClick(null, 1, 1);
		assertEquals("Vodafone", ((TextView) callerTune.findViewById(R.id.xtxtvwCarrier)).getText().toString());

		callerTune.findViewById(R.id.xbtnActivate).performClick();
		// ShadowSmsManager keeps the last text message instead of sending it, so its number and
		// body can be checked.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("543212", sms.getDestinationAddress());
		assertEquals("CT 102 2", sms.getText());
	}

	@Test
	public void activateWithoutCarrierOrCallerTunesTellsTheUser() throws Exception {
		// With no carrier chosen, Activate only shows a toast.
		callerTuneOf(0).findViewById(R.id.xbtnActivate).performClick();
		assertEquals("Please select your carrier", ShadowToast.getTextOfLatestToast());
		// Song 4 has no caller tune, so even opening the carrier list is refused.
		callerTuneOf(4).findViewById(R.id.xtxtvwCarrier).performClick();
		assertEquals("Caller tune is not available for this song", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsLogoOpensItsLinkAndRegisterOpensTheForm() throws Exception {
		SongExpListAct list = openChartList();
		AboutUsAct about = start(AboutUsAct.class, homeItem(list, 6));
		assertEquals("About Us", about.txtvwHeaderTitle.getText().toString());
		assertTrue(((TextView) about.findViewById(R.id.xtxtAboutText)).getText().toString().startsWith("This app lists"));
		about.findViewById(R.id.ximgvwBrandLogo).performClick();
		// The brand logo starts an activity whose data is the brand link.
		assertEquals("http://www.brand.example", shadowOf(app).getNextStartedActivity().getDataString());
		((View) about.findViewById(R.id.xtxtAboutText).getParent()).findViewById(R.id.ximgvwRegister).performClick();
		assertEquals(UserRegistration.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsQualityIsSavedAndUsedByTheNextLaunch() throws Exception {
		SettingsAct settings = start(SettingsAct.class, homeItem(openChartList(), 5));
		settings.findViewById(R.id.xlinlayStreamingQuality).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Before any choice, row 1 of the quality list is checked.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		// Row 2 is HIGH; the setting is saved and also shown on the Settings screen.
		shadowOf(dialog).clickOnItem(2);
		assertEquals("HIGH", ((TextView) settings.findViewById(R.id.xtxtvwStreamingQuality)).getText().toString());

		// The next launch builds stream links from the saved quality, so the first song's link
		// points to the high-quality file.
		assertEquals("http://uat.musicserver.example/songs/song2_high.mp3",
				chartOpened(launch()).get(0).getStrSLink());
	}

	@Test
	public void settingsCancelKeepsTheQualityAndShareOpensTheChooser() throws Exception {
		SettingsAct settings = start(SettingsAct.class, homeItem(openChartList(), 5));
		settings.findViewById(R.id.xlinlayStreamingQuality).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the dialog and must leave both the saved quality and its
		// label unchanged.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(!dialog.isShowing());
		assertEquals("3G/Wi-Fi", ((TextView) settings.findViewById(R.id.xtxtvwStreamingQuality)).getText().toString());

		settings.findViewById(R.id.xlinlayShareApp).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share opens a chooser around a plain-text send intent.
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}
}
