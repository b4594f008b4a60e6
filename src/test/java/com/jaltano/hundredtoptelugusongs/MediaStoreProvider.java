/*
 * Acts as an in-memory content provider. Rows are kept per URI path, and a table is created the
 * first time a path is used. query and delete share one selection matcher: a null selection
 * selects all rows, a selection with "?" compares args[0] with that column's string value, and
 * anything else is treated as "column != 0". insert gives each row an increasing _id and returns
 * the URI with that id appended. update always returns 0 and changes nothing.
 */
package com.jaltano.hundredtoptelugusongs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store for tests: in-memory rows per content path, with the selections the app
 * uses ("column = ?" and "column != 0").
 */
public class MediaStoreProvider extends ContentProvider {
	final Map<String, List<ContentValues>> tables = new HashMap<>();
	/**
	 * One counter serves every table, so _id values are unique across paths.
	 */
	long nextId = 1;

	public List<ContentValues> rows(Uri uri) {
		// The returned list is the live table, so tests that read rows see later inserts and
		// deletes.
		return tables.computeIfAbsent(uri.getPath(), path -> new ArrayList<>());
	}

	private List<ContentValues> select(Uri uri, String selection, String[] args) {
		List<ContentValues> selected = new ArrayList<>();
		for (ContentValues row : rows(uri)) {
			if (selection == null) {
				selected.add(row);
			} else if (selection.contains("?")) {
				// Only the text before the first '=' and only args[0] are used. For example, "name
				// = ?" matches on the column "name".
				String column = selection.substring(0, selection.indexOf('=')).trim();
				if (args[0].equals(row.getAsString(column))) {
					selected.add(row);
				}
			} else if (!"0".equals(String.valueOf(row.get(selection.substring(0, selection.indexOf('!')).trim())))) {
				selected.add(row);
			}
		}
		return selected;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		List<ContentValues> selected = select(uri, selection, args);
		if (projection == null) {
			// Without a projection, the columns come from the first selected row's keys. With no
			// rows there is just "_id", so the cursor still has a column.
			projection = selected.isEmpty() ? new String[] { "_id" } : selected.get(0).keySet().toArray(new String[0]);
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : selected) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The values are copied before _id is put, so the caller's ContentValues is left unchanged
		// and any _id it passed is overwritten.
		ContentValues row = new ContentValues(values);
		row.put("_id", nextId);
		rows(uri).add(row);
		// The post-increment returns a URI with the id just stored, then moves the counter on.
		return Uri.withAppendedPath(uri, String.valueOf(nextId++));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		List<ContentValues> selected = select(uri, selection, args);
		rows(uri).removeAll(selected);
		return selected.size();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
