/*
 * Parcelable value class with an int id and three strings, used as the element type of the
 * AudioCls list; its setters store values unchanged.
 */
package com.brabelor.template;

import android.os.Parcel;
import android.os.Parcelable;

public class CallerTuneCls implements Parcelable {
	public CallerTuneCls() {
	}

	public CallerTuneCls(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads in the same order writeToParcel writes: id, NP_Name, SmsNo, SmsCode; changing one side
	 * without the other misreads every later field.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strNP_Name = in.readString();
		strSmsNo = in.readString();
		strSmsCode = in.readString();
	}

	/**
	 * AudioCls.readFromParcel rebuilds its list elements through this creator, found through the
	 * CallerTuneCls class loader.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public CallerTuneCls createFromParcel(Parcel in) {
			return new CallerTuneCls(in);
		}

		@Override
		public CallerTuneCls[] newArray(int size) {
			return new CallerTuneCls[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Default to 0 and null until a setter or parcel read assigns them.
	 */
	int iId;
	String strNP_Name;
	String strSmsNo;
	String strSmsCode;

	public String getStrNP_Name() {
		return strNP_Name;
	}

	public String getStrSmsCode() {
		return strSmsCode;
	}

	public String getStrSmsNo() {
		return strSmsNo;
	}

	public int getiId() {
		return iId;
	}

	public void setStrNP_Name(String strNP_Name) {
		this.strNP_Name = strNP_Name;
	}

	public void setStrSmsCode(String strSmsCode) {
		this.strSmsCode = strSmsCode;
	}

	public void setStrSmsNo(String strSmsNo) {
		this.strSmsNo = strSmsNo;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strNP_Name);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
	}
}
