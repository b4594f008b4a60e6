/*
 * Shows the device's audio files, read from MediaStore and sorted by title, in a list. Tapping a
 * row plays it through the player state inherited from BaseActivity, and a long press offers
 * adding the song to a playlist or setting it as ringtone. initSongListAct must store a
 * MusicPlayerEntity before launch, because onCreate copies it and finishes when it is null.
 * onCreate reads the intent's ids and song list, decides whether that list becomes the base list,
 * replaces alAudio with the MediaStore list and then builds the views. The static alAudio and
 * isActive are shared with other code, and list positions index alAudio directly.
 */
package com.brabelor.musiclib;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.brabelor.downloadmanager.android.Downloader.DownloadStatus;
import com.brabelor.entity.MusicPlayerEntity;
import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.helper.HighlightListener;
import com.brabelor.helper.MusicPlayerListAdapter;
import com.brabelor.musiclib.media.MusicRetriever;
import com.brabelor.musiclib.media.PlaylistRetriever;
import com.brabelor.template.AudioCls;
import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;
import com.brabelor.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;


/**
 * Registers itself as the HighlightListener in onResume, so the player side can ask it to
 * highlight or clear the row of the song being played.
 */
public class MusicPlayerAct extends BaseActivity implements HighlightListener
{
	/**
	 * Holds this activity as a Context, used for the missing-entity toast and for InMobi
	 * initialization.
	 */
	Context cntxt;
	
	private ListView lstvwSongs;
		
	/**
	 * Snapshot of the names shown by showPlaylistDialog, indexed by the dialog's which argument.
	 */
	String[] items;
	PlaylistRetriever playlistRetriever;
	/**
	 * After onCreate this holds the title-sorted MediaStore list; the adapter, click handlers and
	 * dialogs all index it by list position, so it must not be reordered while the list is shown.
	 */
	public static ArrayList<AudioCls> alAudio;
	
	ArrayList<ImageView> alPlays;
	IMBanner inmobi_banner;
	String strTAG="MusicPlayerAct";
	/**
	 * Intent extra key under which the caller passes a parcelable ArrayList of AudioCls.
	 */
	public static final String MUSIC_LIST= "com.brabelor.musiclib.MUSIC_LIST";
	
	final String MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
	    
	/**
	 * Order matters: index 0 and 1 are the option numbers handled by onOptionClicked.
	 */
	private String[] Options_Items = new String[] 
			{"Add To Playlist" , "Set as Ringtone"};
	
	/**
	 * Set by initSongListAct and copied into mMusicPlayerEntity in onCreate; while it is null the
	 * activity shows a toast and finishes.
	 */
	public static MusicPlayerEntity musicPlayerEntity;
	MusicPlayerEntity mMusicPlayerEntity;  //entity object
	MusicPlayerListAdapter mMusicPlayerListAdapter;
	
	/**
	 * True between onResume and onPause.
	 */
	public static boolean isActive = false;
	private AdView mAdView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    
		// Records this class in the inherited childActivity field; onResume sets it again after
		// returning from another screen.
		childActivity = MusicPlayerAct.class;
    	cntxt = MusicPlayerAct.this;
    	if (musicPlayerEntity != null)
    		mMusicPlayerEntity = musicPlayerEntity;   	
    	
    	// Backs the add-to-playlist dialogs opened by a long press.
    	playlistRetriever = new PlaylistRetriever(
    			getContentResolver());   	    	
    	
