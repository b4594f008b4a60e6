/*
 * Every library screen extends this activity. onCreate creates the shared favourites database and
 * media player once and binds NotificationService. setContentView nests the subclass layout in the
 * base layout and wires the player bar to its listener classes. The song state lives in static
 * fields: the current list, position, title, URL and play flags. Because of that, every screen
 * shows the same song. onResume makes the screen the download listener and reattaches the player
 * callbacks, and onPause removes every timer callback. Downloads, timed full-screen ads, the
 * notification and setting a ringtone are handled here too.
 */
package com.brabelor.musiclib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.downloadmanager.android.Downloader;
import com.brabelor.downloadmanager.android.Downloader.DownloadStatus;
import com.brabelor.entity.BaseEntity;
import com.brabelor.entity.NotificationEntity;
import com.brabelor.helper.DatabaseHelper;
import com.brabelor.helper.FavouriteHighlightListener;
import com.brabelor.helper.HighlightListener;
import com.brabelor.helper.NotificationService;
import com.brabelor.musiclib.media.BrabelorMediaPlayer;
import com.brabelor.template.AudioCls;
import com.brabelor.template.HomeItemCls;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;

/**
 * The player bar that every library screen shares. A screen's layout goes into the base layout's
 * main area; the song state is static, so it carries from screen to screen. Its listeners are the
 * named classes beside this file, so this class has no anonymous classes of its own.
 */
public class BaseActivity extends Activity {

	public static final String[] StreamingQualityOptionsItems = { "2G/EDGE", "3G/Wi-Fi", "HIGH" };

	/**
	 * initBaseAct must run before any screen's onCreate, or mBaseEntity is null and
	 * finishWithoutEntity closes the screens that check it.
	 */
	static BaseEntity baseEntity;
	/**
	 * The list that next and previous walk through; playFromList replaces it.
	 */
	public static ArrayList<AudioCls> alBaseAudio;
	public static ArrayList<HomeItemCls> alHomeItems;
	public static AdapterView.OnItemClickListener mItemClickListener;
	public static BrabelorMediaPlayer mediaPlayer;
	public static String strTitle, strSongURL;
	/**
	 * PLAY_SONG_NUMBER starts at -1 until playFromList sets it together with iPosition.
	 */
	public static int iPosition, PLAY_SONG_NUMBER = -1, LIST_ARTIST_ID, BASE_ARTIST_ID, NUM_OF_ARTIST;
	public static boolean bSongPlaying, bSongPaused, isPrepared, bRepeatOne, bRepeatAll;
	public static boolean bShowAdsAfterTimeLimit, bAdShowingTimer, mIsDownloadInProgress;
	/**
	 * adsTimer counts the one-second ticks of AdsTimerRunnable.
	 */
	public static int adsTimer, iAdsCounter;
	/**
	 * A fixed id, so NotificationService and removeNotification cancel the same notification this
	 * class posts.
	 */
	public static final int iNotificationID = 1001;
	public static Utilities mUtilities;
	public static ProgressDialog progressDialog;
	public static HighlightListener highlightListener;
	public static FavouriteHighlightListener FavHighlightListener;
	public static DatabaseHelper databaseHelper_Favourites;
	public static Class<?> childActivity;

	public BaseEntity mBaseEntity;
	protected View contentView;
	public ImageView imgvwPlayPause, imgvwPrev, imgvwNext, imgvwRepeat, imgvwDownload, imgvwRegister;
	public SeekBar skBar;
	public TextView txtvwTitle, txtvwHeaderTitle, txtvwCurrTime, txtvwTotalTime;
	public AlertDialog alertDialog;
	public String strLocalSongURL;
	public boolean isLocalFile;
	protected boolean bExitFromHere;
	public InterstitialAd interstitial;
	PopupWindow popupWindow;
	/**
	 * Carries the ad tick, the seek bar updates and the download polling; onPause clears all of
	 * them at once.
	 */
	final Handler timerHandler = new Handler();
	final Handler mHandler = new PlayerMessageHandler(this);
	final Runnable fullscreenRunnable = new AdsTimerRunnable(this);
	Runnable playingTimeRunnable, downloadListRunnable;
	private ServiceConnection serviceConnection;

