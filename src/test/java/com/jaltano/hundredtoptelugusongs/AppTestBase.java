package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import com.brabelor.downloadmanager.android.Downloader;
import com.brabelor.helper.NotificationService;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.CallerTuneAct;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.MusicPlayerAct;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.template.AudioCls;
import com.jaltano.hundredtoptelugusongs.helper.EntityMonitor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import musicserver.MusicServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part for the app's runs: the package signature a phone's installer gives, media that
 * the player can open, the music-server replacement reached as the HTTP proxy, and the library's
 * bound service, and the library's static state reset between tests.
 */
public abstract class AppTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected Application app;
	protected MusicServer server;
	protected File serverRoot;

	@Before
	public void setUpHost() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
		resetLibrary();
		setOnline(false);
		// The service the screens bind, as the system would bind it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationService.class),
				Robolectric.setupService(NotificationService.class).onBind(null));
		serverRoot = tmp.newFolder("server");
		serve("top100/songs.xml", Files.readAllBytes(Paths.get("src/main/assets/songs.xml")));
		serve("top100/version.xml", "<Version><Content Version=\"1.0\"/></Version>".getBytes());
		server = new MusicServer(serverRoot);
		server.start();
		server.useAsProxy();
	}

	@After
	public void tearDownHost() {
		Downloader.pauseAll();
		server.stop();
		MusicServer.clearProxy();
	}

	private static void resetLibrary() {
		BaseActivity.initBaseAct(null);
		SongExpListAct.initActivity(null);
		FavouriteListActivity.initFavouriteListEntity(null);
		AboutUsAct.initContent(null);
		CallerTuneAct.initActivity(null);
		MusicPlayerAct.initSongListAct(null);
		UserRegistration.userEntity = null;
		UserRegistration.regId = "";
		BaseActivity.mediaPlayer = null;
		BaseActivity.alBaseAudio = SongListAct.alAudio = null;
		BaseActivity.alHomeItems = null;
		BaseActivity.mItemClickListener = null;
		BaseActivity.strTitle = BaseActivity.strSongURL = null;
		BaseActivity.iPosition = 0;
		BaseActivity.bSongPlaying = BaseActivity.bSongPaused = BaseActivity.isPrepared = false;
		BaseActivity.bRepeatOne = BaseActivity.bRepeatAll = false;
		BaseActivity.bShowAdsAfterTimeLimit = BaseActivity.mIsDownloadInProgress = false;
		FavouriteListActivity.FAVOURITE_LIST_ID = 0;
		if (BaseActivity.databaseHelper_Favourites != null) {
			BaseActivity.databaseHelper_Favourites.close();
			BaseActivity.databaseHelper_Favourites = null;
		}
	}

	/** Puts a file on the music server. */
	protected void serve(String path, byte[] content) throws Exception {
		File file = new File(serverRoot, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	protected void setOnline(boolean online) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? info : null);
	}

	/** External storage mounted, with room for downloads. */
	protected void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
	}

	/** Configures the library's screens the way the app does, through EntityMonitor. */
	protected void configureLibrary() {
		new EntityMonitor().onReceive(app, new Intent(app.getPackageName() + ".ENTITY_MONITOR"));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for work on background threads. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	protected void saveQuality(String quality) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("com.brabelor.musiclib.STREAMING_QUALITY", quality).commit();
	}

	/** SplashAct from the launcher, past its splash delay. */
	protected SplashAct launch() {
		SplashAct splash = Robolectric.buildActivity(SplashAct.class, new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashAct.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return splash;
	}

	/**
	 * Waits for this splash's parsing to finish it and takes the chart list's intent off the
	 * started-activities queue, which every launch shares.
	 */
	protected Intent chartIntent(SplashAct splash) throws Exception {
		waitFor(splash::isFinishing);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(SongExpListAct.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The songs that this splash's parsing opened the chart list with. */
	protected ArrayList<AudioCls> chartOpened(SplashAct splash) throws Exception {
		return chartIntent(splash).getParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST");
	}

	/** The chart list as a launch opens it, with the bundled chart at 3G/Wi-Fi quality. */
	protected SongExpListAct openChartList() throws Exception {
		saveQuality("3G/Wi-Fi");
		return start(SongExpListAct.class, chartIntent(launch()));
	}

	/** Expands a song of the chart list and taps one of its actions. */
	protected static void tapAction(SongExpListAct list, int group, int actionId) {
		ExpandableListView songs = (ExpandableListView) list.findViewById(R.id.xexplstvwSongs);
		songs.expandGroup(group);
		songs.setSelectedGroup(group);
		idle();
		songs.findViewById(actionId).performClick();
		idle();
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app, type)
				: intent.setClass(app, type));
		return controller.setup().get();
	}
}
