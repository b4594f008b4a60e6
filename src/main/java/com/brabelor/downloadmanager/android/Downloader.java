/*
 * Each song download runs on its own thread and is registered in a shared map keyed by song id, so
 * the same id cannot start twice. The thread streams the response into a ".part" file and updates
 * a volatile percentage, which getProgress reads and which is posted to the listener whenever it
 * changes. Cancel and pauseAll only set a stop status, which the copy loop checks before each
 * read. At the end the part file is renamed to the final name or deleted, the entry leaves the
 * map, and a status message is posted on the main thread.
 */
package com.brabelor.downloadmanager.android;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brabelor.helper.DownloadHelper;
import com.brabelor.musiclib.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads songs into the app's folder on external storage, one background thread each, and tells
 * the screen in front (listener) of progress and status on the main thread.
 */
public class Downloader implements Runnable {

	/**
	 * The outcome reported once a download ends; FAILED is the default whenever no other outcome
	 * is reached.
	 */
	public enum DownloadStatus {
		COMPLETED, FAILED, CANCELLED, PAUSED
	}

	/** The screen in front; BaseActivity sets it on resume. */
	public static BaseActivity listener;
	/**
	 * Every access synchronizes on this map itself; insertion order makes getActiveIds list
	 * downloads in the order they started, and an entry leaves only when its run ends.
	 */
	static final Map<String, Downloader> downloads = new LinkedHashMap<String, Downloader>();
	/**
	 * Bound to the main looper, so callbacks posted from download threads reach the listener on
	 * the UI thread.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	final String id, strUrl, strTitle;
	/**
	 * Set by the UI thread and read by the download thread, hence volatile; null means keep
	 * copying.
	 */
	volatile DownloadStatus stopStatus;
	/**
	 * Stays 0 when the server sends no content length.
	 */
	volatile int progress;

	Downloader(String id, String strUrl, String strTitle) {
		this.id = id;
		this.strUrl = strUrl;
		this.strTitle = strTitle;
	}

	/** Where a song's download is kept, named after its title. */
	public static File localFile(String title) {
		// Characters other than letters, digits, dot, underscore and hyphen become underscores, so
		// "My Song!" gives "My_Song_.mp3"; different titles can share one file.
		return new File(Environment.getExternalStorageDirectory(),
				DownloadHelper.strDirectory + "/" + title.replaceAll("[^A-Za-z0-9._-]", "_") + ".mp3");
	}

	/** Starts a download unless that song is already downloading. */
	public static boolean start(String id, String strUrl, String strTitle) {
		// The check and the put sit under one lock, so two calls with the same id cannot both
		// start; a duplicate returns false and leaves the running download alone.
		synchronized (downloads) {
			if (downloads.containsKey(id)) {
				return false;
			}
			Downloader downloader = new Downloader(id, strUrl, strTitle);
			downloads.put(id, downloader);
			new Thread(downloader).start();
			return true;
		}
	}

	public static ArrayList<String> getActiveIds() {
		synchronized (downloads) {
			// A copy, so callers can iterate without holding the lock.
			return new ArrayList<String>(downloads.keySet());
		}
	}

	/** Progress in percent of a running download, or -1 when that song is not downloading. */
	public static int getProgress(String id) {
		synchronized (downloads) {
			Downloader downloader = downloads.get(id);
			return downloader == null ? -1 : downloader.progress;
		}
	}

	public static void cancel(String id) {
		// Does nothing for an id that is not downloading; the stop is seen only after the current
		// read returns.
		stop(id, DownloadStatus.CANCELLED);
	}

	public static void pauseAll() {
		// Works on a snapshot, so a download started during the loop keeps running.
		for (String id : getActiveIds()) {
			stop(id, DownloadStatus.PAUSED);
		}
	}

	private static void stop(String id, DownloadStatus status) {
		synchronized (downloads) {
			Downloader downloader = downloads.get(id);
			if (downloader != null) {
				downloader.stopStatus = status;
			}
		}
	}

	@Override
	public void run() {
		File target = localFile(strTitle);
		// The final file appears only through the rename, so an existing localFile means a
		// complete download.
		File part = new File(target.getPath() + ".part");
		// Any exception or non-200 response leaves this value, so both end as FAILED.
		DownloadStatus status = DownloadStatus.FAILED;
		try {
			target.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// -1 when the length is unknown, which turns off progress reporting below.
				long length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					long total = 0;
					int read;
					while (stopStatus == null && (read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
						total += read;
						// The long product avoids int overflow: with length 5,000,000 and total
						// 2,500,000 the percent is 50, and it is posted only when the whole
						// percent changes.
						if (length > 0 && (int) (total * 100 / length) != progress) {
							progress = (int) (total * 100 / length);
							postProgress(progress);
						}
					}
				} finally {
					in.close();
					out.close();
				}
				// A stop wins even if every byte was read; a failed rename counts as FAILED.
				status = stopStatus != null ? stopStatus : part.renameTo(target) ? DownloadStatus.COMPLETED
						: DownloadStatus.FAILED;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (status != DownloadStatus.COMPLETED) {
			// Cancelled and paused downloads lose their partial data too, so a paused song starts
			// again from zero.
			part.delete();
		}
		synchronized (downloads) {
			// Removed before the status is posted, so the listener's getDownloadingList no longer
			// counts this download.
			downloads.remove(id);
		}
		// A paused download reads, for example, "Download of 'X' paused".
		postStatus(status, status == DownloadStatus.COMPLETED ? "'" + strTitle + "' downloaded successfully"
				: status == DownloadStatus.FAILED ? "Download of '" + strTitle + "' failed, Please try later."
						: "Download of '" + strTitle + "' " + status.name().toLowerCase());
	}

	/**
	 * The listener is read when the post runs, not when it is queued, so the screen in front at
	 * that moment gets it; a null listener skips it.
	 */
	private void postProgress(final int percent) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onItemDownloadProgressChanged(id, percent);
				}
			}
		});
	}

	/**
	 * Posted after the map entry is gone; like progress, it goes to whatever listener is set when
	 * it runs.
	 */
	private void postStatus(final DownloadStatus status, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onDownloadStatusChanged(status, message, id);
				}
			}
		});
	}
}
