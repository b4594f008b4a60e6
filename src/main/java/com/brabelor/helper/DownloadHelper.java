package com.brabelor.helper;

import android.content.Context;
import android.os.Environment;

import com.brabelor.utilities.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps copies of server files in the app's folder on external storage.
 */
public class DownloadHelper {
	/** The app's folder on external storage, set by setDirectory. */
	public static String strDirectory = "";
	final Context context;

	public DownloadHelper(Context context) {
		this.context = context;
	}

	public void setDirectory(String directory) {
		strDirectory = directory;
	}

	/** Copies a server file into the folder under its own name; false when storage or server fails. */
	public boolean CopyXmlFileFromServer(String strUrl) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		File directory = new File(Environment.getExternalStorageDirectory(), strDirectory);
		directory.mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(directory, strUrl.substring(strUrl.lastIndexOf('/') + 1)));
			copy(in, out);
			return true;
		} catch (Exception e) {
			MyLog.d("DownloadHelper", "copy failed: " + e);
			return false;
		}
	}

	/** Copies a stream into another and closes both. */
	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
