/*
 * Parcelable value class with an int id and six strings. The two link setters escape spaces as %20
 * and the rest store values unchanged. writeToParcel and readFromParcel move the fields in one
 * shared order that differs from the declaration order.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCls implements Parcelable {
	public VideoCls() {
	}

	public VideoCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Order: id, title, artist, VLink, Tlink, duration, album. Swapping VLink and Tlink here alone
	 * would give each link the other's value.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strTitle = in.readString();
		strArtist = in.readString();
		strVLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strAlbum = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public VideoCls createFromParcel(Parcel in) {
			return new VideoCls(in);
		}

		@Override
		public VideoCls[] newArray(int size) {
			return new VideoCls[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Default to 0 and null strings until a setter or parcel read assigns them.
	 */
	int iId;
	String strAlbum;
	String strArtist, strDura, strTitle, strTlink, strVLink;

	public String getStrAlbum() {
		return strAlbum;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public String getStrDura() {
		return strDura;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public String getStrTlink() {
		return strTlink;
	}

	public String getStrVLink() {
		return strVLink;
	}

	public int getiId() {
		return iId;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setStrTlink(String strTlink) {
		// Only spaces change, e.g. "clip 1.jpg" becomes "clip%201.jpg"; null throws
		// NullPointerException, while a parcel read can still set null.
		this.strTlink = strTlink.replace(" ", "%20");
	}

	public void setStrVLink(String strVLink) {
		this.strVLink = strVLink.replace(" ", "%20");
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strArtist);
		dest.writeString(strVLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strAlbum);
	}
}
