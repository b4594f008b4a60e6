/*
 * An adapter over a list of AudioCls. It inflates the row layout only for new row views and caches
 * the two text views in a ViewHolder tag. A row takes the highlight colour when its position and
 * title both match BaseActivity's static current song, so the list has to be redrawn whenever that
 * song changes.
 */
package com.brabelor.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelor.entity.MusicPlayerEntity;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * Rows of the device music list: title and artist, the playing song in the highlight colour.
 */
public class MusicPlayerListAdapter extends BaseAdapter {
	final ArrayList<AudioCls> alAudio;
	final Context context;
	final MusicPlayerEntity entity;
	/**
	 * Applied only when a row view is first inflated, so it must be set before the list draws;
	 * recycled rows keep the typeface they were built with.
	 */
	Typeface typeface;

	public static class ViewHolder {
		public TextView txtvwTitle, txtvwArtist;
	}

	/** The highlight listener is the screen itself, which colours rows through ViewHolder. */
	public MusicPlayerListAdapter(ArrayList<AudioCls> alAudio, Context context, MusicPlayerEntity entity,
			HighlightListener highlightListener) {
		this.alAudio = alAudio;
		this.context = context;
		this.entity = entity;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return alAudio.size();
	}

	@Override
	public Object getItem(int position) {
		return alAudio.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a fresh row; otherwise the holder saved in its tag is reused
		// and only the text and colour are set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(entity.res_layout_music_player_list_item, parent, false);
			holder = new ViewHolder();
			holder.txtvwTitle = (TextView) convertView.findViewById(entity.res_id_txtvwTitle);
			holder.txtvwArtist = (TextView) convertView.findViewById(entity.res_id_txtvwArtist);
			if (typeface != null) {
				holder.txtvwTitle.setTypeface(typeface);
				holder.txtvwArtist.setTypeface(typeface);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AudioCls audio = alAudio.get(position);
		holder.txtvwTitle.setText(audio.getStrTitle());
		holder.txtvwArtist.setText(audio.getStrArtist());
		// Both must match, with the title compared ignoring case, so the same title at another
		// position stays unhighlighted.
		boolean playing = position == BaseActivity.iPosition && audio.getStrTitle().equalsIgnoreCase(BaseActivity.strTitle);
		holder.txtvwTitle.setTextColor(playing ? entity.res_color_item_highlight : entity.res_color_item_normal);
		return convertView;
	}
}