	public static void initBaseAct(BaseEntity entity) {
		baseEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per instance, so each screen keeps the entity that was set when it was
		// created.
		mBaseEntity = baseEntity;
		mUtilities = new Utilities(this);
		// Created once per process on the application context, so it is not tied to one screen.
		if (databaseHelper_Favourites == null) {
			databaseHelper_Favourites = new DatabaseHelper(getApplicationContext());
		}
		// Reused across screens, so playback goes on while the user moves between them.
		if (mediaPlayer == null) {
			mediaPlayer = new BrabelorMediaPlayer();
		}
		serviceConnection = new NotificationServiceConnection(this);
		// Each screen binds; BIND_AUTO_CREATE creates the service on the first bind.
		bindService(new Intent(this, NotificationService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	/** Puts the screen's layout into the base layout's main area and sets up the player bar. */
	@Override
	public void setContentView(int layoutResID) {
		// The base layout becomes the real content, and the screen's own layout is placed inside
		// its main area.
		super.setContentView(mBaseEntity.baseLayoutid);
		LinearLayout main = (LinearLayout) findViewById(mBaseEntity.linlayMainid);
		// Inflated against the parent without attaching, then added with MATCH_PARENT in both
		// directions.
		contentView = getLayoutInflater().inflate(layoutResID, main, false);
		main.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Must come after super.setContentView, since the views are looked up in the base layout.
		initBaseViews();
	}

	private void initBaseViews() {
		BaseEntity e = mBaseEntity;
		txtvwHeaderTitle = (TextView) findViewById(e.txtvwHeaderTitleid);
		txtvwHeaderTitle.setText(e.app_name);
		txtvwTitle = (TextView) findViewById(e.txtvwtitleid);
		// The title is static, so returning to any screen shows the current song.
		txtvwTitle.setText(strTitle);
		txtvwCurrTime = (TextView) findViewById(e.txtvwCurrTimeID);
		txtvwTotalTime = (TextView) findViewById(e.txtvwTotalTimeID);
		skBar = (SeekBar) findViewById(e.skBarId);
		skBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		imgvwPlayPause = (ImageView) findViewById(e.imgvwplaypauseid);
		// The pause image shows only while a song plays and is not paused.
		imgvwPlayPause.setImageResource(bSongPlaying && !bSongPaused ? e.imgPauseResID : e.imgPlayResID);
		imgvwPlayPause.setOnClickListener(new PlayPauseClickListener(this));
		imgvwNext = (ImageView) findViewById(e.imgvwnextid);
		imgvwNext.setOnClickListener(new NextClickListener(this));
		imgvwPrev = (ImageView) findViewById(e.imgvwprevid);
		imgvwPrev.setOnClickListener(new PrevClickListener(this));
		imgvwRepeat = (ImageView) findViewById(e.imgvwRepeatID);
		if (e.Song_Repeat_Required) {
			// Repeat one wins over repeat all when both flags are set.
			imgvwRepeat.setImageResource(bRepeatOne ? e.imgRepeatOneResID
					: bRepeatAll ? e.imgRepeatAllResID : e.imgRepeatOffResID);
			imgvwRepeat.setOnClickListener(new RepeatClickListener(this));
		} else {
			imgvwRepeat.setVisibility(View.GONE);
		}
		imgvwDownload = (ImageView) findViewById(e.imgvwDownloadID);
		imgvwDownload.setImageResource(e.imgDownloadResID);
		imgvwDownload.setOnClickListener(new DownloadClickListener(this));
		// Shown only when a song is chosen and has no downloaded file; checkLocalFile also sets
		// isLocalFile and strLocalSongURL.
		imgvwDownload.setVisibility(strTitle != null && !checkLocalFile() ? View.VISIBLE : View.INVISIBLE);
		imgvwRegister = (ImageView) findViewById(e.res_id_imgvwRegister);
		// A configuration without a register icon leaves it out.
		if (imgvwRegister != null) {
			imgvwRegister.setOnClickListener(new RegisterClickListener(this));
		}
		// The maximum is the duration in ms, which matches the position values
		// seekbarPlayingTimeUpdater sets.
		if (isPrepared) {
			skBar.setMax(mediaPlayer.getDuration());
			txtvwTotalTime.setText(getTime(mediaPlayer.getDuration()));
		}
		((AdView) findViewById(e.adviewId)).loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so a screen that does not set them again gets no highlight
		// calls meant for another.
		highlightListener = null;
		FavHighlightListener = null;
		// Download progress and status go to the screen in front.
		Downloader.listener = this;
		if (mediaPlayer != null) {
			// New listener instances bound to this screen replace those of the previous screen.
			mediaPlayer.setOnPreparedListener(new SongPreparedListener(this));
			mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
			mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
		}
		// Restarts the seek bar updates only for a song that is already loaded.
		if (isPrepared && skBar != null) {
			playingTimeRunnable = new PlayingTimeRunnable(this);
			seekbarPlayingTimeUpdater();
		}
		// Starts the one-second ad tick; AdsTimerRunnable reposts itself after that.
		timerHandler.postDelayed(fullscreenRunnable, 1000L);
	}

	@Override
	protected void onPause() {
		// Removes the ad tick, the seek updates and the download polling together.
		timerHandler.removeCallbacksAndMessages(null);
		playingTimeRunnable = null;
		downloadListRunnable = null;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		try {
			// Unbinding can throw, for example when the screen is not bound; the error is only
			// printed.
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * A screen opened before the app configured it: tells the user to reopen the app and closes.
	 */
	protected boolean finishWithoutEntity(Object entity) {
		// Both the screen's entity and the base entity are needed.
		if (entity != null && mBaseEntity != null) {
			return false;
		}
		Toast.makeText(this, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
		finish();
		return true;
	}

	/** Back asks to exit on a screen whose entity says Exit_From_Here. */
	@Override
	public void onBackPressed() {
		if (bExitFromHere) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	/** Shows a list screen's download progress and state again. */
	protected void refreshList() {
	}

	public void setHighlightListener(HighlightListener listener) {
		highlightListener = listener;
	}

	/** With Popup_Window_Required, the menu key opens the home items popup. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && mBaseEntity != null && mBaseEntity.Popup_Window_Required) {
			showHomePopup();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void showHomePopup() {
		if (alHomeItems == null) {
			return;
		}
		if (mBaseEntity.showAdOnPopupOpened) {
			showFullScreenAd();
		}
		View popupView = getLayoutInflater().inflate(mBaseEntity.customPopupId, null);
		ListView list = (ListView) popupView.findViewById(mBaseEntity.lstvwpopupId);
		ArrayList<String> titles = new ArrayList<String>();
		for (HomeItemCls item : alHomeItems) {
			titles.add(item.getStrTitleText());
		}
		list.setAdapter(new ArrayAdapter<String>(this, mBaseEntity.popupItemId, mBaseEntity.txtvwpopupID, titles));
		list.setOnItemClickListener(new HomePopupItemClickListener(this));
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAsDropDown(txtvwHeaderTitle);
	}

	/** Finds the current song's downloaded file; the player then plays it instead of the stream. */
	public boolean checkLocalFile() {
		// No title means no file and no local playback.
		File file = strTitle == null ? null : Downloader.localFile(strTitle);
		isLocalFile = file != null && file.exists();
		strLocalSongURL = isLocalFile ? file.getAbsolutePath() : null;
		return isLocalFile;
	}

	/** Plays one song of a list, which becomes the list that next and previous move through. */
	protected void playFromList(ArrayList<AudioCls> list, int position) {
		alBaseAudio = list;
		// Both start at the same position.
		PLAY_SONG_NUMBER = iPosition = position;
		strTitle = list.get(position).getStrTitle();
		strSongURL = list.get(position).getStrSLink();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// reset returns the player to idle so that a new source can be set.
			mediaPlayer.reset();
		}
		isPrepared = bSongPlaying = false;
		// Clears both the playing and the buffered progress.
		skBar.setProgress(0);
		skBar.setSecondaryProgress(0);
		removeNotification();
		// Starting the song is left to the play/pause button's click listener, which now sees
		// isPrepared false.
		imgvwPlayPause.performClick();
	}

	/** Time in milliseconds as mm:ss. */
	public String getTime(int millis) {
		// 125000 ms gives 125 s and "02:05"; minutes are not capped, so 3725000 ms gives "62:05".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public void seekbarPlayingTimeUpdater() {
		if (mediaPlayer != null && isPrepared) {
			// Progress is in ms, which matches the duration set as the maximum.
			skBar.setProgress(mediaPlayer.getCurrentPosition());
			txtvwCurrTime.setText(getTime(mediaPlayer.getCurrentPosition()));
			if (mediaPlayer.isPlaying()) {
				// Reposts only while playing, so updates stop on pause or at the end until
				// onResume starts them again.
				timerHandler.postDelayed(playingTimeRunnable, 1000L);
			}
		}
	}

	public void showPercentDialog() {
		// The dialog is static and shared, so an older one is dismissed first and only one shows.
		hideProgressDialog();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading song...");
		progressDialog.show();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showAlertDialog(String message) {
		// Replaces any alert still on screen.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(this).setTitle(AppConstants.DialogTitle).setMessage(message)
				.setPositiveButton("OK", new AlertOkListener(this)).create();
		alertDialog.show();
	}

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(mBaseEntity.app_name).setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new ExitYesListener(this))
				.setNegativeButton("No", new ExitNoListener(this))
				.setOnCancelListener(new ExitCancelListener(this)).show();
	}

	/** The playback notification; its tap opens NotificationEntity.HomeActClass. */
	public void sendNotification() {
		if (!mBaseEntity.Song_Notification_Required) {
			return;
		}
		NotificationEntity n = mBaseEntity.notificationEntity;
		// HomeActClass is in "package/class" form.
		Intent intent = new Intent().setComponent(ComponentName.unflattenFromString(n.HomeActClass));
		// The extra is keyed by SongExpListAct's simple name and set to true.
		intent.putExtra(SongExpListAct.class.getSimpleName(), true);
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(n.Small_Icon_Res_ID)
				.setContentTitle(n.Content_Title).setContentText(strTitle != null ? strTitle : n.Content_Text)
				.setTicker(n.Content_Ticker).setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0));
		if (n.Large_Icon) {
			builder.setLargeIcon(n.Large_Icon_Bitmap);
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(iNotificationID, builder.build());
	}

	public void removeNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(iNotificationID);
	}

	/** A button ad, once the time limit has passed since the last one. */
	public void showFullScreenAd() {
		// The flag is used up before the ad, so further taps show nothing until
		// AdTimeLimitRunnable raises it again; with a limit of 30 that takes 30 s.
		if (bShowAdsAfterTimeLimit) {
			bShowAdsAfterTimeLimit = false;
			showFullScreenAdTimer();
			Thread adsThread = new Thread(new AdTimeLimitRunnable(this, AppConstants.iAdsAfterTimeLimit));
			// A daemon thread does not keep the process alive.
			adsThread.setDaemon(true);
			adsThread.start();
		}
	}

	public void showFullScreenAdTimer() {
		// No new ad is queued while bAdShowingTimer is true; runOnUiThread is needed because
		// AdTimeLimitRunnable calls this from its own thread.
		if (!bAdShowingTimer) {
			runOnUiThread(new TimedAdRunnable(this));
		}
	}

	/** Restarts the count to the next timed ad. */
	public void resetDownTimer() {
		// AdsTimerRunnable shows an ad only when the count passes the limit, so a reset grants a
		// full interval again.
		adsTimer = 0;
	}

	public boolean getFirstSongPref() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("FIRST_SONG_PLAYED", false);
	}

	public void saveFirstSongPref() {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("FIRST_SONG_PLAYED", true).commit();
	}

	/** Downloads a song's stream to external storage; its file then plays instead of the stream. */
	public void downloadSong(AudioCls audio) {
		// Checked in order: storage and free space, then an existing file, then the network. A
		// song that is already downloading makes start return false, with no message.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !mUtilities.isFreeSpaceAvailableOnSDCard()) {
			mUtilities.showToast(this, AppConstants.SDCardNotAvailable);
		} else if (Downloader.localFile(audio.getStrTitle()).exists()) {
			mUtilities.showToast(this, "'" + audio.getStrTitle() + "' is already downloaded");
		} else if (!mUtilities.isOnline(this)) {
			showAlertDialog(AppConstants.NetworkErrorMessage);
		} else if (Downloader.start(String.valueOf(audio.getiId()), audio.getStrSLink(), audio.getStrTitle())) {
			mIsDownloadInProgress = true;
			mUtilities.showToast(this, "Downloading '" + audio.getStrTitle() + "'");
			// Starts polling the download list one second later.
			downloadListRunnable = new DownloadListRunnable(this);
			timerHandler.postDelayed(downloadListRunnable, 1000L);
		}
	}

	/** The ids of the running downloads; while there are any, it checks again every second. */
	public ArrayList<String> getDownloadingList() {
		ArrayList<String> ids = Downloader.getActiveIds();
		// Stays true while any download is in the map.
		mIsDownloadInProgress = !ids.isEmpty();
		if (mIsDownloadInProgress) {
			// Reposts only while downloads remain, so the polling stops by itself.
			timerHandler.postDelayed(downloadListRunnable, 1000L);
		}
		return ids;
	}

	public void pauseAllDownloads() {
		Downloader.pauseAll();
	}

	/**
	 * The percent is not used here; refreshList redraws the screen's list.
	 */
	public void onItemDownloadProgressChanged(String tracker_id, int progress) {
		refreshList();
	}

	public void onDownloadStatusChanged(DownloadStatus status, String status_message, String id) {
		// The finished entry is already gone from the map, so this recomputes
		// mIsDownloadInProgress.
		getDownloadingList();
		mUtilities.showToast(this, status_message);
		// Hides the bar's download icon only when the completed file belongs to the current song.
		if (status == DownloadStatus.COMPLETED && checkLocalFile() && imgvwDownload != null) {
			imgvwDownload.setVisibility(View.INVISIBLE);
		}
		refreshList();
	}

	/** Makes a song file the default ringtone through MediaStore. */
	protected void setAsRingTone(ArrayList<AudioCls> alAudio, int position)
	{
		// The song's link is used as the file path for the MediaStore row.
		String filename = alAudio.get(position).getStrSLink();
        File k = new File(filename);
        
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, alAudio.get(position).getStrTitle());
        
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, k.length());
        values.put(MediaStore.MediaColumns.ARTIST, alAudio.get(position).getStrArtist());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // The content Uri, internal or external, is chosen from the file's path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        // This row carries the same title as the current song, so the delete below removes it
        // together with any older rows; only the Uri from the second insert is kept and set as the
        // ringtone.
        getContentResolver().insert(uri, values);
        // drop entries with the same title, then insert a fresh one to use as ringtone
        getContentResolver().delete(uri, MediaStore.MediaColumns.TITLE + "=?",
        		new String[] { alAudio.get(position).getStrTitle() });
        Uri newUri = getContentResolver().insert(uri, values);

        try
        {
        	// Any failure lands in the catch, such as a missing permission to write system
        	// settings, and the success toast is then skipped.
        	RingtoneManager.setActualDefaultRingtoneUri (this,
                    RingtoneManager.TYPE_RINGTONE, newUri);

        	Toast.makeText(this, "Ringtone set successfully", 
        			Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }       
    }
}
