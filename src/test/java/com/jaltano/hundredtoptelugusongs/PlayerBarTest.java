/*
 * Tests the playback bar of the chart list. Each test opens the list, often starts the first song
 * through playing(), and checks static playback state on BaseActivity (mediaPlayer, iPosition,
 * strTitle, bSongPlaying, progressDialog). It also checks the bar's views and the posted
 * notification. Next and Prev move around the six chart songs with wrap-around, while completion
 * follows the repeat mode cycled by the repeat button. Other tests cover player errors, exit and
 * task removal, the timed interstitial, and the home menu popup. One test lowers the static
 * AppConstants.iAdsAfterTimeLimit and restores 90 in a finally block.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.brabelor.helper.NotificationService;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.utilities.AppConstants;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerBarTest extends AppTestBase {

	/**
	 * Advances the main looper 300 ms so work the click posted with a delay runs before the
	 * asserts.
	 */
	private static void prepared() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private List<Notification> notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/**
	 * Opens the chart list and taps play, returning while the first chart song plays at position
	 * 0.
	 */
	private SongExpListAct playing() throws Exception {
		SongExpListAct list = openChartList();
		list.imgvwPlayPause.performClick();
		prepared();
		return list;
	}

	/**
	 * Gives the resource id a drawable was created from, so icons are compared by id.
	 */
	private static int imageOf(android.widget.ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playsAChartSongWithItsNotificationAndNextWrapsPastTheEnd() throws Exception {
		SongExpListAct list = playing();
		assertTrue(BaseActivity.mediaPlayer.isPlaying());
		assertEquals("Vennela Vaana", list.txtvwTitle.getText().toString());
		assertEquals(R.drawable.pause, imageOf(list.imgvwPlayPause));
		Notification notification = notifications().get(0);
		assertEquals("Vennela Vaana", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SongExpListAct.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("SongExpListAct", false));
		assertEquals("00:03", list.txtvwTotalTime.getText().toString());
		// Calls the seek listener with fromUser true at 2000 ms. The player moves to 2000 and the
		// current-time text reads "00:02".
		shadowOf(list.skBar).getOnSeekBarChangeListener().onProgressChanged(list.skBar, 2000, true);
		idle();
		assertEquals(2000, BaseActivity.mediaPlayer.getCurrentPosition());
		assertEquals("00:02", list.txtvwCurrTime.getText().toString());

		// The chart has six songs, at positions 0 to 5. Six Nexts from 0 pass through 1 to 5 and
		// then wrap to 0.
		for (int i = 0; i < 6; i++) {
			list.imgvwNext.performClick();
			prepared();
		}
		assertEquals(0, BaseActivity.iPosition);
		assertEquals("Vennela Vaana", list.txtvwTitle.getText().toString());
		assertTrue(BaseActivity.mediaPlayer.isPlaying());

		// Pausing shows the play icon and removes the notification.
		list.imgvwPlayPause.performClick();
		assertFalse(BaseActivity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, imageOf(list.imgvwPlayPause));
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void previousWrapsFromTheFirstToTheLastSong() throws Exception {
		SongExpListAct list = playing();
		// Prev from position 0 wraps to 5, the last chart song.
		list.imgvwPrev.performClick();
		prepared();
		assertEquals(5, BaseActivity.iPosition);
		assertEquals("Gundello Godari", list.txtvwTitle.getText().toString());
		assertTrue(BaseActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void repeatCyclesOffOneAll() throws Exception {
		SongExpListAct list = openChartList();
		// Starting from OFF, each tap steps ONE, ALL, OFF, and each step has its own toast and
		// icon.
		String[] toasts = { "Repeat ONE", "Repeat ALL", "Repeat OFF" };
		int[] images = { R.drawable.repeat_one_btn, R.drawable.repeat_all_btn, R.drawable.repeat_off_btn };
		for (int i = 0; i < 3; i++) {
			list.imgvwRepeat.performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(images[i], imageOf(list.imgvwRepeat));
		}
	}

	@Test
	public void completionFollowsTheRepeatMode() throws Exception {
		SongExpListAct list = playing();
		// Under OFF, completion goes from 0 to 1. Under ONE it replays position 1. Under ALL, with
		// the position forced to 5, it wraps to 0. Under OFF again at 5, it stops and clears the
		// title, the time and the playing flag.
		shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
		prepared();
		assertEquals("repeat OFF goes on to the next song", 1, BaseActivity.iPosition);

		list.imgvwRepeat.performClick();
		shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
		prepared();
		assertEquals("repeat ONE replays", 1, BaseActivity.iPosition);
		assertTrue(BaseActivity.mediaPlayer.isPlaying());

		list.imgvwRepeat.performClick();
		BaseActivity.iPosition = 5;
		shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
		prepared();
		assertEquals("repeat ALL wraps", 0, BaseActivity.iPosition);

		list.imgvwRepeat.performClick();
		BaseActivity.iPosition = 5;
		shadowOf(BaseActivity.mediaPlayer).invokeCompletionListener();
		idle();
		assertNull("repeat OFF ends at the last song", BaseActivity.strTitle);
		assertEquals("", list.txtvwTitle.getText().toString());
		assertEquals("00:00", list.txtvwCurrTime.getText().toString());
		assertFalse(BaseActivity.bSongPlaying);
	}

	@Test
	public void playerErrorWhileOfflineShowsTheNetworkAlert() throws Exception {
		playing();
		// The test stays offline, so a player error (what 1, extra 0) shows the network alert.
		shadowOf(BaseActivity.mediaPlayer).invokeErrorListener(1, 0);
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Internet connection not available", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void aSongThatCannotBeOpenedClosesTheLoadingDialog() throws Exception {
		// Going online means the failure can only come from the data source. Exceptions are
		// registered for songs 0 and 1, so both Play (song 0) and Next (song 1) fail. After each,
		// no progress dialog is left, and the first failure shows the data alert.
		setOnline(true);
		SongExpListAct list = openChartList();
		for (int i = 0; i < 2; i++) {
			ShadowMediaPlayer.addException(DataSource.toDataSource(BaseActivity.alBaseAudio.get(i).getStrSLink()),
					new IOException("unreadable"));
		}
		list.imgvwPlayPause.performClick();
		assertNull(BaseActivity.progressDialog);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(AppConstants.DataNotAvailable, shadowOf(alert).getMessage().toString());

		list.imgvwNext.performClick();
		assertNull(BaseActivity.progressDialog);
	}

	@Test
	public void exitYesReleasesThePlayerAndRemovesTheNotification() throws Exception {
		SongExpListAct list = playing();
		// Back shows the exit confirmation, and its positive button releases the player, removes
		// the notification and finishes the list.
		list.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(BaseActivity.mediaPlayer);
		assertTrue(notifications().isEmpty());
		assertTrue(list.isFinishing());
	}

	@Test
	public void removingTheAppsTaskStopsThePlayerAndItsNotification() throws Exception {
		playing();
		// The service is created by Robolectric, and its task removal is called with a null
		// intent.
		Robolectric.buildService(NotificationService.class).create().get().onTaskRemoved(null);
		assertNull(BaseActivity.mediaPlayer);
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void timedInterstitialLoadsOnLibraryScreens() throws Exception {
		SongExpListAct list = openChartList();
		// The limit is lowered from 90 to 2 only after the list opened, and a 4-second advance
		// then loads the interstitial. No ad fills, so bAdShowingTimer stays false.
		AppConstants.iAdsAfterTimeLimit = 2;
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertEquals("ca-app-pub-0000000000000000/1111111111", list.interstitial.getAdUnitId());
			assertFalse("no fill", BaseActivity.bAdShowingTimer);
		} finally {
			AppConstants.iAdsAfterTimeLimit = 90;
		}
	}

	/**
	 * Uses the same menu-key popup as FavouritesTest and returns the intent that the chosen item
	 * started.
	 */
	private Intent clickHomeItem(SongExpListAct list, int position) {
		list.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.xlstvwDropdown);
		items.performItemClick(null, position, position);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void homeMenuOpensScreensLinksAndShare() throws Exception {
		SongExpListAct list = openChartList();
		// Position 0 opens SongListAct, 1 opens a link, 4 opens a share chooser wrapping the text
		// intent, and 5 opens SettingsAct.
		assertEquals(SongListAct.class.getName(), clickHomeItem(list, 0).getComponent().getClassName());
		assertEquals("http://apps.example/toptamilsongs", clickHomeItem(list, 1).getDataString());
		Intent share = clickHomeItem(list, 4);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out amazing 'Top Telugu Songs' app"));
		assertEquals(SettingsAct.class.getName(), clickHomeItem(list, 5).getComponent().getClassName());
	}
}
