/*
 * Parcelable value class with a title, three int ids, a link, a flag and a Class reference. All
 * fields are public, but only some have getters and setters. writeToParcel and readFromParcel
 * share one order, and the flag and the Class go through writeValue and readValue, so each carries
 * its own type tag in the parcel.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeItemCls implements Parcelable {
	public HomeItemCls() {
	}

	public HomeItemCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Order: title, Bkg, Icon, moreAppsID, link, flag, Class. Bkg comes before Icon in both
	 * methods even though Icon is declared first.
	 */
	private void readFromParcel(Parcel in) {
		strTitleText = in.readString();
		imgvwBkgResID = in.readInt();
		imgvwIconResID = in.readInt();
		moreAppsID = in.readInt();
		moreAppsLink = in.readString();
		// readValue returns a Boolean that is unboxed on assignment; the written value comes from
		// a primitive, so it is never null.
		more_apps_required = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		itemActivity = (Class<?>) in.readValue(Class.class.getClassLoader());
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public HomeItemCls createFromParcel(Parcel in) {
			return new HomeItemCls(in);
		}

		@Override
		public HomeItemCls[] newArray(int size) {
			return new HomeItemCls[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String strTitleText;
	public int imgvwIconResID = 0;
	public int imgvwBkgResID = 0;

	public boolean more_apps_required = false;

	public int moreAppsID = 0;

	public Class<?> itemActivity;

	public String moreAppsLink;

	public int getImgvwBkgResID() {
		return imgvwBkgResID;
	}

	public int getImgvwIconResID() {
		return imgvwIconResID;
	}

	public Class<?> getItemActivity() {
		return itemActivity;
	}

	public String getStrTitleText() {
		return strTitleText;
	}

	public void setImgvwBkgResID(int imgvwBkgResID) {
		this.imgvwBkgResID = imgvwBkgResID;
	}

	public void setImgvwIconResID(int imgvwIconResID) {
		this.imgvwIconResID = imgvwIconResID;
	}

	public void setItemActivity(Class<?> itemActivity) {
		this.itemActivity = itemActivity;
	}

	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strTitleText);
		dest.writeInt(imgvwBkgResID);
		dest.writeInt(imgvwIconResID);
		dest.writeInt(moreAppsID);
		dest.writeString(moreAppsLink);
		dest.writeValue(more_apps_required);
		dest.writeValue(itemActivity);
	}
}
