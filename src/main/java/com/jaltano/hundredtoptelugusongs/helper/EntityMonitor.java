/*
 * A broadcast receiver that fills configuration entities for the music library's screens each time
 * it receives a broadcast. The entities hold this app's layout ids, view ids, drawables, colours
 * and strings, and each one goes to a static initialiser: the base player, song list, caller tune,
 * about, favourites and user registration. It also sets app-wide AppConstants and stores the icon,
 * name and first activity in default shared preferences under GCMIntentService keys. onReceive
 * sets the context and packageName fields first, because every init method reads them. The steps
 * then run in a fixed order inside one try.
 */
package com.jaltano.hundredtoptelugusongs.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.jaltano.hundredtoptelugusongs.R;
import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.brabelor.entity.AboutUsEntity;
import com.brabelor.entity.BaseEntity;
import com.brabelor.entity.CallerTuneEntity;
import com.brabelor.entity.FavouriteListEntity;
import com.brabelor.entity.NotificationEntity;
import com.brabelor.entity.SongExpListEntity;
import com.brabelor.entity.UserRegistrationEntity;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.CallerTuneAct;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.utilities.AppConstants;

public class EntityMonitor extends BroadcastReceiver
{
	/**
	 * Replaced on every onReceive and read by every init method, so the init methods must only be
	 * called after onReceive has assigned it.
	 */
	Context context;
	private String packageName;
	@Override
	public void onReceive(Context arg0, Intent intent) 
	{
		context = arg0;
		// Used to build class-name strings for the preferences and the notification entity, rather
		// than hard-coding the package.
		packageName = context.getApplicationContext().getPackageName();
		try 
		{
			// All steps share this one try, so an exception in any step skips every step after it.
			// For example, a failure in initAboutUsScreen means the favourites, player setup,
			// constants and registration entity are never set for this broadcast.
			initBaseScreen();
			initSongListScreen();
			initCallerTuneScreen();
			initAboutUsScreen();
			initFavouriteScreen();
			// Runs after all five screen entities have been handed to their activities and before
			// the constants and registration entity are assigned.
			SplashAct.setupMusicPlayer(context);
			initAppConstants();
			initUserRegistration();
		} 
		catch (Exception e)
		{
			// The failure is only printed; onReceive still returns normally and leaves whatever
			// was set before the failing step in place.
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the entity for the push-notification login form, saves the app preferences, and then
	 * publishes the entity through the static UserRegistration.userEntity field.
	 */
	private void initUserRegistration()
	{
		UserRegistrationEntity ent = new UserRegistrationEntity();
		ent.res_layout_pushnotification_loginform = R.layout.pushnotification_loginform;
		ent.res_id_xtxtvwFacebookDetails = R.id.xtxtvwFacebookDetails;
		ent.res_id_xedtxtpushedtName = R.id.xpushedtName;
		ent.res_id_xedtxtpushedtlocation = R.id.xpushedtlocation;
		ent.res_id_xedtxtpushedtEmaiId = R.id.xpushedtEmaiId;
		ent.res_id_xbtnpushRegister = R.id.xpushbtnRegister;
		ent.res_id_xchkpushCheckBox = R.id.xpushCheckBox;
		ent.res_id_xbtnpushSkip = R.id.xpushbtnSkip;
	
		ent.str_app_name = context.getString(R.string.app_name);
		ent.NextActivityClass = SplashAct.class;
		ent.APP_PACKAGE_NAME = packageName;
		
		// saveAppPreferences catches its own exceptions, so the entity below is still published
		// even if writing the preferences fails.
		saveAppPreferences();
		
		UserRegistration.userEntity = ent; 
		
	}
	
	/**
	 * Stores the icon resource id, the app name and the fully qualified first activity under
	 * GCMIntentService's keys. With package com.jaltano.hundredtoptelugusongs, FIRST_CLASS becomes
	 * "com.jaltano.hundredtoptelugusongs.SplashAct".
	 */
	private void saveAppPreferences()
	{
		try 
		{
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt(GCMIntentService.APP_ICON_RES_ID, R.drawable.app_icon);
			edit.putString(GCMIntentService.APP_NAME, context.getString(R.string.app_name));
			edit.putString(GCMIntentService.FIRST_CLASS, packageName+".SplashAct");
			// commit writes synchronously on the receiver's thread and returns a success flag,
			// which is not checked here.
			edit.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Assigns static fields on AppConstants. Each broadcast overwrites them from the current
	 * string resources.
	 */
	private void initAppConstants()
	{
		AppConstants.twitter_consumer_key = "";
		AppConstants.twitter_secret_key = "";
		AppConstants.Flurry_Key = "";	
		AppConstants.Flurry_Key_Tablet = "";
		AppConstants.CALLBACK_URL = "";
		
		AppConstants.Facebook_App_ID = context.getString(R.string.facebookId);
		AppConstants.ApplicationProductCode = context.getString(R.string.application_product_code);
		AppConstants.NetworkErrorMessage = context.getString(R.string.network_error_message);
		AppConstants.ServerErrorMessage = context.getString(R.string.server_error_message);
		AppConstants.DataNotAvailable = context.getString(R.string.data_not_available);
		AppConstants.DialogTitle = context.getString(R.string.app_name);
		AppConstants.Google_Analytics_ID = context.getString(R.string.google_analytics_id);
		AppConstants.ADMOB_BANNER_AD_UNIT_ID = context.getString(R.string.admob_banner_ad_unit_id);		
		AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context.getString(R.string.admob_interstitial_ad_unit_id);
		AppConstants.iAdsAfterTimeLimit = 90;
	}
	
	/**
	 * Configures the expandable song list: the group row shows title, artist and this-week and
	 * last-week positions, and the child row holds the play, download, favourite, caller tune,
	 * cancel and ringtone actions.
	 */
	private void initSongListScreen()
	{
		SongExpListEntity listEnt = new SongExpListEntity();
		listEnt.res_layout_exp_song_screen = R.layout.exp_song_screen;
		listEnt.res_id_explstvwSongs = R.id.xexplstvwSongs;
		listEnt.res_layout_exp_list_group_item = R.layout.exp_list_group_item;
		listEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		listEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		listEnt.res_id_txtvwPosThisWeek = R.id.xtxtvwPosThisWeek;
		listEnt.res_id_txtvwPosLastWeek = R.id.xtxtvwPosLastWeek;
		listEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		// Enables the group-row selector image, which switches between the normal and selected
		// drawables set just below.
		listEnt.Selector_Required = true;
		listEnt.res_id_imgvwSelector = R.id.ximgvwSelector;
		listEnt.res_drawable_selector_normal = R.drawable.newxtarw; 
		listEnt.res_drawable_selector_selected = R.drawable.dwnarw;
		listEnt.res_layout_exp_list_child_item = R.layout.exp_list_child_item;
		listEnt.res_id_txtvwSongPlay = R.id.xtxtvwSongPlay;
		listEnt.res_id_txtvwSongDownload = R.id.xtxtvwSongDownload;
		listEnt.res_id_txtvwSongFavourite = R.id.xtxtvwSongFavourite;
		listEnt.res_id_txtvwSongCallertune = R.id.xtxtvwSongCallertune;
		listEnt.res_id_txtvwSongCancel = R.id.xtxtvwSongCancel;
		listEnt.res_id_txtvwSongRingtone = R.id.xtxtvwSongRingtone;
		listEnt.setAllCaps = true;
		listEnt.Exit_From_Here = true;
		listEnt.bShowAlbumName = true;
		// These colour fields take ARGB colour ints from Color, not resource ids, despite the res_
		// prefix.
		listEnt.res_color_item_highlight = Color.YELLOW;
		listEnt.res_color_item_normal = Color.WHITE;
		listEnt.res_drawable_favourite_normal = R.drawable.fav_normal;
		listEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		// Color.rgb gives an opaque colour: 4, 222, 231 packs to 0xFF04DEE7.
		listEnt.res_color_favourite_normal = Color.rgb(4, 222, 231);
		listEnt.res_color_favourite_selected = Color.YELLOW;
		
		SongExpListAct.initActivity(listEnt);		
	}
	
	/**
	 * Configures the favourites list. res_id_imgvw_listplaypause and res_id_imgvwListPlayPauseID
	 * are both given the same view id, R.id.ximgvwSongPlay.
	 */
	private void initFavouriteScreen()
	{
		FavouriteListEntity favEnt = new FavouriteListEntity();
		favEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
		favEnt.headerText = context.getString(R.string.favourites);
		favEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
		favEnt.res_color_item_highlight = Color.YELLOW;
		favEnt.res_color_item_normal = Color.WHITE;
		favEnt.res_drawable_list_play = R.drawable.list_play;
		favEnt.res_id_favourite_listview = R.id.xlstvwFavourites;
		favEnt.res_id_imgvw_listplaypause = R.id.ximgvwSongPlay;
		favEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		favEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		favEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		favEnt.res_id_imgvwListPlayPauseID = R.id.ximgvwSongPlay;
		
		// Per-item ringtone is disabled, while download, play/pause and favourite toggling are
		// enabled below.
		favEnt.Item_Ringtone_Required = false;
		favEnt.res_id_imgvwItemDownloadID = R.id.ximgvwSongDownload;
		favEnt.res_id_imgvwDownloadCancel = R.id.ximgvwSongCancel;
		favEnt.Item_Download_Required = true;	
		favEnt.Item_Play_Pause_Required = true;
		favEnt.Exit_From_Here = false;
		favEnt.Favourite_Required = true;
		favEnt.res_id_favourite_icon = R.id.ximgvwSongFavourite;
		favEnt.res_drawable_favourite_normal = R.drawable.fav_normal;
		favEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		favEnt.showAdOnFavListItemClicked = false;
		favEnt.bShowAlbumName = true;
		FavouriteListActivity.initFavouriteListEntity(favEnt);		
	}
	
	/**
	 * Configures the about screen with its text, its two logos with their link strings, and a
	 * register button.
	 */
	private void initAboutUsScreen()
	{
		AboutUsEntity aboutent = new AboutUsEntity();
		aboutent.aboutuslayoutid = R.layout.aboutus_screen;
		aboutent.txtvwAboutTextID = R.id.xtxtAboutText;
		aboutent.headerText = context.getString(R.string.about_us);
		aboutent.aboutusText = context.getResources().getString(R.string.about_us_content);
		aboutent.imgBrandLogoResID = R.drawable.winjitlogo;
		aboutent.imgClientLogoResID = R.drawable.adityamusiclogo_top;
		aboutent.imgvwBrandLogoID = R.id.ximgvwBrandLogo;
		aboutent.imgvwClientLogoID = R.id.ximgvwClientLogo;
		aboutent.strBrandLink = "http://www.brand.example";
		aboutent.strClientLink = "http://www.client.example";
		aboutent.User_Registration_Required = true;
		aboutent.imgvwRegisterID = R.id.ximgvwRegister;
		aboutent.aboutContentTextColor = Color.WHITE;
		aboutent.Exit_From_Here = false;
		aboutent.Client_Logo_Required = true;
		aboutent.Brand_Logo_Required = true;
		AboutUsAct.initContent(aboutent);		
	}
	
	/**
	 * Gives the caller tune screen its layout, its carrier and activate views, and the row layout
	 * for the carrier popup list.
	 */
	private void initCallerTuneScreen() 
	{
		CallerTuneEntity callerEnt = new CallerTuneEntity();
		callerEnt.res_layout_callertune = R.layout.activity_caller_tune;
		callerEnt.res_id_txtvwCarrier = R.id.xtxtvwCarrier;
		callerEnt.res_id_btnActivate = R.id.xbtnActivate;
		callerEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		callerEnt.res_layout_popup_list_item = R.layout.callertune_popup_list_item;
		callerEnt.res_id_txtvwCarrierItem = R.id.xtxtvwCarrierItem;
		CallerTuneAct.initActivity(callerEnt);
		
	}
	
	/**
	 * Configures the shared base screen: player controls, seek bar, time labels, three
	 * repeat-state drawables, share text, dropdown popup and the song notification entity.
	 */
	private void initBaseScreen()
	{
		BaseEntity baseEnt = new BaseEntity();
		baseEnt.baseLayoutid = R.layout.base_screen;
		baseEnt.adviewId = R.id.xadView;
		baseEnt.linlayMainid = R.id.xlinlayMain;
		baseEnt.txtvwtitleid = R.id.xtxtvwBaseTitle;
		baseEnt.skBarId = R.id.xskBar;
		baseEnt.imgvwplaypauseid = R.id.ximgvwPlayPause;
		baseEnt.imgvwprevid = R.id.ximgvwPrev;
		baseEnt.imgvwnextid = R.id.ximgvwNext;
		baseEnt.imgPauseResID = R.drawable.pause;
		baseEnt.imgPlayResID = R.drawable.play;
		baseEnt.appiconid = R.drawable.ic_launcher;
		baseEnt.imgDownloadResID = R.drawable.download_player;
		baseEnt.imgvwDownloadID = R.id.ximgvwDownload;
		baseEnt.Share_Required = false;
		baseEnt.txtvwHeaderTitleid = R.id.xtxtvwHeaderTitle;
		baseEnt.txtvwCurrTimeID = R.id.xtxtvwCurrTime;
		baseEnt.txtvwTotalTimeID = R.id.xtxtvwTotalTime;
		baseEnt.Song_Repeat_Required = true;
		baseEnt.imgvwRepeatID = R.id.ximgvwRepeat;
		baseEnt.imgRepeatOffResID = R.drawable.repeat_off_btn;
		baseEnt.imgRepeatOneResID = R.drawable.repeat_one_btn;
		baseEnt.imgRepeatAllResID = R.drawable.repeat_all_btn;
		baseEnt.showVisualizer = false;
		baseEnt.EXTRA_SUBJECT = context.getResources().getString(R.string.app_name);
		// With app name A, client name C and link string L, this yields "Check out amazing 'A' app
		// by C at Google Play Store \n L ", including the spaces around the newline and the
		// trailing space.
		baseEnt.EXTRA_TEXT = "Check out amazing '"+context.getResources().getString(R.string.app_name)+"' app by "+context.getString(R.string.client_name)+" at Google Play Store" +" \n "+context.getString(R.string.bitly_link)+" " ;
		baseEnt.EXTRA_TITLE = context.getResources().getString(R.string.app_name);
		baseEnt.SHARE_TYPE = "text/plain";
		baseEnt.CHOOSER_TITLE = "Share via...";
		baseEnt.IN_APP_REQUIRED = false;
		baseEnt.Play_First_Song = true;
		baseEnt.Popup_Window_Required = true;
		baseEnt.customPopupId = R.layout.custom_popup; 
		baseEnt.popupItemId = R.layout.dropdown_custom_item;
		baseEnt.lstvwpopupId = R.id.xlstvwDropdown;
		baseEnt.txtvwpopupID = R.id.xtxtvwDropdownmenu;
		baseEnt.app_name = context.getString(R.string.app_name);
		baseEnt.Song_Notification_Required = true;
		baseEnt.notificationEntity = new NotificationEntity();
		baseEnt.notificationEntity.Large_Icon = true;
		// The bitmap is decoded anew on every broadcast, and the entity keeps a reference to it.
		baseEnt.notificationEntity.Large_Icon_Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
		baseEnt.notificationEntity.Small_Icon_Res_ID = R.drawable.app_icon;
		baseEnt.notificationEntity.Content_Text = "App is running!";
		baseEnt.notificationEntity.Content_Title = context.getString(R.string.app_name);
		baseEnt.notificationEntity.Content_Ticker = context.getString(R.string.app_name)+" App is running!";
		// Built in the "package/class" component form, for example "p/p.SplashAct" for package p.
		baseEnt.notificationEntity.HomeActClass = packageName+"/"+packageName+".SplashAct";
		
		BaseActivity.initBaseAct(baseEnt);
	}
	
	
}