    	Utilities utils= new Utilities(this);
    	if (mMusicPlayerEntity != null)
    	{
	    	Intent intent = getIntent();
	    	Bundle extras = intent.getExtras();
	    	// Without extras the inherited ids keep their earlier values. PLAY_SONG_NUMBER
	    	// defaults to -1, meaning no song was requested, which the Play_Other_Song branch in
	    	// initViews tests for.
	    	if (extras != null)
	    	{
	    		LIST_ARTIST_ID = extras.getInt("LIST_ARTIST_ID");
	    		BASE_ARTIST_ID = extras.getInt("BASE_ARTIST_ID");
	    		NUM_OF_ARTIST = extras.getInt("NUM_OF_ARTIST");
	    		PLAY_SONG_NUMBER = extras.getInt("PLAY_SONG_NUMBER", -1);
	    	}
	    	
	    	if(getIntent().hasExtra(MUSIC_LIST)){
				int len= (getIntent().<AudioCls>getParcelableArrayListExtra(MUSIC_LIST)).size();
				// An empty list shows a finishing dialog and returns before setContentView, so
				// initViews never runs for it.
				if (len == 0)
				{
					utils.showFinishingDialog(AppConstants.DataNotAvailable, this);
					return;
				}
				
				alAudio = getIntent().<AudioCls>getParcelableArrayListExtra(MUSIC_LIST);
				
				// A list whose id equals the base id becomes the base list. Otherwise it is
				// adopted as base only when the player is idle and BASE_OPENED is still unset;
				// savePreferences then sets the flag, so later launches with other ids keep the
				// existing base.
				if (LIST_ARTIST_ID == BASE_ARTIST_ID)
				{
					alBaseAudio = alAudio;
				}
				else
				{
					// Both branches make the same preference check; the first one also requires
					// that the player is not playing and not marked as playing.
					if (mediaPlayer != null)
					{
						if (!mediaPlayer.isPlaying() && !bSongPlaying)
						{
							boolean bBASE_OPENED = PreferenceManager.
									getDefaultSharedPreferences(MusicPlayerAct.this).getBoolean("BASE_OPENED", false);
							if (!bBASE_OPENED)
							{
								savePreferences();

								BASE_ARTIST_ID = LIST_ARTIST_ID;
								alBaseAudio = alAudio;
							}
						}
					}
					else
					{
						boolean bBASE_OPENED = PreferenceManager.
								getDefaultSharedPreferences(MusicPlayerAct.this).getBoolean("BASE_OPENED", false);
						if (!bBASE_OPENED)
						{
							savePreferences();

							BASE_ARTIST_ID = LIST_ARTIST_ID;
							alBaseAudio = alAudio;
						}
					}
				}
				
				MyLog.d(strTAG, "=============== "+len+" ITEMS ARE FOUND IN ARRAY LIST ===========");		
			}else
				MyLog.d("Debug", "========== error: array not found =========================");		
	    	
	    	// clear() empties the list object itself, so it is skipped while alBaseAudio points to
	    	// that same object from the assignments above. From here on, alAudio is the MediaStore
	    	// list and no longer the list from the intent.
	    	if (alAudio != null && alAudio != alBaseAudio) alAudio.clear();		
			ContentResolver contentResolver = MusicPlayerAct.this.getContentResolver();
			// Loads every audio entry that MusicRetriever reports from MediaStore.
			MusicRetriever mr = new MusicRetriever(contentResolver);		
			alAudio = mr.getAllAudio();
			
			// Sorting here fixes the positions that PLAY_SONG_NUMBER, iPosition and list clicks
			// refer to.
			Collections.sort(alAudio, new AudioClsComparator());			
	    		    	
	    	try 
	    	{
				setContentView(mMusicPlayerEntity.res_layout_music_player_screen);
				initViews();					
			}
	    	catch (Exception e)
	    	{
				e.printStackTrace();
			}
	    	
	    	getplaylistdata();
    	}
    	else
    	{
    		// Without an entity there is no layout to inflate, so the activity clears the
    		// notification and closes.
    		Toast.makeText(cntxt, AppConstants.EntityNotAvailable, 
					Toast.LENGTH_SHORT).show();
			removeNotification();
			finish();
    	}	    	 		
	}

	private void getplaylistdata() 
	{ 
		
	}

	private ArrayList<AudioCls> getSongsList()
	{
		ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
		
		System.out.println(MEDIA_PATH);
		if (MEDIA_PATH != null) {
			File mediaFile = new File(MEDIA_PATH);
			File[] filesAndDir = mediaFile.listFiles(); 
			if (filesAndDir != null && filesAndDir.length > 0) {	      
				for (File file : filesAndDir) {		        		
					System.out.println(file.getAbsolutePath());
	
					if (file.isDirectory())
						scanDirectory(file, alAudio);
					else
						addSongToList(file, alAudio);			        		   	
				}
				return alAudio;
			}else
				return alAudio;
		}else
			return alAudio;
	}
	
	private void addSongToList(File song, ArrayList<AudioCls> al)
	{
		if(song.getName().endsWith(".mp3"))
		{
			String strTitle = song.getName().substring(0, (song.getName().length() - 4));
			String strSLink = song.getPath();

			AudioCls objSong = new AudioCls();
			objSong.setStrTitle(strTitle);
			objSong.setStrSLink(strSLink);
			objSong.setiId(al.size());
			objSong.setStrAlbum("");
			objSong.setStrArtist("");
			objSong.setStrDura("");
			objSong.setStrTlink("");
			objSong.setStrComposer("");
			
			al.add(objSong);	
		}
	}	
	
	private void scanDirectory(File directory, ArrayList<AudioCls> al)
	{
		if (directory != null) 
		{			
			File[] filesAndDir = directory.listFiles();
			
			if (filesAndDir != null && filesAndDir.length > 0) 
			{
				for (File file : filesAndDir) 
				{	
					if (file.isDirectory())
						scanDirectory(file, al);
					else
						addSongToList(file, al);			        		    
				}
			}
		}
	}
	
	/**
	 * Walks every index of alAudio, fetches the visible child for it (offset by the first visible
	 * position), asks the adapter for the row view and reads its ViewHolder tag. Only the row at
	 * position gets the highlight colour, and only if its title matches the current strTitle
	 * ignoring case; every other row gets the normal colour. For example, with position 2 and
	 * strTitle equal to the title at index 2, row 2 is highlighted and the rest are reset.
	 * Exceptions are printed and stop the loop.
	 */
	private void highlightListView(int position) 
	{		
		MyLog.d("SongListAct", "highlightListView is called; position="+position);	
		try
		{
			int iCount = alAudio.size();
			
			for (int i=0; i<iCount; i++)
			{
				View convertView = (View) lstvwSongs.getChildAt(i -
						lstvwSongs.getFirstVisiblePosition());		

				MusicPlayerListAdapter.ViewHolder holder= 
						(MusicPlayerListAdapter.ViewHolder) lstvwSongs.getAdapter().
						getView(i, convertView, lstvwSongs).getTag();

				// The compared title depends only on position, so it is the same on every pass.
				String strSTitle = alAudio.get(position).getStrTitle();

				if ((i == position) && strTitle.equalsIgnoreCase(strSTitle))
				{
					holder.txtvwTitle.setTextColor(mMusicPlayerEntity.
							res_color_item_highlight);			
				}
				else
				{
					holder.txtvwTitle.setTextColor(mMusicPlayerEntity.
							res_color_item_normal);
				}
			}//for end
		}//try end
		catch (Exception e)
		{
			e.printStackTrace();
		}//catch end		
	}

	/**
	 * Plays the tapped song. It resets FAVOURITE_LIST_ID to 0, so highlightOnListItemClicked no
	 * longer treats the list as favourites. It points strTitle, strSongURL and iPosition at the
	 * row, stops and resets any player, and then clicks play/pause so playback starts from a fresh
	 * state.
	 */
	final void onListItemClicked(int position) 
	{			
		if (mMusicPlayerEntity.showAdOnSongListItemClicked)
		{			
			showFullScreenAd();
		}
		
		AnalyticsHelper.getInstance(this).TrackEvent("Songs Screen", "Songs List Item Clicked", "Songs List Item Clicked", null);
		try
		{			
			// Leaving favourites mode here lets the highlight step at the end of this method apply
			// to this list.
			FavouriteListActivity.FAVOURITE_LIST_ID = 0;

			PLAY_SONG_NUMBER = position;
			iPosition = position;

			strTitle = alAudio.get(iPosition).getStrTitle();
			txtvwTitle.setText(strTitle);

			strSongURL = alAudio.get(iPosition).getStrSLink();
			isLocalFile = true;

			if (mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
				}

				// Clearing these flags before reset makes the later play/pause click treat the
				// player as unprepared and idle.
				isPrepared = false;
				bSongPlaying = false;
				mediaPlayer.reset();
				skBar.setProgress(0);
				skBar.setSecondaryProgress(0);
			}

			// Clears the old notification and row colours before playback starts, so only the new
			// row is highlighted afterwards.
			removeNotification();
			removeHighlight();
			imgvwPlayPause.performClick();
			
			highlightOnListItemClicked(position);
		} //try end
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch end
	}
	
	/**
	 * Reloads the base list from the favourites database, but only while favourites mode (id 1) is
	 * active and the helper exists; otherwise alBaseAudio is left unchanged.
	 */
	public void refreshPlayerList()
	{
		try
		{
			if ((FavouriteListActivity.FAVOURITE_LIST_ID == 1) && (databaseHelper_Favourites != null))
			{
				alBaseAudio = databaseHelper_Favourites.getAllSongs();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Uses the same row traversal as highlightListView, but sets every row to the normal colour.
	 */
	private void removeHighlight() 
	{		
		MyLog.d("SongListAct", "removeHighlight is called; ");		
		try
		{
			int iCount = alAudio.size();
			
			for (int i=0; i<iCount; i++)
			{
				View convertView = (View) lstvwSongs.getChildAt(i -
						lstvwSongs.getFirstVisiblePosition());		

				MusicPlayerListAdapter.ViewHolder holder= 
						(MusicPlayerListAdapter.ViewHolder) lstvwSongs.getAdapter().
						getView(i, convertView, lstvwSongs).getTag();
				
				holder.txtvwTitle.setTextColor(mMusicPlayerEntity.
						res_color_item_normal);	
			}//for end
		}//try end
		catch (Exception e)
		{
			e.printStackTrace();
		}//catch end		
	}
	
	/**
	 * Called through HighlightListener. It highlights only when the shown list is the base list
	 * and favourites mode is off. For example, LIST_ARTIST_ID 5, BASE_ARTIST_ID 5 and
	 * FAVOURITE_LIST_ID 0 highlights the row; any other combination clears all rows.
	 */
	@Override
	public void highlightOnListItemClicked(int position) 
	{
		if ((LIST_ARTIST_ID == BASE_ARTIST_ID) && (FavouriteListActivity.FAVOURITE_LIST_ID != 1))
		{
			highlightListView(position);
		}
		else
		{
			removeHighlightOnListItems();
		}
	}
	
	@Override
	public void removeHighlightOnListItems() 
	{		
		removeHighlight();
	}	
	
	/**
	 * Binds the adapter to alAudio and wires the tap and long-press handlers. It then chooses the
	 * first song to play or preselect, sets the header and shows the configured ads. It runs once,
	 * from onCreate after setContentView.
	 */
	private void initViews() 
	{
		lstvwSongs = (ListView) findViewById(mMusicPlayerEntity.res_id_lstvwSongs);
		txtvwHeaderTitle.setText(mMusicPlayerEntity.headerText);
		
		mMusicPlayerListAdapter= new MusicPlayerListAdapter(alAudio, this, mMusicPlayerEntity, this);
		
		if (mMusicPlayerEntity.Typeface_Required)
			mMusicPlayerListAdapter.setTypeface(mMusicPlayerEntity.typeface);

		lstvwSongs.setAdapter(mMusicPlayerListAdapter);		
		lstvwSongs.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,	long id) 
			{
				// Taps are refused while a download is in progress, so playback is not switched
				// during it.
				if (mIsDownloadInProgress)
				{
					Toast.makeText(MusicPlayerAct.this, "Another content is being downloaded.\n"
							+ "Please wait...", Toast.LENGTH_SHORT).show();
					return;
				}
				
				onListItemClicked(position);     
			}
		}); //onItemClicklistener end
		
		lstvwSongs.setLongClickable(true);
		
		lstvwSongs.setOnItemLongClickListener(new OnItemLongClickListener() 
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) 
			{				
				MyLog.v("long clicked","pos: " + position);
				
				showOptionsDialog(position);
				
				// Returning true consumes the long press, so the item click handler does not also
				// fire.
				return true;
			}
		});
		
		if (mBaseEntity.Play_First_Song)
		{
			// Nothing happens when a song is already marked playing or the list is empty, so
			// get(0) below is reached only for a non-empty list.
			if (bSongPlaying || alAudio.isEmpty())
			{
				//do nothing
			}
			else
			{				
				boolean bFirst_Song = getFirstSongPref();

				// On the first launch (preference unset) it plays the current song, or the first
				// row when none is set, and then stores the preference. Later launches only
				// preselect row 0 without playing it.
				if (!bFirst_Song)
				{
					MyLog.d("SongListAct", "mBaseEntity.Play_First_Song="+
							mBaseEntity.Play_First_Song);

					if (strSongURL != null)
					{
						imgvwPlayPause.performClick();
					}
					else 
					{
						strTitle = alAudio.get(0).getStrTitle();
						strSongURL = alAudio.get(0).getStrSLink();
						iPosition = 0;

						imgvwPlayPause.performClick();
					}
					
					saveFirstSongPref();
				}
				else
				{
					strTitle = alAudio.get(0).getStrTitle();
					strSongURL = alAudio.get(0).getStrSLink();
					iPosition = 0;				
				}				
			}
		}
		else
		{
			if (mBaseEntity.Play_Other_Song)
			{
				// Restart only when a song number was passed and either a different song is
				// current or nothing is playing at position 0. For example, PLAY_SONG_NUMBER=3
				// with iPosition=0 switches songs; PLAY_SONG_NUMBER=0 with iPosition=0 while
				// playing leaves it alone. BaseActivity.onCreate has made mediaPlayer; only a playing
				// one is stopped, since stop is invalid on an idle player.
				if ((PLAY_SONG_NUMBER != -1) && 
						(iPosition != PLAY_SONG_NUMBER || (!bSongPlaying && (iPosition == 0))))
				{
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					mediaPlayer.reset();
					bSongPlaying = false;
					bSongPaused = true;						
						
					// PLAY_SONG_NUMBER is used as an index into the title-sorted alAudio built in
					// onCreate.
					strTitle = alAudio.get(PLAY_SONG_NUMBER).getStrTitle();
					strSongURL = alAudio.get(PLAY_SONG_NUMBER).getStrSLink();
					iPosition = PLAY_SONG_NUMBER;

					imgvwPlayPause.performClick();
				}
			}
		}
		
		txtvwHeaderTitle.setText(mMusicPlayerEntity.headerText);
				
		if(mMusicPlayerEntity.showAdOnActivityLaunch)
		{
			showFullScreenAd();
		}	
		
		// When offline, any progress dialog is dismissed and a network error dialog is shown in
		// its place.
		if (!mUtilities.isOnline(MusicPlayerAct.this))
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
			
			alertDialog = mUtilities.showDialog(AppConstants.
					NetworkErrorMessage, MusicPlayerAct.this);
		}	
		
		// InMobi takes priority when both ad flags are set. Its listener shows the banner on
		// success or on screen display and hides it when the request fails.
		if (mMusicPlayerEntity.inMobiAdRequired) 
		{
			InMobi.initialize(cntxt, mMusicPlayerEntity.inmobi_appid);

			inmobi_banner = (IMBanner) 
					findViewById(mMusicPlayerEntity.res_id_inmobi_banner);
			inmobi_banner.loadBanner();
			
			inmobi_banner.setIMBannerListener(new IMBannerListener() {

				@Override
				public void onShowBannerScreen(IMBanner banner) {
					inmobi_banner.setVisibility(View.VISIBLE);
				}


				@Override
				public void onLeaveApplication(IMBanner banner) {
				}


				@Override
				public void onDismissBannerScreen(IMBanner banner) {
				}


				@Override
				public void onBannerRequestSucceeded(IMBanner banner) {
					inmobi_banner.setVisibility(View.VISIBLE);
				}


				@Override
				public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
					inmobi_banner.setVisibility(View.GONE);
				}


				@Override
				public void onBannerInteraction(IMBanner banner,
						Map<String, String> params) {
				}
			});
		}
		else if (mMusicPlayerEntity.adMobAdRequired)
		{
			mAdView2 = (AdView) findViewById(mMusicPlayerEntity.res_id_admob_banner);
			
			try 
			{				
	    		// The request registers the emulator as a test device.
	    		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
	    				   AdRequest.DEVICE_ID_EMULATOR).build();

	    		mAdView2.loadAd(adRequest);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}						
		}
	}
	
	/**
	 * commit writes synchronously, so the BASE_OPENED checks in onCreate see the flag on later
	 * launches.
	 */
	private void savePreferences()
	{
		try
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putBoolean("BASE_OPENED",true);
			editor.commit();
		} //try end
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// The entity decides whether back asks for confirmation through the exit dialog or leaves
		// normally.
		if (mMusicPlayerEntity.Exit_From_Here)
		{
			showExitDialog();
		}
		else
		{
			super.onBackPressed();
		}		
	}

	@Override
	public void onItemDownloadProgressChanged(String tracker_id, int progress) {
		super.onItemDownloadProgressChanged(tracker_id, progress);
	}

	@Override
	public void onDownloadStatusChanged(DownloadStatus status, String status_message, String id) {
		super.onDownloadStatusChanged(status, status_message, id);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Restores this class as the current child activity and this instance as highlight
		// listener, since another screen may have replaced both.
		childActivity = MusicPlayerAct.class;
		setHighlightListener(this);		
		
		isActive = true;
		
		MyLog.d(strTAG, "bSongPlaying=" + bSongPlaying +
				";  bSongPaused=" + bSongPaused +
				"; iposition=" + iPosition);

		if (imgvwDownload != null)
		{
			imgvwDownload.setVisibility(View.INVISIBLE);
		}
		
		// In favourites mode this list's rows do not reflect the playing song, so their highlight
		// is cleared.
		if (FavouriteListActivity.FAVOURITE_LIST_ID == 1)
		{
			removeHighlightOnListItems();
		}
	}

	@Override
	protected void onPause() 
	{		
		super.onPause();
		isActive = false;
		
		if (alPlays != null)
		{
			// Empties the alPlays list when the activity pauses.
			alPlays.clear();
		}
	}
	
	/**
	 * Lists Options_Items in order; the chosen index and the long-pressed row position are passed
	 * together to onOptionClicked.
	 */
	public void showOptionsDialog(final int position)
	{		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		builder.setTitle("Song Options");
		 
		 ArrayAdapter<String> arrayAdapter = 
         new ArrayAdapter<String>(this, 
                 android.R.layout.select_dialog_item);
		 
		for (String strOption : Options_Items)
		{
			arrayAdapter.add(strOption);
		}	
		 
	    builder.setAdapter(arrayAdapter, 
	    	new DialogInterface.OnClickListener() 
			{
			 @Override
			 public void onClick(DialogInterface dialogInterface, int which)
			 {				 
				onOptionClicked(which, position);
			    
				dialogInterface.dismiss();
				dialogInterface.cancel();	
			 }
		  });
	 
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
	    {
			@Override
			 public void onClick(DialogInterface dialogInterface, int which)
			 {
			    dialogInterface.dismiss();
				dialogInterface.cancel();
			 }
        });

        builder.show();
	}
	
	/**
	 * Option 0 opens the create dialog when no playlists exist, and otherwise the picker; the
	 * playlist list is fetched again for the picker. Option 1 hands alAudio and the row position
	 * to setAsRingTone.
	 */
	public void onOptionClicked(int option, int position)
	{
		switch (option)
		{
			case 0:
				
				ArrayList<String> al = playlistRetriever.getAllPlaylists();
				
				if (al.size() <= 0)
				{
					showCreateNewPlaylistDialog(position);
				}
				else
				{
					showPlaylistDialog(playlistRetriever.
							getAllPlaylists(), position);
				}
				
				break;
				
			case 1:
				setAsRingTone(alAudio, position);
				
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * On Create, the typed name is passed to addPlaylist. Only if that returns true is the song at
	 * listPosition added to the new playlist, with a toast for each success. Failures show
	 * nothing.
	 */
	final void showCreateNewPlaylistDialog(final int listPosition)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Create New Playlist"); //Set Alert dialog title here
		alert.setMessage("Enter Playlist Name"); //Message here
		 
		final EditText text = new EditText(this);
		text.setLayoutParams(new android.widget.LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT
				, WindowManager.LayoutParams.MATCH_PARENT));
		text.setHint("My Playlist");
		alert.setView(text);
		
		alert.setIcon(android.R.drawable.ic_dialog_info);
		
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() 
		{
		     @Override
			 public void onClick(DialogInterface dialog, int whichButton)
		     {
		       String srt = text.getText().toString();
		       
		       boolean isAdded = playlistRetriever.addPlaylist(srt);
		       if (isAdded)
		       {
		    	   Toast.makeText(MusicPlayerAct.this, "'" + srt +
			        		   "' playlist created successfully", Toast.LENGTH_SHORT).show();
		    	   
		    	   if (playlistRetriever.addSong(alAudio.get(listPosition), srt))
		    	   {
		    		   Toast.makeText(MusicPlayerAct.this, "'" + 
				          alAudio.get(listPosition).getStrTitle() + "' song added to '" + srt + "' playlist successfully",
				          Toast.LENGTH_SHORT).show();
		    	   }
		       }
		     }
		});

		alert.setNegativeButton("Cancel",
		    new DialogInterface.OnClickListener() 
			{
			    @Override
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					dialog.dismiss();
		  			dialog.cancel();
				}
		});

		alert.show();
	}
	
	/**
	 * Appends the "Create New Playlist" entry to the passed list itself and then snapshots it into
	 * items. For example, ["Road", "Gym"] becomes ["Road", "Gym", "Create New Playlist"], and
	 * which=1 adds the song to "Gym".
	 */
	private void showPlaylistDialog(ArrayList<String> alPlaylists, final int listPosition)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		builder.setTitle("Select Playlist");
		 
		final ListView modeList = new ListView(this);
		
		alPlaylists.add("Create New Playlist");
		
		items = new String[alPlaylists.size()];
		items = alPlaylists.toArray(items);
		
		 ArrayAdapter<String> arrayAdapter = 
         new ArrayAdapter<String>(this, 
	                 android.R.layout.select_dialog_item);
		 
		for (String item : alPlaylists)
		{
			arrayAdapter.add(item);
		}
		
		builder.setAdapter(arrayAdapter, 
	    	new DialogInterface.OnClickListener() 
			{
			 @Override
			 public void onClick(DialogInterface dialogInterface, int which)
			 {
				// The match ignores case, so any entry spelled like the create label, in any case,
				// opens the create dialog instead of adding the song.
				if (items[which].equalsIgnoreCase("Create New Playlist"))
				{
					showCreateNewPlaylistDialog(listPosition);
				}
				else
				{
					if (playlistRetriever.addSong(alAudio.
							get(listPosition), items[which]))
					{
						Toast.makeText(MusicPlayerAct.this, "'" +
								alAudio.get(listPosition).getStrTitle() + "' song added to '" 
									+ items[which] + "' playlist successfully", Toast.LENGTH_SHORT).show();
					}
				}
			    
				dialogInterface.dismiss();
				dialogInterface.cancel();	
			 }
		  });
	 
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
	    {
			@Override
			 public void onClick(DialogInterface dialogInterface, int which)
			 {
			    dialogInterface.dismiss();
				dialogInterface.cancel();
			 }
        });

        builder.show();
	}
	
	/**
	 * Must be called before the activity starts, because onCreate reads the static field only
	 * once.
	 */
	public static void initSongListAct(MusicPlayerEntity musicPlayerEntity)     //initiate
	{
		MusicPlayerAct.musicPlayerEntity = musicPlayerEntity;
	}
	
	@Override
    protected void onStart() 
    {
		super.onStart();
		try
		{
			// Starts analytics tracking for this screen, and onStop ends it. Failures at start are
			// only printed.
			AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Music Player Screen");
		}
		catch (Exception e){e.printStackTrace();}
    }
	
	@Override
    protected void onStop() 
    {
		AnalyticsHelper.getInstance(this).onStop("Music Player Screen");
        super.onStop();
    }	
	
	/**
	 * Orders songs by title with String.compareTo, which is case-sensitive and compares UTF-16
	 * code units, so "Zed" sorts before "apple".
	 */
	public class AudioClsComparator implements Comparator<AudioCls> 
	{ 
	    @Override
		public int compare(AudioCls audiocls1, AudioCls audiocls2) 
	    {
	    	String strTitle1 = audiocls1.getStrTitle();
	        String strTitle2 = audiocls2.getStrTitle();

	        //ascending order
	        return strTitle1.compareTo(strTitle2);
	    }
	}
}
