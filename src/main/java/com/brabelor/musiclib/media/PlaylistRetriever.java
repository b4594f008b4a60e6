/*
 * Wraps MediaStore playlist queries on external storage: listing names, creating a playlist and
 * appending a song. Both writes go through findPlaylistId, which matches the exact name and
 * returns -1 when none exists; addPlaylist requires -1 and addSong requires a real id. Each cursor
 * is closed before its method returns.
 */
package com.brabelor.musiclib.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * Lists, creates and fills the device's MediaStore playlists.
 */
public class PlaylistRetriever {
	final ContentResolver contentResolver;

	public PlaylistRetriever(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	public ArrayList<String> getAllPlaylists() {
		ArrayList<String> names = new ArrayList<String>();
		Cursor cursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists.NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
			cursor.close();
		}
		return names;
	}

	/** Creates a playlist; an empty or existing name is refused. */
	public boolean addPlaylist(String name) {
		// A name of only spaces is refused; a null name throws NullPointerException at trim.
		if (name.trim().length() == 0 || findPlaylistId(name) != -1) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		// Success means the provider returned a uri for the new row.
		return contentResolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values) != null;
	}

	/** Appends a song to the named playlist. */
	public boolean addSong(AudioCls audio, String name) {
		long id = findPlaylistId(name);
		if (id == -1) {
			return false;
		}
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", id);
		Cursor cursor = contentResolver.query(members, null, null, null, null);
		// PLAY_ORDER is one more than the member count: a playlist with 3 members gives the new
		// song 4, and a null member cursor counts as 0, giving 1.
		int count = cursor == null ? 0 : cursor.getCount();
		if (cursor != null) {
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audio.getiId());
		values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, count + 1);
		return contentResolver.insert(members, values) != null;
	}

	private long findPlaylistId(String name) {
		// -1 means not found; if several playlists share the name, the first row returned is used.
		long id = -1;
		Cursor cursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID }, MediaStore.Audio.Playlists.NAME + " = ?",
				new String[] { name }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				id = cursor.getLong(0);
			}
			cursor.close();
		}
		return id;
	}
}
