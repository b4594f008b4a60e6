/*
 * Parcelable value class holding an id, two week positions, ten strings and a list of
 * CallerTuneCls objects. Setters for the link fields escape spaces as %20 and the others store
 * values unchanged. writeToParcel and readFromParcel must agree field for field, since Parcel data
 * carries no names.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AudioCls implements Parcelable {

	public AudioCls() {
	}

	public AudioCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads three ints (id, this week, last week), then ten strings from title through SLinkLow,
	 * then the list; adding a field to one method but not the other shifts every later value.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		iPosThisWeek = in.readInt();
		iPosLastWeek = in.readInt();
		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strComposer = in.readString();
		strSLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strSLinkHigh = in.readString();
		strSLinkMid = in.readString();
		strSLinkLow = in.readString();
		// The CallerTuneCls class loader is needed to recreate its Parcelable elements, and a list
		// written as null comes back null.
		alCallerTuneCls = in
				.readArrayList(CallerTuneCls.class.getClassLoader());
	}

	/**
	 * Android finds this by the name CREATOR; newArray returns an array of nulls of the given
	 * size.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public AudioCls createFromParcel(Parcel in) {
			return new AudioCls(in);
		}

		@Override
		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	ArrayList<CallerTuneCls> alCallerTuneCls;
	String strAlbum;

	String strArtist;
	String strComposer;
	String strDura;
	/**
	 * Defaults that hold until a setter or parcel read runs: id -1 and both positions 0.
	 */
	int iId = -1, iPosThisWeek = 0, iPosLastWeek = 0;

	String strSLink, strTlink;

	String strSLinkHigh, strSLinkMid, strSLinkLow;

	String strTitle;

	public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
		return alCallerTuneCls;
	}

	public String getStrAlbum() {
		return strAlbum;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public String getStrComposer() {
		return strComposer;
	}

	public String getStrDura() {
		return strDura;
	}

	public String getStrSLink() {
		return strSLink;
	}

	public String getStrSLinkHigh() {
		return strSLinkHigh;
	}

	public String getStrSLinkLow() {
		return strSLinkLow;
	}

	public String getStrSLinkMid() {
		return strSLinkMid;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public String getStrTlink() {
		return strTlink;
	}

	public int getiId() {
		return iId;
	}

	public int getiPosLastWeek() {
		return iPosLastWeek;
	}

	public int getiPosThisWeek() {
		return iPosThisWeek;
	}

	public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
		// Stores the caller's list itself, so later changes to that list show through this object.
		this.alCallerTuneCls = alCallerTuneCls;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public void setStrSLink(String strSLink) {
		// For example, "song one.mp3" becomes "song%20one.mp3". Every other character, including
		// an existing %20, stays as it is, and a null argument throws NullPointerException.
		this.strSLink = strSLink.replace(" ", "%20");
	}

	public void setStrSLinkHigh(String strSLinkHigh) {
		this.strSLinkHigh = strSLinkHigh.replace(" ", "%20");
	}

	public void setStrSLinkLow(String strSLinkLow) {
		this.strSLinkLow = strSLinkLow.replace(" ", "%20");
	}

	public void setStrSLinkMid(String strSLinkMid) {
		this.strSLinkMid = strSLinkMid.replace(" ", "%20");
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink.replace(" ", "%20");
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setiPosLastWeek(int iPosLastWeek) {
		this.iPosLastWeek = iPosLastWeek;
	}

	public void setiPosThisWeek(int iPosThisWeek) {
		this.iPosThisWeek = iPosThisWeek;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeInt(iPosThisWeek);
		dest.writeInt(iPosLastWeek);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strSLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strSLinkHigh);
		dest.writeString(strSLinkMid);
		dest.writeString(strSLinkLow);
		// writeList writes each CallerTuneCls element through its own writeToParcel.
		dest.writeList(alCallerTuneCls);
	}

}
