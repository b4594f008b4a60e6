package com.brabelor.entity;

/**
 * Configuration of the caller tune screen and its carrier popup.
 */
public class CallerTuneEntity {
	public int res_layout_callertune, res_id_txtvwCarrier, res_id_btnActivate, res_id_txtvwSongTitle;
	public int res_layout_popup_list_item, res_id_txtvwCarrierItem;
	public int res_layout_callertune_custom_popup_screen, res_id_lstvwDropDown;
}
