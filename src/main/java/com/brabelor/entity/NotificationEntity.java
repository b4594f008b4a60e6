package com.brabelor.entity;

import android.graphics.Bitmap;

/**
 * The playback notification: icons, texts and the "package/class" component its tap opens.
 */
public class NotificationEntity {
	public boolean Large_Icon;
	public Bitmap Large_Icon_Bitmap;
	public int Small_Icon_Res_ID;
	public String Content_Text, Content_Title, Content_Ticker, HomeActClass;
}
