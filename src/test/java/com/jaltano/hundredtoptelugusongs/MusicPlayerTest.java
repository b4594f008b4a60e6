/*
 * Tests the device-song player, backed by MediaStoreProvider, which is registered under the
 * "media" authority before each test. addSong inserts a music row pointing at a real temporary
 * file. openPlayer adds three songs, opens the chart list first and then starts MusicPlayerAct.
 * Without that setup the player shows a toast and finishes, as the last test shows. Other tests
 * drive the long-press menu to create and fill a playlist and to set a ringtone, then read the
 * provider's rows directly to check what the app wrote.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.MusicPlayerAct;
import com.brabelor.template.AudioCls;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest extends AppTestBase {
	MediaStoreProvider media;

	@Before
	public void setUpMedia() {
		// MediaStore URIs use the "media" authority, so the app's content resolver calls reach
		// this provider.
		media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	private void addSong(String title, String artist) throws Exception {
		ContentValues song = new ContentValues();
		song.put(MediaStore.Audio.Media.TITLE, title);
		song.put(MediaStore.Audio.Media.ARTIST, artist);
		song.put(MediaStore.Audio.Media.ALBUM, "Album");
		// An empty temporary file stands behind the DATA path. The duration is given in
		// milliseconds, 180000 being three minutes.
		song.put(MediaStore.Audio.Media.DATA, tmp.newFile(title + ".mp3").getPath());
		song.put(MediaStore.Audio.Media.DURATION, "180000");
		// IS_MUSIC is 1, so a "!= 0" selection on that column keeps the row.
		song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
	}

	private MusicPlayerAct openPlayer() throws Exception {
		addSong("Yamuna", "Sunitha");
		addSong("Bangaru", "Karthik");
		addSong("Kanula", "Chitra");
		openChartList();
		return start(MusicPlayerAct.class, null);
	}

	private static ListView songs(MusicPlayerAct player) {
		return (ListView) player.findViewById(R.id.xlstvwSongs);
	}

	private static void prepared() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/**
	 * Calls the long-click listener directly, using the position as the id. It then picks an
	 * option from the item dialog and returns the newest alert, which may be a dialog opened by
	 * that option.
	 */
	private AlertDialog longPressOption(MusicPlayerAct player, int position, int option) {
		ListView list = songs(player);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listsTheDeviceSongsByTitleAndPlaysTheTappedOne() throws Exception {
		MusicPlayerAct player = openPlayer();
		prepared();
		// The songs are inserted as Yamuna, Bangaru, Kanula. The list is sorted by title (Bangaru,
		// Kanula, Yamuna), and the first open plays its first song.
		assertEquals("the very first open plays the first song", "Bangaru", BaseActivity.strTitle);
		ListView list = songs(player);
		assertEquals("Bangaru", ((TextView) list.getChildAt(0).findViewById(R.id.xtxtvwSongTitle)).getText().toString());
		assertEquals("Kanula", ((TextView) list.getChildAt(1).findViewById(R.id.xtxtvwSongTitle)).getText().toString());
		assertEquals("Chitra", ((TextView) list.getChildAt(1).findViewById(R.id.xtxtvwSongArtist)).getText().toString());

		// Position 2 is Yamuna. The row that is playing gets a yellow title.
		list.performItemClick(list.getChildAt(2), 2, 2);
		prepared();
		assertEquals("Yamuna", BaseActivity.strTitle);
		assertTrue(BaseActivity.mediaPlayer.isPlaying());
		assertEquals(Color.YELLOW,
				((TextView) list.getChildAt(2).findViewById(R.id.xtxtvwSongTitle)).getCurrentTextColor());
	}

	@Test
	public void addToPlaylistCreatesOneThenAddsToTheChosenOne() throws Exception {
		MusicPlayerAct player = openPlayer();
		// Option 0 on row 1 (Kanula) is add to playlist. With no playlist yet, it asks for a name
		// in an EditText.
		AlertDialog create = longPressOption(player, 1, 0);
		((EditText) shadowOf(create).getView()).setText("Road Trip");
		create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("'Kanula' song added to 'Road Trip' playlist successfully", ShadowToast.getTextOfLatestToast());
		ContentValues playlist = media.rows(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI).get(0);
		assertEquals("Road Trip", playlist.getAsString(MediaStore.Audio.Playlists.NAME));

		// Now that a playlist exists, option 0 on row 2 (Yamuna) offers a list of playlists, and
		// item 0 is "Road Trip". The members table for its _id then holds two rows, and the second
		// has PLAY_ORDER 2.
		AlertDialog choose = longPressOption(player, 2, 0);
		shadowOf(choose).clickOnItem(0);
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.getAsLong("_id"));
		assertEquals(2, media.rows(members).size());
		assertEquals(2, (int) media.rows(members).get(1).getAsInteger(MediaStore.Audio.Playlists.Members.PLAY_ORDER));
	}

	@Test
	public void setAsRingtoneMakesTheSongTheDefaultRingtone() throws Exception {
		MusicPlayerAct player = openPlayer();
		// Option 1 on row 2 (Yamuna) sets the song as the ringtone.
		longPressOption(player, 2, 1);
		assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
		ContentValues row = null;
		// The ringtone URI ends in the row's _id. Rows are read from the audio table MediaStore
		// gives for a path in the temporary folder.
		for (ContentValues song : media.rows(MediaStore.Audio.Media.getContentUriForPath(tmp.getRoot().getPath()))) {
			if (ringtone.getLastPathSegment().equals(song.getAsString("_id"))) {
				row = song;
			}
		}
		assertEquals("Yamuna", row.getAsString(MediaStore.MediaColumns.TITLE));
		assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
	}

	@Test
	public void withoutDeviceSongsTheListIsEmpty() throws Exception {
		// The chart list is open, but no device songs were added. The empty player stays open, and
		// the network alert shows the rest of its setup still ran.
		openChartList();
		MusicPlayerAct player = start(MusicPlayerAct.class, null);
		assertEquals(0, songs(player).getCount());
		assertTrue(!player.isFinishing());
		assertEquals("the rest of the screen's setup ran", "Internet connection not available",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aSongListFromTheIntentBecomesTheBaseList() throws Exception {
		addSong("Yamuna", "Sunitha");
		// One device song exists, but the two songs sent in the MUSIC_LIST extra become the base
		// list.
		configureLibrary();
		ArrayList<AudioCls> sent = new ArrayList<AudioCls>();
		for (String title : new String[] { "Artist Song 1", "Artist Song 2" }) {
			AudioCls song = new AudioCls();
			song.setStrTitle(title);
			sent.add(song);
		}
		start(MusicPlayerAct.class, new Intent().putParcelableArrayListExtra(MusicPlayerAct.MUSIC_LIST, sent));
		assertEquals(2, BaseActivity.alBaseAudio.size());
		assertEquals("Artist Song 1", BaseActivity.alBaseAudio.get(0).getStrTitle());
	}

	@Test
	public void withoutConfigurationItFinishes() {
		// Nothing is set up before starting, so the player shows the re-open toast and finishes.
		MusicPlayerAct player = start(MusicPlayerAct.class, null);
		assertEquals("Please Exit and re-open the App.", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}
}
