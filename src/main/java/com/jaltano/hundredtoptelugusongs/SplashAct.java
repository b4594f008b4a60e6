/*
 * Launch screen activity that, when it is the root of its task, fills entity objects with layout,
 * view and drawable ids and hands each to the static initializer of the matching library screen.
 * It then sets shared AppConstants values, stores notification preferences, starts push
 * registration and finally routes the launch. An intent extra keyed by SongExpListAct's simple
 * name forwards straight to that screen; without it, a DelayedRouteRunnable is posted after
 * adDelayMs. Streaming quality lives in one default SharedPreferences key: showQualityDialog
 * preselects it, onQualitySelected saves a new choice, and saving starts an XML parse whose parser
 * type is derived from that stored value. The public static accessors let runnables and listeners
 * in another package, each given this activity, reach its private state and methods.
 */
package com.jaltano.hundredtoptelugusongs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jaltano.hundredtoptelugusongs.helper.ParserCls;
import com.jaltano.hundredtoptelugusongs.helper.ParserCls.ParserType;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.entity.AboutUsEntity;
import com.brabelor.entity.BaseEntity;
import com.brabelor.entity.CallerTuneEntity;
import com.brabelor.entity.FavouriteListEntity;
import com.brabelor.entity.MusicPlayerEntity;
import com.brabelor.entity.NotificationEntity;
import com.brabelor.entity.SongExpListEntity;
import com.brabelor.entity.UserRegistrationEntity;
import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.CallerTuneAct;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.MusicPlayerAct;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.GCMReceiver;
import com.brabelor.pushnotification.android.ServerUtilities;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.template.AudioCls;
import com.brabelor.template.HomeItemCls;
import com.brabelor.template.MoreAppsCls;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;
import com.brabelor.utilities.Utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import unnamed.FullScreenAdRunnable;
import unnamed.SongParseTask;
import unnamed.HomeItemClickListener;
import unnamed.DelayedRouteRunnable;
import unnamed.QualityChoiceListener;
import unnamed.AdDelayRunnable;
import unnamed.VersionCheckRunnable;

public class SplashAct extends Activity {

	/**
	 * Assigned to this in onCreate. setupBaseScreen, setupFavourites, findQualityIndex,
	 * populateHomeItems and shareApp all go through it, so they work only after that assignment.
	 */
	public Context context;
	private final String logTag = "SplashAct";
	static Thread splashThread;
	/**
	 * Both are read from string resources in onCreate, and startXmlParsing passes them to
	 * SongParseTask in this order.
	 */
	String xmlUrl, versionXmlUrl;
	private Utilities utilities;
	private ParserCls parserCls;
	private InterstitialAd interstitialAd;
	/**
	 * Static and set in onCreate from the application context. printKeyHashes, setupBaseScreen,
	 * saveNotificationPrefs and sendTestNotification build lookups or strings from it.
	 */
	public static String packageName;
	boolean timeLimitEnabled = true;
	/**
	 * Delay in milliseconds before DelayedRouteRunnable runs when no routing extra is present.
	 */
	int adDelayMs = 2000;
	int defaultPosition = 1;

