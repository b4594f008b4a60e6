/*
 * Plain public values that describe the device music list screen, its banners and its behaviour
 * flags.
 */
package com.brabelor.entity;

import android.graphics.Typeface;

/**
 * Configuration of the device music player screen, its rows and its banner.
 */
public class MusicPlayerEntity {
	public int res_layout_music_player_screen, res_id_lstvwSongs;
	public int res_layout_music_player_list_item, res_id_txtvwTitle, res_id_txtvwArtist;
	/**
	 * MusicPlayerListAdapter passes these straight to setTextColor, so they hold colour values,
	 * not resource ids.
	 */
	public int res_color_item_highlight, res_color_item_normal;
	public int res_id_inmobi_banner, res_id_admob_banner;
	public String headerText, inmobi_appid;
	public boolean Typeface_Required, Exit_From_Here, showAdOnSongListItemClicked, showAdOnActivityLaunch;
	public boolean inMobiAdRequired, adMobAdRequired;
	public Typeface typeface;
}
