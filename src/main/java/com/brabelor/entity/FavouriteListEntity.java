/*
 * Holds the layout, view, colour and drawable ids of the favourites list and its rows, with flags
 * that choose which row actions are shown and whether a row click shows an ad.
 */
package com.brabelor.entity;

/**
 * Configuration of the favourites screen and its rows.
 */
public class FavouriteListEntity {
	public int res_layout_favourite_list_screen, res_layout_favourite_list_item, res_id_favourite_listview;
	public int res_color_item_highlight, res_color_item_normal, res_drawable_list_play;
	public int res_id_imgvw_listplaypause, res_id_imgvwListPlayPauseID;
	public int res_id_txtvwSongTitle, res_id_txtvwSongArtist, res_id_progBarDownload;
	public int res_id_imgvwItemDownloadID, res_id_imgvwDownloadCancel, res_id_favourite_icon;
	/**
	 * The favourite icon's two states, not selected and selected.
	 */
	public int res_drawable_favourite_normal, res_drawable_favourite_selected;
	public String headerText;
	public boolean Item_Ringtone_Required, Item_Download_Required, Item_Play_Pause_Required;
	public boolean Exit_From_Here, Favourite_Required, showAdOnFavListItemClicked, bShowAlbumName;
}
