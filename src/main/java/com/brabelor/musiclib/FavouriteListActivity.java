/*
 * Lists the songs stored in the favourites database and reacts to taps on each row's icons. The
 * entity with layouts, ids and flags comes through initFavouriteListEntity before launch. onResume
 * reloads the list from the database and registers this screen as the favourite highlight
 * listener. Each icon carries its row position as a tag, which onClick uses to find the song, and
 * every tap ends by redrawing the list. getView chooses the icons and progress bar from each
 * song's download progress.
 */
package com.brabelor.musiclib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.downloadmanager.android.Downloader;
import com.brabelor.entity.FavouriteListEntity;
import com.brabelor.helper.FavouriteHighlightListener;
import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * The favourite songs: each row plays its song (the favourites then become the player's list),
 * removes it from the favourites, and downloads or cancels its download.
 */
public class FavouriteListActivity extends BaseActivity implements FavouriteHighlightListener, View.OnClickListener {
	/** 1 while the favourites are the list being played, 0 otherwise. */
	public static int FAVOURITE_LIST_ID = 0;
	static FavouriteListEntity favouriteListEntity;

	FavouriteListEntity mEntity;
	ArrayList<AudioCls> alFavourites = new ArrayList<AudioCls>();
	FavouriteAdapter adapter;
	/**
	 * Row whose title gets the highlight colour; -1 means none.
	 */
	int iHighlightPosition = -1;

	public static void initFavouriteListEntity(FavouriteListEntity entity) {
		favouriteListEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childActivity = FavouriteListActivity.class;
		mEntity = favouriteListEntity;
		if (finishWithoutEntity(mEntity)) {
			return;
		}
		bExitFromHere = mEntity.Exit_From_Here;
		setContentView(mEntity.res_layout_favourite_list_screen);
		txtvwHeaderTitle.setText(mEntity.headerText);
		adapter = new FavouriteAdapter();
		((ListView) findViewById(mEntity.res_id_favourite_listview)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter stays null when onCreate returned early without an entity, so nothing is loaded
		// then.
		if (adapter != null) {
			FavHighlightListener = this;
			// Reloaded on every resume so the list matches the database each time the screen
			// returns.
			alFavourites = databaseHelper_Favourites.getAllSongs();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeHighlightFavOnListItems() {
		iHighlightPosition = -1;
		adapter.notifyDataSetChanged();
	}

	/** A row icon; its tag holds the song's position. */
	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		AudioCls audio = alFavourites.get(position);
		int id = view.getId();
		if (id == mEntity.res_id_imgvwListPlayPauseID) {
			if (mEntity.showAdOnFavListItemClicked) {
				showFullScreenAd();
			}
			// Marks the favourites as the playing list, so later removals here also update
			// alBaseAudio.
			FAVOURITE_LIST_ID = 1;
			playFromList(alFavourites, position);
			iHighlightPosition = position;
		} else if (id == mEntity.res_id_favourite_icon) {
			databaseHelper_Favourites.removeSong(audio.getiId());
			alFavourites = databaseHelper_Favourites.getAllSongs();
			// The shared playlist is swapped for the reloaded list only while the favourites are
			// being played.
			if (FAVOURITE_LIST_ID == 1) {
				alBaseAudio = alFavourites;
			}
			// Positions shift after a removal, so any highlight is dropped rather than left on the
			// wrong row.
			iHighlightPosition = -1;
			mUtilities.showToast(this, "'" + audio.getStrTitle() + "' removed from favourites");
		} else if (id == mEntity.res_id_imgvwItemDownloadID) {
			downloadSong(audio);
		} else if (id == mEntity.res_id_imgvwDownloadCancel) {
			// Downloads are keyed by the song id as a string, the same key getView reads progress
			// with.
			Downloader.cancel(String.valueOf(audio.getiId()));
		}
		adapter.notifyDataSetChanged();
	}

	class FavouriteAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return alFavourites.size();
		}

		@Override
		public Object getItem(int position) {
			return alFavourites.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavouriteListEntity e = mEntity;
			// Recycled rows are reused, but every view is set again below, so nothing from an
			// earlier song carries over.
			if (convertView == null) {
				convertView = LayoutInflater.from(FavouriteListActivity.this).inflate(e.res_layout_favourite_list_item,
						parent, false);
			}
			AudioCls audio = alFavourites.get(position);
			TextView title = (TextView) convertView.findViewById(e.res_id_txtvwSongTitle);
			title.setText(audio.getStrTitle());
			title.setTextColor(position == iHighlightPosition ? e.res_color_item_highlight : e.res_color_item_normal);
			((TextView) convertView.findViewById(e.res_id_txtvwSongArtist)).setText(e.bShowAlbumName
					? audio.getStrArtist() + " - " + audio.getStrAlbum() : audio.getStrArtist());
			// A negative progress means no active download: the bar hides and the download icon
			// shows. At 0 or more, the bar and the cancel icon show instead.
			int progress = Downloader.getProgress(String.valueOf(audio.getiId()));
			ProgressBar progressBar = (ProgressBar) convertView.findViewById(e.res_id_progBarDownload);
			progressBar.setVisibility(progress >= 0 ? View.VISIBLE : View.GONE);
			progressBar.setProgress(progress);
			initIcon(convertView, e.res_id_imgvwListPlayPauseID, e.Item_Play_Pause_Required, e.res_drawable_list_play,
					position);
			initIcon(convertView, e.res_id_favourite_icon, e.Favourite_Required, e.res_drawable_favourite_selected,
					position);
			// At most one of the download and cancel icons is visible, and neither is when
			// Item_Download_Required is false.
			initIcon(convertView, e.res_id_imgvwItemDownloadID, e.Item_Download_Required && progress < 0, 0, position);
			initIcon(convertView, e.res_id_imgvwDownloadCancel, e.Item_Download_Required && progress >= 0, 0, position);
			return convertView;
		}

		private void initIcon(View row, int viewId, boolean shown, int imageResId, int position) {
			ImageView icon = (ImageView) row.findViewById(viewId);
			icon.setVisibility(shown ? View.VISIBLE : View.GONE);
			// Zero keeps the layout's own image; the download and cancel icons use it.
			if (imageResId != 0) {
				icon.setImageResource(imageResId);
			}
			// Tag and listener are set even on hidden icons, so onClick can read the position from
			// any of them.
			icon.setTag(position);
			icon.setOnClickListener(FavouriteListActivity.this);
		}
	}
}
