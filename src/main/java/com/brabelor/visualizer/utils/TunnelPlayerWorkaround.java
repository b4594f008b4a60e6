package com.brabelor.visualizer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.brabelor.musiclib.media.BrabelorMediaPlayer;

/**
 * Workaround for tunnel players
 * 
 */
public class TunnelPlayerWorkaround {
	/**
	 * Tag for logging errors.
	 */
	private static final String TAG = "TunnelPlayerWorkaround";

	/**
	 * Property value if tunnel player workaround needs to be enabled.
	 */
	private static final String SYSTEM_PROP_TUNNEL_DECODE_ENABLED = "tunnel.decode";

	/**
	 * Class is non instantiable.
	 */
	private TunnelPlayerWorkaround() {
	}

	/**
	 * Creates a silent media player for the tunnel player workaround.
	 * 
	 * @param context
	 *            The context.
	 * @param dataSource
	 *            The data source for the media player.
	 * @return The media player; it is already released if its setup failed.
	 */
	public static BrabelorMediaPlayer createSilentMediaPlayer(final Context context,
			final String dataSource) {
		BrabelorMediaPlayer mp = null;
		// result turns true only once setup has fully run, so the finally block releases only a
		// player whose setup failed.
		boolean result = false;
		try {
			// If the constructor itself throws, mp stays null and null is returned.
			mp = new BrabelorMediaPlayer();
			mp.setDataSource(dataSource);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			result = true;
		} catch (Exception ex) {
			Log.e(TAG, "createSilentMediaPlayer()", ex);
		} finally {
			// only a player whose setup failed is released
			if (!result && mp != null) {
				try {
					// A failed release is ignored, so the setup error logged above stays the one
					// reported.
					mp.release();
				} catch (IllegalStateException e) {
				}
			}
		}
		return mp;
	}

	/**
	 * Indicates if tunnel player workaround is enabled.
	 * 
	 * @param context
	 *            The context.
	 * @return <code>true</code> if tunnel player workaround is required.
	 */
	public static boolean isTunnelDecodeEnabled(final Context context) {
		// Reads false when the property is not set.
		return SystemPropertiesProxy.getBoolean(context,
				SYSTEM_PROP_TUNNEL_DECODE_ENABLED, false);
	}
}
