package com.brabelor.entity;

/**
 * Configuration of the expandable chart list: the screen, its group row and its child row of
 * actions. The res_color fields hold colour values, not resource ids.
 */
public class SongExpListEntity {
	public int res_layout_exp_song_screen, res_id_explstvwSongs;
	public int res_layout_exp_list_group_item, res_id_txtvwSongTitle, res_id_txtvwSongArtist;
	public int res_id_txtvwPosThisWeek, res_id_txtvwPosLastWeek, res_id_progBarDownload;
	public int res_id_imgvwSelector, res_drawable_selector_normal, res_drawable_selector_selected;
	public int res_layout_exp_list_child_item, res_id_txtvwSongPlay, res_id_txtvwSongDownload;
	public int res_id_txtvwSongFavourite, res_id_txtvwSongCallertune, res_id_txtvwSongCancel;
	public int res_id_txtvwSongRingtone;
	public int res_color_item_highlight, res_color_item_normal;
	public int res_drawable_favourite_normal, res_drawable_favourite_selected;
	public int res_color_favourite_normal, res_color_favourite_selected;
	public boolean Selector_Required, setAllCaps, Exit_From_Here, bShowAlbumName;
	public boolean PositionThisWeek_Required, PositionLastWeek_Required;
}
