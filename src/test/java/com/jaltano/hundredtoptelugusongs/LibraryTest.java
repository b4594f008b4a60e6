/*
 * Calls library helpers directly, without the app's screens. TunnelPlayerWorkaround creates a
 * silent player and checks a system property. Utilities handles the network check, dialog reuse
 * and the external storage space check. The template classes go through Parcelable round trips,
 * and several comparators sort small hand-built lists. The round trip writes each object to a
 * Parcel, rebuilds it through its static CREATOR, and compares every instance field by reflection,
 * descending into list fields element by element. The ids helper turns a sorted list into a digit
 * string, so each comparator's order is checked with one string comparison.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.musiclib.MusicPlayerAct;
import com.brabelor.musiclib.media.BrabelorMediaPlayer;
import com.brabelor.template.AlbumCls;
import com.brabelor.template.AudioCls;
import com.brabelor.template.AudioClsComparator;
import com.brabelor.template.CallerTuneCls;
import com.brabelor.template.HomeItemCls;
import com.brabelor.template.MoreAppsCls;
import com.brabelor.template.MoreAppsClsComparator;
import com.brabelor.template.VideoCls;
import com.brabelor.template.VideoClsComparator;
import com.brabelor.template.WallpapersCls;
import com.brabelor.utilities.Utilities;
import com.brabelor.visualizer.utils.TunnelPlayerWorkaround;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioPositionComparator;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AppTestBase {

	@Test
	public void silentPlayerIsSetUpOrReleased() throws Exception {
		BrabelorMediaPlayer good = TunnelPlayerWorkaround.createSilentMediaPlayer(app, "http://uat.musicserver.example/a.mp3");
		assertEquals(ShadowMediaPlayer.State.INITIALIZED, shadowOf(good).getState());
		ShadowMediaPlayer.addException(DataSource.toDataSource("bad://source"), new IOException("unreadable"));
		BrabelorMediaPlayer bad = TunnelPlayerWorkaround.createSilentMediaPlayer(app, "bad://source");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bad).getState());
	}

	@Test
	public void tunnelDecodeFollowsTheSystemProperty() {
		// The result is false while the property is unset, and true once "tunnel.decode" is
		// overridden to "true".
		assertFalse(TunnelPlayerWorkaround.isTunnelDecodeEnabled(app));
		ShadowSystemProperties.override("tunnel.decode", "true");
		assertTrue(TunnelPlayerWorkaround.isTunnelDecodeEnabled(app));
	}

	@Test
	public void isOnlineNeedsAConnectedNetwork() {
		Utilities utilities = new Utilities(app);
		setOnline(true);
		assertTrue(utilities.isOnline(app));
		// This network info exists but is DISCONNECTED. isOnline still answers false, so it
		// requires a connected network and not just an active one.
		NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(disconnected);
		assertFalse(utilities.isOnline(app));
		setOnline(false);
		assertFalse(utilities.isOnline(app));
	}

	@Test
	public void dialogsReuseOneAlertThatClosesTheProgressDialog() {
		// A real built activity is used so the dialogs have a window to show in.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utilities utilities = new Utilities(activity);
		utilities.showProgressDialog(activity);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Showing a dialog dismisses the progress dialog. The three show methods return the same
		// AlertDialog instance, and the last message set ("three") is the one it displays.
		AlertDialog first = utilities.showDialog("one", activity);
		assertFalse(progress.isShowing());
		AlertDialog second = utilities.showAlertDialog("two", activity);
		assertSame(first, second);
		assertSame(second, utilities.showFinishingDialog("three", activity));
		assertEquals("three", shadowOf(second).getMessage().toString());
		assertTrue(second.isShowing());
	}

	@Test
	public void sdCardNeedsFiveFreeMegabytes() {
		Utilities utilities = new Utilities(app);
		assertTrue(utilities.isSDCardAvailable());
		// The arguments are block count, free blocks and available blocks. With the shadow's
		// 4096-byte blocks, 1280 available blocks are 5,242,880 bytes (5 MiB), which passes, and
		// 1279 falls just short.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 9000, 1280);
		assertTrue(utilities.isFreeSpaceAvailableOnSDCard());
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 9000, 1279);
		assertFalse(utilities.isFreeSpaceAvailableOnSDCard());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Parcelable> T roundTrip(T original) throws Exception {
		Parcel parcel = Parcel.obtain();
		original.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Parcelable.Creator<T> creator = (Parcelable.Creator<T>) original.getClass().getField("CREATOR").get(null);
		T copy = creator.createFromParcel(parcel);
		parcel.recycle();
		assertNotSame(original, copy);
		assertSameFields(original, copy);
		return copy;
	}

	/**
	 * Only fields declared on the runtime class are compared, and static fields are skipped. List
	 * fields are compared element by element with the same rule, so lists of templates are judged
	 * by their fields. Every other field uses equals, with the field name as the failure message.
	 */
	private static void assertSameFields(Object expected, Object actual) throws Exception {
		for (Field field : expected.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(expected);
			if (value instanceof List) {
				List<?> list = (List<?>) value, copies = (List<?>) field.get(actual);
				assertEquals(list.size(), copies.size());
				for (int i = 0; i < list.size(); i++) {
					assertSameFields(list.get(i), copies.get(i));
				}
			} else {
				assertEquals(field.getName(), value, field.get(actual));
			}
		}
	}

	/**
	 * The SMS code carries the id, so the two caller tunes in a list differ and a mixed-up order
	 * would fail the comparison.
	 */
	private static CallerTuneCls callerTune(int id) {
		CallerTuneCls callerTune = new CallerTuneCls();
		callerTune.setiId(id);
		callerTune.setStrNP_Name("Airtel");
		callerTune.setStrSmsNo("543211");
		callerTune.setStrSmsCode("CT " + id);
		return callerTune;
	}

	/**
	 * Sets only the id, this week's position and the title, which are the fields the comparators
	 * and round trips below rely on.
	 */
	private static AudioCls audio(int id, int posThisWeek, String title) {
		AudioCls audio = new AudioCls();
		audio.setiId(id);
		audio.setiPosThisWeek(posThisWeek);
		audio.setStrTitle(title);
		return audio;
	}

	@Test
	public void templatesSurviveAParcelRoundTrip() throws Exception {
		AudioCls audio = audio(7, 3, "Nee Navvu");
		audio.setiPosLastWeek(5);
		audio.setStrAlbum("Album");
		audio.setStrArtist("Artist");
		audio.setStrComposer("Composer");
		audio.setStrDura("04:12");
		audio.setStrSLink("http://host/a b.mp3");
		audio.setStrTlink("http://host/t.jpg");
		audio.setStrSLinkHigh("http://host/h.mp3");
		audio.setStrSLinkMid("http://host/m.mp3");
		audio.setStrSLinkLow("http://host/l.mp3");
		audio.setAlCallerTuneCls(new ArrayList<>(Arrays.asList(callerTune(1), callerTune(2))));
		// The copy's stream link comes back with the space encoded as %20, which is checked in
		// addition to the field comparison.
		assertEquals("http://host/a%20b.mp3", roundTrip(audio).getStrSLink());

		AlbumCls album = new AlbumCls();
		album.setiId(2);
		album.setStrTitle("Title");
		album.setStrTlink("t");
		album.setStrXlink("x");
		album.setStrCategory("c");
		roundTrip(album);
		VideoCls video = new VideoCls();
		video.setiId(3);
		video.setStrTitle("Video");
		video.setStrAlbum("Album");
		video.setStrArtist("Artist");
		video.setStrDura("03:00");
		video.setStrVLink("v");
		video.setStrTlink("t");
		roundTrip(video);
		WallpapersCls wallpaper = new WallpapersCls();
		wallpaper.setiId(4);
		wallpaper.setStrWLink("w");
		wallpaper.setStrTLink("t");
		roundTrip(wallpaper);
		HomeItemCls item = new HomeItemCls();
		item.setStrTitleText("Songs");
		item.setImgvwBkgResID(1);
		item.setImgvwIconResID(2);
		item.setItemActivity(MusicPlayerAct.class);
		// HomeItemCls also has public fields and a Class-valued field, and the reflective
		// comparison covers these as well.
		item.more_apps_required = true;
		item.moreAppsID = 9;
		item.moreAppsLink = "http://apps.example/x";
		roundTrip(item);
		MoreAppsCls moreApps = new MoreAppsCls();
		moreApps.setiId(5);
		moreApps.setStrAppName("App");
		moreApps.setStrAppLink("http://apps.example/y");
		roundTrip(moreApps);
	}

	/**
	 * Calls getiId by reflection so lists of any template type work. Single-digit ids keep the
	 * string unambiguous, so "123" means ids 1, 2, 3 in that order.
	 */
	private static String ids(List<?> items) throws Exception {
		StringBuilder ids = new StringBuilder();
		for (Object item : items) {
			ids.append(item.getClass().getMethod("getiId").invoke(item));
		}
		return ids.toString();
	}

	@Test
	public void comparatorsOrderAsDocumented() throws Exception {
		// The entries are (id, position, title): (3, 1, apple), (1, 3, Zebra), (2, 2, Mango). The
		// first sort gives ids 1, 2, 3 and the position sort gives 3, 2, 1.
		List<AudioCls> songs = new ArrayList<>(Arrays.asList(audio(3, 1, "apple"), audio(1, 3, "Zebra"), audio(2, 2, "Mango")));
		songs.sort(new AudioClsComparator());
		assertEquals("123", ids(songs));
		songs.sort(new AudioPositionComparator());
		assertEquals("321", ids(songs));
		// The inner comparator needs an enclosing MusicPlayerAct instance. "213" is Mango, Zebra,
		// apple, the order a case-sensitive title compare gives because uppercase letters sort
		// before lowercase ones.
		songs.sort(new MusicPlayerAct().new AudioClsComparator());
		assertEquals("case-sensitive titles", "213", ids(songs));

		List<MoreAppsCls> apps = new ArrayList<>();
		List<VideoCls> videos = new ArrayList<>();
		// Ids are added as 2, 3, 1, so an ascending sort has to move every element.
		for (int id : new int[] { 2, 3, 1 }) {
			MoreAppsCls app = new MoreAppsCls();
			app.setiId(id);
			apps.add(app);
			VideoCls video = new VideoCls();
			video.setiId(id);
			videos.add(video);
		}
		apps.sort(new MoreAppsClsComparator());
		videos.sort(new VideoClsComparator());
		assertEquals("123", ids(apps));
		assertEquals("123", ids(videos));
	}
}
