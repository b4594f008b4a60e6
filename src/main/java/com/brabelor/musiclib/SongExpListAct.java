/*
 * Shows songs in an ExpandableListView: each group row shows title, artist, chart positions, a
 * selector and download progress, and its single child row carries six action views. The list
 * comes from the SONG_LIST extra or else from getSongs, which subclasses override; the entity
 * passed to initActivity supplies layouts, ids, colours and display flags. All child actions share
 * one onClick, which finds the song through the position stored in the view's tag. On resume the
 * activity registers as highlightListener, so player callbacks can mark the playing row through
 * iHighlightPosition.
 */
package com.brabelor.musiclib;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.downloadmanager.android.Downloader;
import com.brabelor.entity.SongExpListEntity;
import com.brabelor.helper.AnalyticsHelper;
import com.brabelor.helper.HighlightListener;
import com.brabelor.template.AudioCls;
import com.brabelor.utilities.AppConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * The chart list: a group row per song, which expands to its actions: Play, Download, Favourite,
 * Callertune, Cancel and Ringtone.
 */
public class SongExpListAct extends BaseActivity implements HighlightListener, View.OnClickListener {

	/**
	 * Intent extra key for a parcelable ArrayList of AudioCls that takes the place of getSongs.
	 */
	public static final String SONG_LIST = "com.brabelor.musiclib.SONG_LIST";
	/**
	 * Static slot written by initActivity before the activity starts; onCreate copies it into
	 * mEntity.
	 */
	static SongExpListEntity songExpListEntity;

	SongExpListEntity mEntity;
	ArrayList<AudioCls> alSongs;
	ExpandableListView explstvwSongs;
	SongAdapter adapter;
	/**
	 * Group index drawn in the highlight colour, or -1 for none; getGroupView compares each
	 * position with it.
	 */
	int iHighlightPosition = -1;

	/**
	 * Must run before the activity is started; otherwise mEntity is null and onCreate returns
	 * early when finishWithoutEntity returns true.
	 */
	public static void initActivity(SongExpListEntity entity) {
		songExpListEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childActivity = getClass();
		mEntity = songExpListEntity;
		// An early return leaves adapter null, which onResume checks before using it.
		if (finishWithoutEntity(mEntity)) {
			return;
		}
		bExitFromHere = mEntity.Exit_From_Here;
		// The extra takes precedence over getSongs.
		alSongs = getIntent().hasExtra(SONG_LIST) ? getIntent().<AudioCls>getParcelableArrayListExtra(SONG_LIST)
				: getSongs();
		// A null list becomes empty, so the adapter counts and ExpandListener can call size
		// without a null check.
		if (alSongs == null) {
			alSongs = new ArrayList<AudioCls>();
		}
		setContentView(mEntity.res_layout_exp_song_screen);
		explstvwSongs = (ExpandableListView) findViewById(mEntity.res_id_explstvwSongs);
		adapter = new SongAdapter();
		explstvwSongs.setAdapter(adapter);
		explstvwSongs.setOnGroupExpandListener(new ExpandListener());
	}

