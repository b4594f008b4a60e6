/*
 * Checks the push-notification side of the app: sending the device's push id to the music server
 * on launch, the user registration form, and incoming push messages. Network tests read what the
 * local test server recorded from POST bodies, one map per request with its path under "path". The
 * form tests also read the UserRegistration flag in default shared preferences. Broadcast tests
 * send the app's own intents and follow what they start. These are a push message that becomes a
 * notification and an entity-monitor action that lets the song list open.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.template.AudioCls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

	/**
	 * Reads the flag the form saves after a successful post; false when it was never written.
	 */
	private boolean registered() {
		return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UserRegistration", false);
	}

	/**
	 * Fills and submits the registration form and returns it without waiting, so callers await any
	 * post themselves.
	 */
	private UserRegistration fillForm(String name, String location, String email) {
		configureLibrary();
		// regId is static and is set before the form starts; the posted regId must then be exactly
		// this value.
		UserRegistration.regId = "APA91device";
		UserRegistration form = start(UserRegistration.class, null);
		((EditText) form.findViewById(R.id.xpushedtName)).setText(name);
		((EditText) form.findViewById(R.id.xpushedtlocation)).setText(location);
		((EditText) form.findViewById(R.id.xpushedtEmaiId)).setText(email);
		form.findViewById(R.id.xpushbtnRegister).performClick();
		return form;
	}

	@Test
	public void launchSendsThePushIdToTheMusicServer() throws Exception {
		setOnline(true);
		launch();
		// Polls instead of asserting right after launch, because the registration post need not
		// have reached the server when launch returns.
		waitFor(() -> !server.received().isEmpty());
		Map<String, String> posted = server.received().get(0);
		assertEquals("/register", posted.get("path"));
		assertTrue(UserRegistration.regId.startsWith("APA91"));
		// The id posted is the one the app holds in the static regId.
		assertEquals(UserRegistration.regId, posted.get("regId"));
		assertEquals("TOPTELUGU100", posted.get("productCode"));
	}

	@Test
	public void registeredUsersLaunchPostsNothing() throws Exception {
		setOnline(true);
		// commit writes synchronously, so the launch that follows already sees the user as
		// registered.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("UserRegistration", true).commit();
		saveQuality("HIGH");
		chartOpened(launch());
		// Checked once the chart screen is open: a registered user's launch must not have posted
		// anything.
		assertTrue(server.received().isEmpty());
	}

	@Test
	public void formPostsTheUserAndSavesTheRegistration() throws Exception {
		UserRegistration form = fillForm("Ravi", "Vijayawada", "ravi@mail.example");
		// The form finishes only after the post succeeds, so waiting on isFinishing also waits for
		// the server to record it.
		waitFor(form::isFinishing);
		Map<String, String> posted = server.received().get(0);
		assertEquals("/userregistration", posted.get("path"));
		assertEquals("Ravi", posted.get("name"));
		assertEquals("Vijayawada", posted.get("location"));
		assertEquals("ravi@mail.example", posted.get("email"));
		assertEquals("APA91device", posted.get("regId"));
		assertTrue(registered());
		// After a successful registration the form starts the splash screen.
		assertEquals(SplashAct.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyEmailIsRefusedAndNothingIsPosted() throws Exception {
		UserRegistration form = fillForm("Ravi", "Vijayawada", "");
		// The empty email is caught before any request: the toast shows at once, the form stays
		// open and the server has nothing.
		assertEquals("Please enter name, location and email", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertTrue(server.received().isEmpty());
	}

	@Test
	public void serverFailureKeepsTheUserUnregistered() throws Exception {
		// Every POST now gets a 500 reply, so the form must show its retry toast and must not save
		// the flag.
		server.setFailing(true);
		UserRegistration form = fillForm("Ravi", "Vijayawada", "ravi@mail.example");
		waitFor(() -> "Server not responding, Please try later.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(registered());
		assertFalse(form.isFinishing());
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensTheApp() {
		// A C2DM RECEIVE broadcast whose message extra should end up as the notification ticker.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New chart is out"));
		idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records started services, so the recorded intent is run through
		// GCMIntentService by hand.
		Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
		idle();
		List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, notifications.size());
		assertEquals("New chart is out", notifications.get(0).tickerText.toString());
		// Tapping the notification must open the splash screen.
		assertEquals(SplashAct.class.getName(),
				shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void entityMonitorBroadcastConfiguresTheChartList() {
		// The action is prefixed with the package name, so it reaches this app's receiver.
		app.sendBroadcast(new Intent(app.getPackageName() + ".ENTITY_MONITOR"));
		idle();
		AudioCls song = new AudioCls();
		song.setStrTitle("Vennela Vaana");
		ArrayList<AudioCls> songs = new ArrayList<>();
		songs.add(song);
		SongExpListAct list = start(SongExpListAct.class,
				new Intent().putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", songs));
		assertFalse(list.isFinishing());
		// The list shows song titles in upper case: "Vennela Vaana" becomes "VENNELA VAANA".
		assertEquals("VENNELA VAANA", ((TextView) list.findViewById(R.id.xtxtvwSongTitle)).getText().toString());
	}
}
