/*
 * Stores favourite songs in one SQLite table keyed by a unique song id. addSong replaces any row
 * with the same id, so adding a song twice keeps one row. Each method gets the database from
 * SQLiteOpenHelper on every call and closes its cursor. getAllSongs rebuilds AudioCls objects by
 * column position, so the read code depends on the order of COLUMNS.
 */
package com.brabelor.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * The favourite songs, kept in SQLite with what a song needs to play again.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	static final String TABLE = "favourites";
	/**
	 * getAllSongs reads by index 0 to 9, so this order must match its setter calls.
	 */
	static final String[] COLUMNS = { "id", "title", "album", "artist", "composer", "slink", "tlink",
			"dura", "pos_this_week", "pos_last_week" };

	public DatabaseHelper(Context context) {
		// With onUpgrade empty, raising this version would keep the old table as it is.
		super(context, "favourites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE id is what makes the CONFLICT_REPLACE in addSong replace a row instead of
		// adding a second one.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER UNIQUE, title TEXT, album TEXT, artist TEXT,"
				+ " composer TEXT, slink TEXT, tlink TEXT, dura TEXT, pos_this_week INTEGER, pos_last_week INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addSong(AudioCls audio) {
		ContentValues values = new ContentValues();
		values.put("id", audio.getiId());
		values.put("title", audio.getStrTitle());
		values.put("album", audio.getStrAlbum());
		values.put("artist", audio.getStrArtist());
		values.put("composer", audio.getStrComposer());
		values.put("slink", audio.getStrSLink());
		values.put("tlink", audio.getStrTlink());
		values.put("dura", audio.getStrDura());
		values.put("pos_this_week", audio.getiPosThisWeek());
		values.put("pos_last_week", audio.getiPosLastWeek());
		// REPLACE deletes the old row and inserts a new one, so a re-added favourite moves to the
		// end of the rowid order in getAllSongs.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removeSong(int id) {
		// Removing an id that is not stored changes nothing.
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}

	public boolean isFavourite(int id) {
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "id = ?", new String[] { String.valueOf(id) },
				null, null, null);
		// False on an empty result, so an unknown id is not a favourite.
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	public int getCount() {
		// Counts by fetching every row of the table.
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** The favourites in the order they were added. */
	public ArrayList<AudioCls> getAllSongs() {
		ArrayList<AudioCls> songs = new ArrayList<AudioCls>();
		// Sorting by rowid gives insertion order.
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			AudioCls audio = new AudioCls();
			audio.setiId(cursor.getInt(0));
			audio.setStrTitle(cursor.getString(1));
			audio.setStrAlbum(cursor.getString(2));
			audio.setStrArtist(cursor.getString(3));
			audio.setStrComposer(cursor.getString(4));
			audio.setStrSLink(cursor.getString(5));
			audio.setStrTlink(cursor.getString(6));
			audio.setStrDura(cursor.getString(7));
			audio.setiPosThisWeek(cursor.getInt(8));
			audio.setiPosLastWeek(cursor.getInt(9));
			songs.add(audio);
		}
		cursor.close();
		return songs;
	}
}
