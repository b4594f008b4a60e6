/*
 * Plain mutable pair of a name and a long id that, unlike its siblings, is not Parcelable; the id
 * is 0 until set.
 */
package com.brabelor.template;

public class PlaylistCls {
	String strPlaylistName;
	long iPlaylistID;

	public String getStrPlaylistName() {
		return strPlaylistName;
	}

	public long getiPlaylistID() {
		return iPlaylistID;
	}

	public void setStrPlaylistName(String strPlaylistName) {
		this.strPlaylistName = strPlaylistName;
	}

	public void setiPlaylistID(long iPlaylistID) {
		this.iPlaylistID = iPlaylistID;
	}

}