	/**
	 * Stores the chosen option text, confirms it with a centered long toast and only then starts
	 * parsing, because startXmlParsing derives its parser type by reading this same key back. Any
	 * exception is printed and swallowed, and it also skips the parse.
	 */
	private void saveStreamingQuality(String streamingQuality) {
		try {

			// To Save Streaming Quality
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(SplashAct.this);
			SharedPreferences.Editor spe = prefs.edit();
			spe.putString("com.brabelor.musiclib.STREAMING_QUALITY",
					streamingQuality);
			// commit() writes synchronously, so the new value is stored before the parse starts
			// below; its boolean result is not checked.
			spe.commit();

			Toast toast = Toast.makeText(SplashAct.this,
					"Default audio quality set successfully",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			startXmlParsing();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the stored option to a parser type by its display text, ignoring case: "2G/EDGE" gives
	 * LOW, "3G/Wi-Fi" gives MEDIUM and "HIGH" gives HIGH. Any other option text leaves the result
	 * null.
	 */
	private ParserType findParserType() {
		int stremingQualityIndex = findQualityIndex();
		ParserType parserType = null;
		// The index comes from findQualityIndex, which returns -1 when no option equals the stored
		// string.
		String parserName = BaseActivity.StreamingQualityOptionsItems[stremingQualityIndex];
		if (parserName.equalsIgnoreCase("2G/EDGE")) {
			parserType = ParserType.LOW;
		} else if (parserName.equalsIgnoreCase("3G/Wi-Fi")) {
			parserType = ParserType.MEDIUM;
		} else if (parserName.equalsIgnoreCase("HIGH")) {
			parserType = ParserType.HIGH;
		}
		return parserType;
	}

	/**
	 * Builds a new ParserCls for the current quality, replacing any earlier one in parserCls, then
	 * runs SongParseTask with this activity, that parser, the songs XML URL and the version XML
	 * URL.
	 */
	private void startXmlParsing() {
		ParserType parserType = findParserType();
		parserCls = new ParserCls(this, parserType);

		new SongParseTask(SplashAct.this, parserCls).execute(xmlUrl,
				versionXmlUrl);
	}

	public ArrayList<AudioCls> audioList;
	private ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
	private boolean adReady = false;

	/**
	 * Builds the home menu in a fixed order: Songs, one entry per more-apps record, Favourites,
	 * Share, Settings, About Us. For example, two more-apps records give seven items, with the
	 * more-apps entries at positions 1 and 2.
	 */
	private boolean populateHomeItems() {

		// To Add songs item
		HomeItemCls itemSongs = new HomeItemCls();
		itemSongs.setStrTitleText(getString(R.string.songs));
		itemSongs.setItemActivity(SongListAct.class);
		homeItems.add(itemSongs);

		// To Add more apps
		ArrayList<MoreAppsCls> alMoreApps = parserCls.getAlMoreApps();
		MyLog.d(logTag, "alMoreAppsSize=" + alMoreApps.size());
		for (MoreAppsCls moreApps : alMoreApps) {
			HomeItemCls item = new HomeItemCls();
			item.setStrTitleText(moreApps.getStrAppName());
			item.more_apps_required = true;
			item.moreAppsLink = moreApps.getStrAppLink();
			item.moreAppsID = moreApps.getiId();
			homeItems.add(item);
		}

		// To Add favourites item
		HomeItemCls itemFavourites = new HomeItemCls();
		itemFavourites.setStrTitleText(getString(R.string.favourites));
		itemFavourites.setItemActivity(FavouriteListActivity.class);
		homeItems.add(itemFavourites);

		// To Add Share Item
		HomeItemCls itemShare = new HomeItemCls();
		itemShare.setStrTitleText(context.getString(R.string.share));
		// Share is the one fixed item given no activity class.
		homeItems.add(itemShare);

		// To Add settings item
		HomeItemCls itemSettings = new HomeItemCls();
		itemSettings.setStrTitleText(getString(R.string.settings));
		itemSettings.setItemActivity(SettingsAct.class);
		homeItems.add(itemSettings);

		// To Add About Us item
		HomeItemCls itemAboutUs = new HomeItemCls();
		itemAboutUs.setStrTitleText(getString(R.string.about_us));
		itemAboutUs.setItemActivity(AboutUsAct.class);
		homeItems.add(itemAboutUs);

		// The list and the click listener reach other screens through BaseActivity's static
		// fields. The method returns true in every case.
		BaseActivity.alHomeItems = homeItems;
		BaseActivity.mItemClickListener = itemClickListener;

		return true;
	}

	/**
	 * Created together with the activity, with this instance passed in. populateHomeItems
	 * publishes it as BaseActivity.mItemClickListener.
	 */
	AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);

	/**
	 * Copies ids and messages from string resources into static AppConstants fields. It runs after
	 * the setup methods in onCreate but before initPushRegistration, which reads
	 * ApplicationProductCode, and before onStart reads Google_Analytics_ID.
	 */
	private void initAppConstants() {
		AppConstants.twitter_consumer_key = ""; // Place your Twitter
												// consumer key
		AppConstants.twitter_secret_key = "";// Place your Twitter secret
												// key
		AppConstants.Flurry_Key = ""; // Place your Flurry key
		AppConstants.Flurry_Key_Tablet = ""; // Place your Flurry for
												// Tablet key
		AppConstants.CALLBACK_URL = "";

		AppConstants.Facebook_App_ID = getString(R.string.facebookId);
		AppConstants.ApplicationProductCode = getString(R.string.application_product_code);
		AppConstants.NetworkErrorMessage = getString(R.string.network_error_message);
		AppConstants.ServerErrorMessage = getString(R.string.server_error_message);
		AppConstants.DataNotAvailable = getString(R.string.data_not_available);

		AppConstants.DialogTitle = getString(R.string.app_name);

		AppConstants.Google_Analytics_ID = getString(R.string.google_analytics_id);
		AppConstants.ADMOB_BANNER_AD_UNIT_ID = getString(R.string.admob_banner_ad_unit_id);
		AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID =getString(R.string.admob_interstitial_ad_unit_id);
		// showInterstitialAd passes this value of 90 to showAdAfterDelay when an ad is ready.
		AppConstants.iAdsAfterTimeLimit = 90;
	}

	/**
	 * Fills one BaseEntity with the ids for the shared base layout, the player controls, the
	 * repeat-state drawables, the share text and the notification settings, then passes it to
	 * BaseActivity.initBaseAct. It reads context and packageName, so onCreate must assign both
	 * before calling it.
	 */
	private void setupBaseScreen() {
		BaseEntity baseEntity = new BaseEntity();
		baseEntity.baseLayoutid = R.layout.base_screen;
		baseEntity.adviewId = R.id.xadView;
		baseEntity.linlayMainid = R.id.xlinlayMain;
		baseEntity.txtvwtitleid = R.id.xtxtvwBaseTitle;// Base Title
		baseEntity.skBarId = R.id.xskBar;// Seekbar

		baseEntity.imgvwplaypauseid = R.id.ximgvwPlayPause;
		baseEntity.imgvwprevid = R.id.ximgvwPrev;
		baseEntity.imgvwnextid = R.id.ximgvwNext;

		baseEntity.imgPauseResID = R.drawable.pause;
		baseEntity.imgPlayResID = R.drawable.play;
		baseEntity.appiconid = R.drawable.ic_launcher;

		baseEntity.imgDownloadResID = R.drawable.download_player;
		baseEntity.imgvwDownloadID = R.id.ximgvwDownload;
		baseEntity.Share_Required = false;
		baseEntity.txtvwHeaderTitleid = R.id.xtxtvwHeaderTitle;
		baseEntity.txtvwCurrTimeID = R.id.xtxtvwCurrTime;
		baseEntity.txtvwTotalTimeID = R.id.xtxtvwTotalTime;
		baseEntity.res_id_imgvwRegister = R.id.ximgvwRegister;
		baseEntity.Song_Repeat_Required = true;
		baseEntity.imgvwRepeatID = R.id.ximgvwRepeat;
		baseEntity.imgRepeatOffResID = R.drawable.repeat_off_btn;
		baseEntity.imgRepeatOneResID = R.drawable.repeat_one_btn;
		baseEntity.imgRepeatAllResID = R.drawable.repeat_all_btn;
		baseEntity.showVisualizer = false;
		baseEntity.EXTRA_SUBJECT = getResources().getString(R.string.app_name);
		// This is the same text that shareApp builds. The two strings are assembled separately, so
		// a change to one needs the same change in the other.
		baseEntity.EXTRA_TEXT = "Check out amazing '"//
				+ context.getResources().getString(R.string.app_name)//
				+ "' app by "
				+ context.getString(R.string.client_name)//
				+ " at Google Play Store \n "
				+ context.getString(R.string.bitly_link) + " ";
		baseEntity.EXTRA_TITLE = getResources().getString(R.string.app_name);
		baseEntity.SHARE_TYPE = "text/plain";
		baseEntity.CHOOSER_TITLE = "Share via...";
		baseEntity.IN_APP_REQUIRED = false;
		baseEntity.Play_First_Song = true;
		baseEntity.Popup_Window_Required = true;
		baseEntity.customPopupId = R.layout.custom_popup;
		baseEntity.popupItemId = R.layout.dropdown_custom_item;
		baseEntity.lstvwpopupId = R.id.xlstvwDropdown;
		baseEntity.txtvwpopupID = R.id.xtxtvwDropdownmenu;
		baseEntity.app_name = getString(R.string.app_name);

		// Notification Entity
		baseEntity.Song_Notification_Required = true;
		baseEntity.notificationEntity = new NotificationEntity();
		baseEntity.notificationEntity.Large_Icon = true;
		// The icon bitmap is decoded once, here at setup, and kept on the entity.
		baseEntity.notificationEntity.Large_Icon_Bitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.app_icon);
		baseEntity.notificationEntity.Small_Icon_Res_ID = R.drawable.app_icon;
		baseEntity.notificationEntity.Content_Text = "App is running!";
		baseEntity.notificationEntity.Content_Title = getString(R.string.app_name);
		baseEntity.notificationEntity.Content_Ticker = getString(R.string.app_name)+" App is running!";
		// The home class is stored as the application package name, a slash, then the song list
		// class's full name.
		baseEntity.notificationEntity.HomeActClass = packageName
				+ "/com.brabelor.musiclib.SongExpListAct";

		
		
		// Presses on the next and previous buttons are flagged for ads; opening the popup is not.
		baseEntity.showAdOnNextBtnClicked = true;
		baseEntity.showAdOnPrevBtnClicked = true;
		baseEntity.showAdOnPopupOpened = false;
		
		BaseActivity.initBaseAct(baseEntity);

	}

	/**
	 * Describes the expandable song list and passes it to SongExpListAct.initActivity. Group rows
	 * carry title, artist, this-week and last-week positions and an arrow selector; child rows
	 * carry play, download, favourite, caller tune, ringtone and cancel actions.
	 */
	private void setupSongExpList() {

		SongExpListEntity songExpListEntity = new SongExpListEntity();
		// Song List Screen
		songExpListEntity.res_layout_exp_song_screen = R.layout.exp_song_screen;
		songExpListEntity.res_id_explstvwSongs = R.id.xexplstvwSongs;

		// Group Item
		songExpListEntity.res_layout_exp_list_group_item = R.layout.exp_list_group_item;
		songExpListEntity.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songExpListEntity.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songExpListEntity.res_id_txtvwPosThisWeek = R.id.xtxtvwPosThisWeek;
		songExpListEntity.res_id_txtvwPosLastWeek = R.id.xtxtvwPosLastWeek;
		songExpListEntity.res_id_progBarDownload = R.id.xprogBarDownload;
		songExpListEntity.Selector_Required = true;
		songExpListEntity.res_id_imgvwSelector = R.id.ximgvwSelector;
		songExpListEntity.res_drawable_selector_normal = R.drawable.newxtarw;
		songExpListEntity.res_drawable_selector_selected = R.drawable.dwnarw;

		// Child Item
		songExpListEntity.res_layout_exp_list_child_item = R.layout.exp_list_child_item;
		songExpListEntity.res_id_txtvwSongPlay = R.id.xtxtvwSongPlay;
		songExpListEntity.res_id_txtvwSongDownload = R.id.xtxtvwSongDownload;
		songExpListEntity.res_id_txtvwSongFavourite = R.id.xtxtvwSongFavourite;
		songExpListEntity.res_id_txtvwSongCallertune = R.id.xtxtvwSongCallertune;
		songExpListEntity.res_id_txtvwSongCancel = R.id.xtxtvwSongCancel;
		songExpListEntity.res_id_txtvwSongRingtone = R.id.xtxtvwSongRingtone;
		songExpListEntity.setAllCaps = false;
		// Exit_From_Here is true on this entity but false on the about, favourites and music
		// player entities.
		songExpListEntity.Exit_From_Here = true;
		songExpListEntity.bShowAlbumName = true;
		
		// Default Setup
		songExpListEntity.res_color_item_highlight = Color.YELLOW;
		songExpListEntity.res_color_item_normal = Color.WHITE;
		songExpListEntity.res_drawable_favourite_normal = R.drawable.fav_normal;
		songExpListEntity.res_drawable_favourite_selected = R.drawable.fav_sel;

		songExpListEntity.res_color_favourite_normal = Color.rgb(4, 222, 231);
		songExpListEntity.res_color_favourite_selected = Color.YELLOW;

		songExpListEntity.PositionLastWeek_Required = true;
		songExpListEntity.PositionThisWeek_Required = true;

		SongExpListAct.initActivity(songExpListEntity);
	}

	/**
	 * Passes the caller tune layout and view ids, including those of the carrier dropdown popup,
	 * to CallerTuneAct.initActivity.
	 */
	private void setupCallerTune() {

		CallerTuneEntity callerTuneEntity = new CallerTuneEntity();
		callerTuneEntity.res_layout_callertune = R.layout.activity_caller_tune;
		callerTuneEntity.res_id_txtvwCarrier = R.id.xtxtvwCarrier;
		callerTuneEntity.res_id_btnActivate = R.id.xbtnActivate;
		callerTuneEntity.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		callerTuneEntity.res_layout_popup_list_item = R.layout.callertune_popup_list_item;
		callerTuneEntity.res_id_txtvwCarrierItem = R.id.xtxtvwCarrierItem;
		callerTuneEntity.res_layout_callertune_custom_popup_screen = R.layout.callertune_custom_popup;
		callerTuneEntity.res_id_lstvwDropDown = R.id.xlstvwDropdown;

		CallerTuneAct.initActivity(callerTuneEntity);
	}

	/**
	 * Sets the about screen text, the two logos with their links and visibility flags, and the
	 * register button id, then passes the entity to AboutUsAct.initContent.
	 */
	private void setupAboutUs() {

		AboutUsEntity aboutUsEntity = new AboutUsEntity();
		aboutUsEntity.aboutuslayoutid = R.layout.aboutus_screen;
		aboutUsEntity.txtvwAboutTextID = R.id.xtxtAboutText;

		aboutUsEntity.headerText = getString(R.string.about_us);
		aboutUsEntity.aboutusText = getResources().getString(R.string.about_us_content);
		aboutUsEntity.imgBrandLogoResID = R.drawable.winjitlogo;
		aboutUsEntity.imgClientLogoResID = R.drawable.adityamusiclogo_top;
		aboutUsEntity.imgvwBrandLogoID = R.id.ximgvwBrandLogo;
		aboutUsEntity.imgvwClientLogoID = R.id.ximgvwClientLogo;
		aboutUsEntity.strBrandLink = "http://www.brand.example";
		aboutUsEntity.strClientLink = "http://www.client.example";
		aboutUsEntity.User_Registration_Required = true;
		aboutUsEntity.imgvwRegisterID = R.id.ximgvwRegister;
		aboutUsEntity.aboutContentTextColor = Color.WHITE;
		aboutUsEntity.Exit_From_Here = false;

		aboutUsEntity.Client_Logo_Required = true;
		aboutUsEntity.Brand_Logo_Required = true;

		AboutUsAct.initContent(aboutUsEntity);
	}

	/**
	 * Configures the favourites list rows with play/pause, download, cancel and favourite icons.
	 * Ringtone is off and item clicks show no ad. The entity goes to
	 * FavouriteListActivity.initFavouriteListEntity.
	 */
	private void setupFavourites() {

		FavouriteListEntity favList = new FavouriteListEntity();
		favList.res_layout_favourite_list_screen = R.layout.favourites_screen;
		favList.headerText = context.getString(R.string.favourites);
		favList.res_layout_favourite_list_item = R.layout.favourites_list_item;
		favList.res_color_item_highlight = Color.YELLOW;
		favList.res_color_item_normal = Color.WHITE;
		favList.res_drawable_list_play = R.drawable.list_play;
		favList.res_id_favourite_listview = R.id.xlstvwFavourites;
		favList.res_id_imgvw_listplaypause = R.id.ximgvwSongPlay;
		favList.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		favList.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		favList.res_id_progBarDownload = R.id.xprogBarDownload;
		favList.res_id_imgvwListPlayPauseID = R.id.ximgvwSongPlay;

		favList.Item_Ringtone_Required = false;
		favList.res_id_imgvwItemDownloadID = R.id.ximgvwSongDownload;
		favList.res_id_imgvwDownloadCancel = R.id.ximgvwSongCancel;
		favList.Item_Download_Required = true;
		favList.Item_Play_Pause_Required = true;
		favList.Exit_From_Here = false;

		// Favourite Supported
		favList.Favourite_Required = true;
		favList.res_id_favourite_icon = R.id.ximgvwSongFavourite;
		favList.res_drawable_favourite_normal = R.drawable.fav_normal;
		favList.res_drawable_favourite_selected = R.drawable.fav_sel;

		 favList.showAdOnFavListItemClicked = false;
		 
		 favList.bShowAlbumName = true;
		FavouriteListActivity.initFavouriteListEntity(favList);
	}

	/** Configures the music player screen; EntityMonitor calls it too. */
	public static void setupMusicPlayer(Context context) {

		// Because the method is static, the caller's Context is used only for the header string.
		// Every other value is a resource id, a color or a flag.
		MusicPlayerEntity musicPlayerEntity = new MusicPlayerEntity();
		musicPlayerEntity.res_layout_music_player_screen = R.layout.music_player_screen;
		musicPlayerEntity.res_id_lstvwSongs = R.id.xlstvwSongs;
		musicPlayerEntity.res_layout_music_player_list_item = R.layout.music_player_list_item;
		musicPlayerEntity.res_id_txtvwTitle = R.id.xtxtvwSongTitle;
		musicPlayerEntity.res_id_txtvwArtist = R.id.xtxtvwSongArtist;
		musicPlayerEntity.headerText = context.getString(R.string.music_player);
		musicPlayerEntity.res_color_item_highlight = Color.YELLOW;
		musicPlayerEntity.res_color_item_normal = Color.WHITE;
		musicPlayerEntity.Exit_From_Here = false;
		musicPlayerEntity.adMobAdRequired = true;
		musicPlayerEntity.res_id_admob_banner = R.id.xadView2;
		musicPlayerEntity.res_id_inmobi_banner = R.id.xinmobiBanner;

		MusicPlayerAct.initSongListAct(musicPlayerEntity);
	}

	/**
	 * Builds the registration form entity, with SplashAct as the next activity and the app's
	 * package name. It then stores notification preferences and publishes the entity through the
	 * static UserRegistration.userEntity before initPushRegistration runs.
	 */
	private void setupUserRegistration() {
		UserRegistrationEntity userEntity = new UserRegistrationEntity();
		userEntity.res_layout_pushnotification_loginform = R.layout.pushnotification_loginform;
		userEntity.res_id_xtxtvwFacebookDetails = R.id.xtxtvwFacebookDetails;
		userEntity.res_id_xedtxtpushedtName = R.id.xpushedtName;
		userEntity.res_id_xedtxtpushedtlocation = R.id.xpushedtlocation;
		userEntity.res_id_xedtxtpushedtEmaiId = R.id.xpushedtEmaiId;
		userEntity.res_id_xbtnpushRegister = R.id.xpushbtnRegister;
		userEntity.res_id_xchkpushCheckBox = R.id.xpushCheckBox;
		userEntity.res_id_xbtnpushSkip = R.id.xpushbtnSkip;

		userEntity.str_app_name = getString(R.string.app_name);
		userEntity.NextActivityClass = SplashAct.class;
		userEntity.APP_PACKAGE_NAME = getApplicationContext().getPackageName();

		saveNotificationPrefs();
		UserRegistration.userEntity = userEntity;
	}

	// Saves the PREFERENCE Settings
	private void saveNotificationPrefs() {
		try {
			// Stores the icon resource id, the app name and this activity's qualified class name
			// under keys defined by GCMIntentService. FIRST_CLASS is built from the static
			// packageName, so that field must already be set. Failures are printed only.
			SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(
					SplashAct.this).edit();
			prefEditor.putInt(GCMIntentService.APP_ICON_RES_ID,
					R.drawable.app_icon);
			prefEditor.putString(GCMIntentService.APP_NAME,
					getString(R.string.app_name));
			prefEditor.putString(GCMIntentService.FIRST_CLASS, packageName
					+ ".SplashAct");
			prefEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Broadcasts a test notification message to this app's receiver
	private void sendTestNotification() {
		// The broadcast action is the package name plus ".NOTIFICATION_RECEIVED", and the text is
		// placed in the NOTIFICATION_MESSAGE extra.
		Intent intent = new Intent(packageName + ".NOTIFICATION_RECEIVED");
		intent.putExtra(GCMIntentService.NOTIFICATION_MESSAGE, "testing 123");
		sendBroadcast(intent);
	}

	// Private Variable for Push Notification
	GCMReceiver gcmReceiver;
	public ServerUtilities serverUtilities;
	UserRegistration userRegistration;
	/**
	 * printKeyHashes overwrites keyHash for each signature, so afterwards it holds the hash of the
	 * last signature listed.
	 */
	public static String keyHash;
	public static int startCount = 0;
	boolean userRegistered;

	/**
	 * For each signing certificate of this package, takes a SHA-1 digest of its bytes,
	 * Base64-encodes it with flag 0 (Base64.DEFAULT, which appends a line break), then prints and
	 * logs it. A failed package lookup or digest creation is printed and ends the loop.
	 */
	private void printKeyHashes() {
		PackageInfo info;
		try {
			info = getPackageManager().getPackageInfo(
					SplashAct.packageName,
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// Getting a new digest for each signature keeps one certificate's bytes out of the
				// next hash.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				keyHash = new String(Base64.encode(md.digest(), 0));
				System.out.println(keyHash);
				MyLog.d(logTag, "keyhash = " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear search of the option array for the stored string, ignoring case, returning the first
	 * matching position. For example, if 3G/Wi-Fi sits at position 1, a stored "3g/wi-fi" returns
	 * 1; a stored value that matches no option returns -1.
	 */
	private int findQualityIndex() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		String strPrefQuality = pref.getString(
				"com.brabelor.musiclib.STREAMING_QUALITY", "");

		int counter = 0;
		for (String streamingQuality : BaseActivity.StreamingQualityOptionsItems) {
			if (streamingQuality.equalsIgnoreCase(strPrefQuality)) {
				return counter;
			}
			counter++;
		}
		return -1;
	}

	/**
	 * Routes the launch. If the launching intent carries a true boolean under SongExpListAct's
	 * simple name, that screen is opened directly and the splash closes; any other launch waits
	 * adDelayMs before DelayedRouteRunnable takes over.
	 */
	private void routeFromLaunch() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getBoolean(SongExpListAct.class.getSimpleName())) {
			Intent actIntent = new Intent(context, SongExpListAct.class);
			// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing song list instance forward instead
			// of stacking a new one, and the same boolean extra is passed on to it.
			actIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
					| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			actIntent.putExtra(SongExpListAct.class.getSimpleName(), true);
			startActivity(actIntent);

			finish();

			utilities.hideProgressDialog();
		} else {
			// continue after a short delay
			Handler handler = new Handler();
			// The Handler is created on the main thread during onCreate, so DelayedRouteRunnable
			// runs there after 2000 ms.
			handler.postDelayed(new DelayedRouteRunnable(this), adDelayMs);
		}
	}

	/**
	 * Object creation, setting the product code and starting the push process share one try block,
	 * so a failure in any step skips the later ones but not the preference read below.
	 */
	private void initPushRegistration() {
		try {
			gcmReceiver = new GCMReceiver();
			serverUtilities = new ServerUtilities(context);
			userRegistration = new UserRegistration();

			serverUtilities
					.settingProductCode(AppConstants.ApplicationProductCode);
			userRegistration.doPushNotifiacationProcess(context);

		} catch (Exception e) {
			e.printStackTrace();
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		try {
			// Reads as false when the key has never been written.
			userRegistered = prefs.getBoolean(
					"UserRegistration", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// only if reg id available and user not registered yet
		if (!UserRegistration.regId.equals("") && !userRegistered) {
			// startVersionCheck adds its own condition: it does nothing while the device is
			// offline.
			startVersionCheck();
		}
	}

	/**
	 * Opens the system chooser with a plain-text message built from the app name, client name and
	 * link string resources.
	 */
	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
				.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out amazing '"
				+ context.getResources().getString(R.string.app_name)
				+ "' app by "
				+ context.getString(R.string.client_name)
				+ " at Google Play Store \n "
				+ context.getString(R.string.bitly_link) + " ");
		sharingIntent.putExtra(Intent.EXTRA_TITLE, context.getResources()
				.getString(R.string.app_name));
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, "Share via..."));
	}

	/**
	 * Runs VersionCheckRunnable on a new background thread only when utilities reports the device
	 * online. When offline, nothing is started and nothing here retries.
	 */
	public void startVersionCheck() {
		if (utilities.isOnline(this)) {
			Thread versionCheckThread = new Thread(new VersionCheckRunnable(
					this));
			versionCheckThread.start();
		}
	}

	/**
	 * When adReady is set, the ad is shown after the AppConstants.iAdsAfterTimeLimit delay on a
	 * background thread; otherwise FullScreenAdRunnable is queued on the UI thread. Exceptions are
	 * printed only.
	 */
	public void showInterstitialAd() {
		// Admob AD
		try {
			if (adReady) {
				showAdAfterDelay(AppConstants.iAdsAfterTimeLimit);
			} else {
				runOnUiThread(new FullScreenAdRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call starts a new thread, and AdDelayRunnable receives this activity and the delay
	 * value.
	 */
	private void showAdAfterDelay(int adTime) {
		Thread adThread = new Thread(new AdDelayRunnable(this, adTime));
		adThread.start();
	}

	/**
	 * Indices 0 to 2 save the option at the same array position. Any other index saves nothing and
	 * starts no parse.
	 */
	public void onQualitySelected(int streamingQualityIndex) {
		switch (streamingQualityIndex) {
		case 0:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
			break;

		case 1:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);
			break;

		case 2:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a non-cancelable single-choice dialog of the streaming options with the stored option
	 * preselected, so the user has to pick one. The choice is handled by QualityChoiceListener,
	 * which receives this activity.
	 */
	@SuppressLint("InlinedApi")
	public void showQualityDialog() {

		Context dialogContext = new ContextThemeWrapper(SplashAct.this,
				android.R.style.Theme_Holo_Light_Dialog);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogContext);
		dialogBuilder.setTitle("Select Default Audio Quality");
		dialogBuilder.setSingleChoiceItems(
				BaseActivity.StreamingQualityOptionsItems,
				findQualityIndex(), new QualityChoiceListener(this));
		dialogBuilder.setCancelable(false);
		dialogBuilder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// When this instance is not the root of its task, it finishes at once and none of the
		// setup below runs.
		if (!isTaskRoot()) {
			finish();
		} else {
			xmlUrl = getString(R.string.str_xml_url);
			versionXmlUrl = getString(R.string.str_version_xml_url);
			packageName = getApplicationContext().getPackageName();
			context = this;

			utilities = new Utilities(context);

			// The setup calls come before initAppConstants and the registration steps, and
			// routeFromLaunch is last, so every screen is configured before the splash hands off.
			printKeyHashes();
			setupBaseScreen();
			setupSongExpList();
			setupCallerTune();
			setupAboutUs();
			setupFavourites();
			setupMusicPlayer(this);
			initAppConstants();
			setupUserRegistration();
			initPushRegistration();
			routeFromLaunch();

			// Set only on the task-root path, after routing has been started.
			BaseActivity.bShowAdsAfterTimeLimit = true;
		}
	}

	// Static accessors for the unnamed runnables and listeners that act for this activity.
	public static ParserType getParserType(SplashAct activity) {
		// These wrappers let classes outside this one call the private parsing and quality methods
		// on a given SplashAct instance.
		return activity.findParserType();
	}

	public static int getQualityIndex(SplashAct activity) {
		return activity.findQualityIndex();
	}

	public static void runStartXmlParsing(SplashAct activity) {
		activity.startXmlParsing();
	}

	public static boolean runPopulateHomeItems(SplashAct activity) {
		return activity.populateHomeItems();
	}

	/**
	 * interstitialAd is assigned only through setInterstitialAd; this class never creates an ad
	 * itself.
	 */
	public static InterstitialAd getInterstitialAd(SplashAct activity) {
		return activity.interstitialAd;
	}

	public static void setInterstitialAd(SplashAct activity, InterstitialAd interstitialAd) {
		activity.interstitialAd = interstitialAd;
	}

	/**
	 * adReady changes only through this setter, and showInterstitialAd reads it to choose between
	 * a delayed and an immediate ad.
	 */
	public static void setAdReady(SplashAct activity, boolean adReady) {
		activity.adReady = adReady;
	}

	/**
	 * Because super.onBackPressed() is not called, the default finish on back does not happen.
	 */
	@Override
	public void onBackPressed() {

		// back is ignored on the splash screen

	}

	/**
	 * Records the "Splash Screen" view start with the analytics ID that initAppConstants set; any
	 * failure is printed and ignored.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// to check current activity in google analytics
		try {
			AnalyticsHelper.getInstance(this).onStart(
					AppConstants.Google_Analytics_ID, "Splash Screen");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the "Splash Screen" view begun in onStart before the superclass stops the activity.
	 * This call is not wrapped in a try block.
	 */
	@Override
	protected void onStop() {
		AnalyticsHelper.getInstance(this).onStop("Splash Screen");
		super.onStop();
	}
}
