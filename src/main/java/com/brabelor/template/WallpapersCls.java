/*
 * Parcelable value class with an int id and two link strings whose setters escape spaces as %20;
 * the parcel order is id, WLink, TLink in both directions.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpapersCls implements Parcelable{

	public WallpapersCls() {
	}
	
	public WallpapersCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reading straight from the parcel skips the setters, so values keep whatever form they had
	 * when written.
	 */
	private void readFromParcel(Parcel in) {
		iId=in.readInt();
		strWLink=in.readString();
		strTLink=in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public WallpapersCls createFromParcel(Parcel in) {
	        return new WallpapersCls(in); 
	    }

	    public WallpapersCls[] newArray(int size) {
	        return new WallpapersCls[size];
	    }
	    
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	int iId;
	String strWLink,strTLink;
	
	public String getStrTLink() {
		return strTLink;
	}
	
	public String getStrWLink() {
		return strWLink;
	}

	public int getiId() {
		return iId;
	}
	
	public void setStrTLink(String strTLink) {
		// For example, "wall 01.jpg" becomes "wall%2001.jpg"; a null argument throws
		// NullPointerException.
		this.strTLink =strTLink.replace(" ", "%20");
	}
	
	public void setStrWLink(String strWLink) {
		this.strWLink =strWLink.replace(" ", "%20");
	}
	
	public void setiId(int iId) {
		this.iId = iId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strWLink);
		dest.writeString(strTLink);
	}
}
