/*
 * Carries one more-apps entry (id, name and link) and lets it travel in Intents and Bundles as a
 * Parcelable. writeToParcel writes id, name and link. CREATOR builds entries through the Parcel
 * constructor, whose readFromParcel reads the fields back in that same order.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * More-apps entry from the chart feed: id, app name and app link.
 */
public class MoreAppsCls implements Parcelable {

	public MoreAppsCls() {
	}

	public MoreAppsCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The reads must keep the order of writeToParcel. A Parcel has no field names, so swapping two
	 * string reads would swap the name and the link.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strAppName = in.readString();
		strAppLink = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public MoreAppsCls createFromParcel(Parcel in) {
			return new MoreAppsCls(in);
		}

		@Override
		public MoreAppsCls[] newArray(int size) {
			return new MoreAppsCls[size];
		}
	};

	/**
	 * 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	int iId;
	String strAppName, strAppLink;

	public int getiId() {
		return iId;
	}

	public String getStrAppName() {
		return strAppName;
	}

	public String getStrAppLink() {
		return strAppLink;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setStrAppName(String strAppName) {
		this.strAppName = strAppName;
	}

	public void setStrAppLink(String strAppLink) {
		this.strAppLink = strAppLink;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strAppName);
		dest.writeString(strAppLink);
	}
}
