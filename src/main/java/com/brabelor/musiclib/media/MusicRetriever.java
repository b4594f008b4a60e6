/*
 * Queries the external MediaStore audio table for rows whose IS_MUSIC is non-zero and copies each
 * row's id, title, album, artist, file path and duration into an AudioCls, in the order the
 * provider returns them.
 */
package com.brabelor.musiclib.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * Lists the device's music from MediaStore.
 */
public class MusicRetriever {
	final ContentResolver contentResolver;

	public MusicRetriever(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	public ArrayList<AudioCls> getAllAudio() {
		ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
		String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DURATION };
		// No sort order is passed, so the order is the provider's.
		Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
		// A null cursor gives an empty list instead of an exception.
		if (cursor == null) {
			return alAudio;
		}
		while (cursor.moveToNext()) {
			AudioCls audio = new AudioCls();
			// Indexes follow the columns array: 0 is _ID through 5 is DURATION, which is stored as
			// its string form.
			audio.setiId(cursor.getInt(0));
			audio.setStrTitle(cursor.getString(1));
			audio.setStrAlbum(cursor.getString(2));
			audio.setStrArtist(cursor.getString(3));
			audio.setStrSLink(cursor.getString(4));
			audio.setStrDura(cursor.getString(5));
			alAudio.add(audio);
		}
		cursor.close();
		return alAudio;
	}
}
