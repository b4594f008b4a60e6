/*
 * Robolectric tests of song downloads from the chart list and the favourites list, served by
 * AppTestBase's music server through the HTTP proxy. They cover a complete download that then
 * plays from the local file and becomes the ringtone, a file missing on the server, unmounted
 * storage, and cancelling or pausing a download while it runs. For the last two, halfServedSong
 * points the proxy port at a raw socket that holds the transfer at half the song until the test
 * releases it. Each test that starts a download waits for BaseActivity.mIsDownloadInProgress to
 * turn false.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongExpListAct;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

	/**
	 * The local file that a download of chart song 0 is expected to produce.
	 */
	private final File song = new File(Environment.getExternalStorageDirectory(), "TopTeluguSongs/Vennela_Vaana.mp3");

	/**
	 * A download needs both an active network and mounted storage with free space.
	 */
	private SongExpListAct chartOnline() throws Exception {
		setOnline(true);
		mountStorage();
		return openChartList();
	}

	@Test
	public void downloadedSongPlaysFromTheLocalFileAndBecomesTheRingtone() throws Exception {
		// Registers a media provider under the "media" authority, so the ringtone row that gets
		// inserted can be read back with rows.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// The test expects the first song's download to request this path. Its 40000 zero bytes
		// let the saved length be checked exactly.
		serve("songs/song2_mid.mp3", new byte[40000]);
		SongExpListAct list = chartOnline();
		tapAction(list, 0, R.id.xtxtvwSongDownload);
		waitFor(() -> !BaseActivity.mIsDownloadInProgress);
		assertEquals("'Vennela Vaana' downloaded successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(40000, song.length());

		tapAction(list, 0, R.id.xtxtvwSongPlay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(BaseActivity.mediaPlayer.isPlaying());
		// After the download, playback uses the local path instead of the stream URL.
		assertEquals(song.getAbsolutePath(), list.strLocalSongURL);

		tapAction(list, 0, R.id.xtxtvwSongRingtone);
		assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
		Uri songs = MediaStore.Audio.Media.getContentUriForPath(song.getAbsolutePath());
		ContentValues row = media.rows(songs).get(0);
		assertEquals(song.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
		// Setting the ringtone inserted exactly one media row for the file.
		assertEquals(1, media.rows(songs).size());
		// The default ringtone points at that row, found by appending its _id to the content URI.
		assertEquals(Uri.withAppendedPath(songs, row.getAsString("_id")),
				RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void missingSongOnTheServerFailsAndLeavesNoFile() throws Exception {
		// Nothing is served for the song, so the download fails and must leave neither the file
		// nor its .part file.
		SongExpListAct list = chartOnline();
		tapAction(list, 0, R.id.xtxtvwSongDownload);
		waitFor(() -> !BaseActivity.mIsDownloadInProgress);
		assertEquals("Download of 'Vennela Vaana' failed, Please try later.", ShadowToast.getTextOfLatestToast());
		assertFalse(song.exists());
		assertFalse(new File(song.getPath() + ".part").exists());
	}

	@Test
	public void withoutStorageTheSdCardMessageShows() throws Exception {
		// Online but with storage not mounted, the check fails before any download starts, so the
		// in-progress flag stays false.
		setOnline(true);
		SongExpListAct list = openChartList();
		tapAction(list, 0, R.id.xtxtvwSongDownload);
		assertEquals("SD Card is not mounted, Please try later.", ShadowToast.getTextOfLatestToast());
		assertFalse(BaseActivity.mIsDownloadInProgress);
	}

	/** A song server that sends half of the song, then the rest once released. */
	private CountDownLatch halfServedSong() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 picks any free port. Setting http.proxyPort sends the next proxied request to
		// this socket instead of the music server.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		Thread thread = new Thread(() -> {
			try (Socket client = socket.accept(); OutputStream out = client.getOutputStream()) {
				// Content-Length 2000 followed by only 1000 bytes holds progress at 50%, which the
				// favourites test waits for.
				out.write("HTTP/1.1 200 OK\r\nContent-Length: 2000\r\n\r\n".getBytes());
				out.write(new byte[1000]);
				out.flush();
				// Blocks until the test counts down, which keeps the download mid-transfer.
				release.await();
				out.write(new byte[1000]);
				// Closes the listening socket, so only one connection is ever served.
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// As a daemon, a thread that is never released does not keep the test JVM running.
		thread.setDaemon(true);
		thread.start();
		return release;
	}

	@Test
	public void favouritesCancelIconStopsARunningDownloadWithItsProgressShown() throws Exception {
		SongExpListAct list = chartOnline();
		// Marking song 0 as a favourite first makes it row 0 of the favourites list.
		tapAction(list, 0, R.id.xtxtvwSongFavourite);
		FavouriteListActivity favourites = start(FavouriteListActivity.class, null);
		ListView rows = (ListView) favourites.findViewById(R.id.xlstvwFavourites);
		// The half-serving socket must be in place before the click so that the download connects
		// to it.
		CountDownLatch release = halfServedSong();
		rows.getChildAt(0).findViewById(R.id.ximgvwSongDownload).performClick();
		waitFor(() -> ((ProgressBar) rows.getChildAt(0).findViewById(R.id.xprogBarDownload)).getProgress() == 50);
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.xprogBarDownload).getVisibility());

		rows.getChildAt(0).findViewById(R.id.ximgvwSongCancel).performClick();
		// The rest is released only after Cancel, so the download notices the cancel while still
		// running and ends with the cancelled toast.
		release.countDown();
		waitFor(() -> !BaseActivity.mIsDownloadInProgress);
		assertEquals("Download of 'Vennela Vaana' cancelled", ShadowToast.getTextOfLatestToast());
		assertFalse(song.exists());
	}

	@Test
	public void exitPausesRunningDownloads() throws Exception {
		SongExpListAct list = chartOnline();
		CountDownLatch release = halfServedSong();
		tapAction(list, 0, R.id.xtxtvwSongDownload);
		// Back opens the exit dialog, and its positive button exits, which pauses the running
		// download.
		list.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		release.countDown();
		waitFor(() -> !BaseActivity.mIsDownloadInProgress);
		assertEquals("Download of 'Vennela Vaana' paused", ShadowToast.getTextOfLatestToast());
		// A paused download leaves no completed song file behind.
		assertFalse(song.exists());
	}
}
