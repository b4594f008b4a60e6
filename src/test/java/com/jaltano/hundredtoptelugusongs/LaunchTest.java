/*
 * Tests the splash launch path. Depending on the network, the saved "VERSION" float preference and
 * the files in the app's files directory, the splash parses one of three chart copies: the bundled
 * asset, a downloaded server copy or the previously saved copy. Each scenario gives the competing
 * copies different first titles, so the parsed title shows which copy was used. Other tests cover
 * the first-launch quality dialog, the stream link chosen by the saved quality, the failure toast
 * for a saved copy with no songs, and the notification extra that forwards straight to the chart
 * list.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.template.AudioCls;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	/**
	 * Produces "position title;" for each song, for example "1 Vennela Vaana;". A single string
	 * comparison therefore checks both the order and the contents of the parsed chart.
	 */
	private static String titles(ArrayList<AudioCls> songs) {
		StringBuilder titles = new StringBuilder();
		for (AudioCls song : songs) {
			titles.append(song.getiPosThisWeek()).append(' ').append(song.getStrTitle()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void firstLaunchOfflineAsksQualityThenOpensBundledChartByThisWeeksPosition() throws Exception {
		SplashAct splash = launch();
		assertEquals("ca-app-pub-0000000000000000/1111111111", SplashAct.getInterstitialAd(splash).getAdUnitId());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Default Audio Quality", shadowOf(dialog).getTitle());
		// Item 1 of the quality dialog is the one that makes the first song's link the "_mid"
		// file, as asserted below.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("Default audio quality set successfully", ShadowToast.getTextOfLatestToast());

		ArrayList<AudioCls> songs = chartOpened(splash);
		assertEquals("1 Vennela Vaana;2 Chinni Chinni Aasalu;3 Nee Navvu Chalu;4 Rangu Rangula Poolu;"
				+ "5 Manasantha Nuvve;6 Gundello Godari;", titles(songs));
		assertEquals("http://uat.musicserver.example/songs/song2_mid.mp3", songs.get(0).getStrSLink());
		// The first song's two caller-tune entries are parsed along with it.
		assertEquals(2, songs.get(0).getAlCallerTuneCls().size());
	}

	@Test
	public void savedQualityChoosesTheStreamLink() throws Exception {
		// "HIGH" makes the first song's link the "_high" file and "2G/EDGE" makes it the "_low"
		// file, each checked on a fresh launch.
		saveQuality("HIGH");
		assertEquals("http://uat.musicserver.example/songs/song2_high.mp3",
				chartOpened(launch()).get(0).getStrSLink());
		saveQuality("2G/EDGE");
		assertEquals("http://uat.musicserver.example/songs/song2_low.mp3",
				chartOpened(launch()).get(0).getStrSLink());
	}

	@Test
	public void onlineNewerServerVersionIsDownloadedAndSaved() throws Exception {
		setOnline(true);
		saveQuality("HIGH");
		String chart = new String(Files.readAllBytes(Paths.get("src/main/assets/songs.xml")));
		// The served chart differs from the asset only in the first title. With no VERSION saved
		// before, the served version 2.0 leads to a download, and "Kotha Paata" proves the
		// downloaded copy was parsed.
		serve("top100/songs.xml", chart.replace("Vennela Vaana", "Kotha Paata").getBytes());
		serve("top100/version.xml", "<Version><Content Version=\"2.0\"/></Version>".getBytes());

		assertEquals("Kotha Paata", chartOpened(launch()).get(0).getStrTitle());
		// A delta of 0 requires exactly 2.0 to be stored under "VERSION".
		assertEquals(2.0f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("VERSION", 0), 0);
	}

	@Test
	public void onlineSameOrOlderServerVersionParsesTheSavedCopy() throws Exception {
		setOnline(true);
		saveQuality("HIGH");
		String chart = new String(Files.readAllBytes(Paths.get("src/main/assets/songs.xml")));
		// There are three copies with three distinct first titles: the asset, the saved file and
		// the served chart.
		Files.write(new File(app.getFilesDir(), "songs.xml").toPath(), chart.replace("Vennela Vaana", "Saved Paata").getBytes());
		serve("top100/songs.xml", chart.replace("Vennela Vaana", "Server Paata").getBytes());

		// For both saved versions, 1.0 and 2.0, the saved file wins over the served chart and the
		// asset.
		for (float saved : new float[] { 1.0f, 2.0f }) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("VERSION", saved).commit();
			assertEquals("Saved Paata", chartOpened(launch()).get(0).getStrTitle());
		}
	}

	@Test
	public void savedCopyWithoutSongsShowsDataNotAvailable() throws Exception {
		saveQuality("HIGH");
		// One saved copy has an empty Audio element and the other has no Audio element. The toast
		// is reset on each pass, so a toast from the first pass can't satisfy the second.
		for (String saved : new String[] { "<Data><Audio></Audio></Data>", "<Data><Moreapps></Moreapps></Data>" }) {
			ShadowToast.reset();
			Files.write(new File(app.getFilesDir(), "songs.xml").toPath(), saved.getBytes());
			SplashAct splash = launch();
			// The splash finishes on its own. Only after that are the toast and the lack of any
			// started activity checked.
			waitFor(splash::isFinishing);
			assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(splash).getNextStartedActivity());
		}
	}

	@Test
	public void notificationExtraBringsTheChartListToTheFront() {
		// The "SongExpListAct" extra, which the playback notification also carries, makes the
		// splash bring the chart list to the front and finish itself.
		Intent intent = new Intent(app, SplashAct.class).putExtra("SongExpListAct", true);
		SplashAct splash = Robolectric.buildActivity(SplashAct.class, intent).setup().get();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(SongExpListAct.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertTrue(splash.isFinishing());
	}
}