	/** The songs shown without the SONG_LIST extra. */
	protected ArrayList<AudioCls> getSongs() {
		return alBaseAudio;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped when onCreate returned early; otherwise this screen becomes the highlight target
		// while visible and redraws to pick up changes made while it was away.
		if (adapter != null) {
			setHighlightListener(this);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void highlightOnListItemClicked(int position) {
		// While FAVOURITE_LIST_ID is 1 no row is highlighted here.
		iHighlightPosition = FavouriteListActivity.FAVOURITE_LIST_ID == 1 ? -1 : position;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeHighlightOnListItems() {
		iHighlightPosition = -1;
		adapter.notifyDataSetChanged();
	}

	/** A child row action; the row's tag holds the song's position. */
	@Override
	public void onClick(View view) {
		// The tag was set to the group position in getChildView.
		int position = (Integer) view.getTag();
		AudioCls audio = alSongs.get(position);
		int id = view.getId();
		if (id == mEntity.res_id_txtvwSongPlay) {
			AnalyticsHelper.getInstance(this).TrackEvent("Songs Screen", "Play Clicked", audio.getStrTitle(), null);
			// Set to 0 before playing so that highlightOnListItemClicked below marks this row
			// rather than clearing it.
			FavouriteListActivity.FAVOURITE_LIST_ID = 0;
			playFromList(alSongs, position);
			highlightOnListItemClicked(position);
		} else if (id == mEntity.res_id_txtvwSongDownload) {
			downloadSong(audio);
		} else if (id == mEntity.res_id_txtvwSongFavourite) {
			toggleFavourite(audio);
		} else if (id == mEntity.res_id_txtvwSongCallertune) {
			startActivity(new Intent(this, CallerTuneAct.class).putExtra(CallerTuneAct.SONG, audio));
		} else if (id == mEntity.res_id_txtvwSongCancel) {
			// Cancel only collapses the song's group; nothing else changes.
			explstvwSongs.collapseGroup(position);
		} else if (id == mEntity.res_id_txtvwSongRingtone) {
			setDownloadAsRingtone(audio);
		}
	}

	/** Adds a song to the favourites, up to AppConstants.iFavSongsLimit, or removes it. */
	void toggleFavourite(AudioCls audio) {
		// A song already in favourites is removed even when the count is at the limit; only adding
		// is refused once getCount reaches iFavSongsLimit.
		if (databaseHelper_Favourites.isFavourite(audio.getiId())) {
			databaseHelper_Favourites.removeSong(audio.getiId());
			mUtilities.showToast(this, "'" + audio.getStrTitle() + "' removed from favourites");
		} else if (databaseHelper_Favourites.getCount() >= AppConstants.iFavSongsLimit) {
			mUtilities.showToast(this, "Only " + AppConstants.iFavSongsLimit + " songs can be favourites");
		} else {
			databaseHelper_Favourites.addSong(audio);
			mUtilities.showToast(this, "'" + audio.getStrTitle() + "' added to favourites");
		}
		// Redraws so the child row's favourite colour and drawable follow the new state.
		adapter.notifyDataSetChanged();
	}

	/** Only a downloaded song can be the ringtone. */
	void setDownloadAsRingtone(AudioCls audio) {
		// Only existence is checked; a missing file stops here with a toast asking for a download
		// first.
		File file = Downloader.localFile(audio.getStrTitle());
		if (!file.exists()) {
			mUtilities.showToast(this, "Please download '" + audio.getStrTitle() + "' first");
			return;
		}
		// The copy keeps title and artist but points strSLink at the local path, so setAsRingTone
		// gets a one-item list at index 0 that refers to the file on disk.
		AudioCls local = new AudioCls();
		local.setStrTitle(audio.getStrTitle());
		local.setStrArtist(audio.getStrArtist());
		local.setStrSLink(file.getAbsolutePath());
		ArrayList<AudioCls> list = new ArrayList<AudioCls>();
		list.add(local);
		setAsRingTone(list, 0);
	}

	/** Keeps one song expanded at a time. */
	class ExpandListener implements ExpandableListView.OnGroupExpandListener {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses every other group; with n songs one expansion makes n-1 collapse calls.
			for (int i = 0; i < alSongs.size(); i++) {
				if (i != groupPosition) {
					explstvwSongs.collapseGroup(i);
				}
			}
		}
	}

	class SongAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return alSongs.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each song has exactly one child: the action row.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return alSongs.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return alSongs.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			SongExpListEntity e = mEntity;
			// Reuses convertView; every field below is set on each call, so a recycled row keeps
			// nothing from its earlier song.
			if (convertView == null) {
				convertView = LayoutInflater.from(SongExpListAct.this).inflate(e.res_layout_exp_list_group_item, parent,
						false);
			}
			AudioCls audio = alSongs.get(groupPosition);
			TextView title = (TextView) convertView.findViewById(e.res_id_txtvwSongTitle);
			title.setText(e.setAllCaps ? audio.getStrTitle().toUpperCase() : audio.getStrTitle());
			title.setTextColor(groupPosition == iHighlightPosition ? e.res_color_item_highlight : e.res_color_item_normal);
			((TextView) convertView.findViewById(e.res_id_txtvwSongArtist)).setText(e.bShowAlbumName
					? audio.getStrArtist() + " - " + audio.getStrAlbum() : audio.getStrArtist());
			showPosition((TextView) convertView.findViewById(e.res_id_txtvwPosThisWeek), e.PositionThisWeek_Required,
					"This week: " + audio.getiPosThisWeek());
			showPosition((TextView) convertView.findViewById(e.res_id_txtvwPosLastWeek), e.PositionLastWeek_Required,
					"Last week: " + audio.getiPosLastWeek());
			ImageView selector = (ImageView) convertView.findViewById(e.res_id_imgvwSelector);
			selector.setVisibility(e.Selector_Required ? View.VISIBLE : View.GONE);
			selector.setImageResource(isExpanded ? e.res_drawable_selector_selected : e.res_drawable_selector_normal);
			// Progress is looked up by the song id as a string; a negative value hides the bar,
			// while 0 or more shows it at that value.
			int progress = Downloader.getProgress(String.valueOf(audio.getiId()));
			ProgressBar progressBar = (ProgressBar) convertView.findViewById(e.res_id_progBarDownload);
			progressBar.setVisibility(progress >= 0 ? View.VISIBLE : View.GONE);
			progressBar.setProgress(progress);
			return convertView;
		}

		private void showPosition(TextView textView, boolean required, String text) {
			textView.setVisibility(required ? View.VISIBLE : View.GONE);
			textView.setText(text);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			SongExpListEntity e = mEntity;
			if (convertView == null) {
				convertView = LayoutInflater.from(SongExpListAct.this).inflate(e.res_layout_exp_list_child_item, parent,
						false);
			}
			// All six views share this activity as listener and are told apart by id in onClick;
			// the tag is rewritten on every call, so recycled rows point at the right song.
			int[] actions = { e.res_id_txtvwSongPlay, e.res_id_txtvwSongDownload, e.res_id_txtvwSongFavourite,
					e.res_id_txtvwSongCallertune, e.res_id_txtvwSongCancel, e.res_id_txtvwSongRingtone };
			for (int action : actions) {
				View view = convertView.findViewById(action);
				view.setTag(groupPosition);
				view.setOnClickListener(SongExpListAct.this);
			}
			// Favourite state is read from the database each time the child row is drawn.
			boolean favourite = databaseHelper_Favourites.isFavourite(alSongs.get(groupPosition).getiId());
			TextView txtvwFavourite = (TextView) convertView.findViewById(e.res_id_txtvwSongFavourite);
			txtvwFavourite.setTextColor(favourite ? e.res_color_favourite_selected : e.res_color_favourite_normal);
			txtvwFavourite.setCompoundDrawablesWithIntrinsicBounds(favourite ? e.res_drawable_favourite_selected
					: e.res_drawable_favourite_normal, 0, 0, 0);
			return convertView;
		}
	}
}
