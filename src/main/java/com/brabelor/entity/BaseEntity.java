package com.brabelor.entity;

/**
 * Configuration of the player bar that every library screen shares: layout, view ids, images,
 * share texts and the optional features.
 */
public class BaseEntity {
	public int baseLayoutid, linlayMainid, adviewId, txtvwtitleid, txtvwHeaderTitleid, skBarId;
	public int imgvwplaypauseid, imgvwprevid, imgvwnextid, imgvwDownloadID, imgvwRepeatID;
	public int txtvwCurrTimeID, txtvwTotalTimeID, res_id_imgvwRegister;
	public int imgPauseResID, imgPlayResID, appiconid, imgDownloadResID;
	public int imgRepeatOffResID, imgRepeatOneResID, imgRepeatAllResID;
	public int customPopupId, popupItemId, lstvwpopupId, txtvwpopupID;
	public boolean Share_Required, Song_Repeat_Required, showVisualizer, IN_APP_REQUIRED;
	public boolean Play_First_Song, Play_Other_Song, Popup_Window_Required, Song_Notification_Required;
	public boolean showAdOnNextBtnClicked, showAdOnPrevBtnClicked, showAdOnPopupOpened;
	public String EXTRA_SUBJECT, EXTRA_TEXT, EXTRA_TITLE, SHARE_TYPE, CHOOSER_TITLE, app_name;
	public NotificationEntity notificationEntity;
}
