/*
 * Parcelable value class with an int id and four strings, written and read in one fixed order; the
 * Tlink setter escapes spaces and the other setters store values unchanged.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumCls implements Parcelable {
	int iId;
	String strTitle;
	String strTlink;
	String strXlink;
	String strCategory;

	public AlbumCls() {
	}

	public AlbumCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Must mirror writeToParcel exactly: id, title, Tlink, category, Xlink. Category comes before
	 * Xlink in both methods, unlike the field declarations.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strTitle = in.readString();
		strTlink = in.readString();
		strCategory = in.readString();
		strXlink = in.readString();
	}

	/**
	 * Android looks this static field up by the name CREATOR to rebuild instances and arrays.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public AlbumCls createFromParcel(Parcel in) {
			return new AlbumCls(in);
		}

		@Override
		public AlbumCls[] newArray(int size) {
			return new AlbumCls[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public String getStrTlink() {
		return strTlink;
	}

	public String getStrXlink() {
		return strXlink;
	}

	public int getiId() {
		return iId;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setStrTlink(String strTlink) {
		// Only spaces are escaped, e.g. "my pic.jpg" becomes "my%20pic.jpg"; a null argument
		// throws NullPointerException.
		this.strTlink = strTlink.replace(" ", "%20");
	}

	public void setStrXlink(String strXlink) {
		this.strXlink = strXlink;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strTlink);
		dest.writeString(strCategory);
		dest.writeString(strXlink);
	}

}
