package com.brabelor.utilities;

/**
 * This class contains all static strings that are commonly used by App
 */
public class AppConstants {


	
	/**
	 * Fields here are public and not final, so any class can change them at runtime. The base
	 * address keeps its trailing slash.
	 */
	public static String strSeverLink="http://uat.musicserver.example/";
	//------------- Key For Twitter---------------------
	public static String twitter_consumer_key = "";
	public static String twitter_secret_key = "";
	// Constant value for twitter callback value...
	public static String CALLBACK_URL = "";


	//Key for flurry analytics
	public static String Flurry_Key = "";
	public static String Flurry_Key_Tablet = "";


	
	// Facebook App ID
	public static String Facebook_App_ID = "";

	public static String Google_Analytics_ID = "";
	public static String App_Playstore_Link_twitter = "";
	public static String ApplicationProductCode = "";
	
	/**
	 * These have no initial value and stay null until assigned. FullScreenAdRunnable passes the
	 * interstitial ID straight to setAdUnitId.
	 */
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
	public static String ADMOB_BANNER_AD_UNIT_ID;
	public static int Error_Code=0;


	public static String NetworkErrorMessage = "Internet connection not available";
	public static String ServerErrorMessage = "Server not responding, Please try later.";
	public static String DataNotAvailable = "Data not available, Please try later.";
	public static String SongsNotAvailable = "Current playlist is empty.";
	public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";
	public static String EntityNotAvailable = "Please Exit and re-open the App.";
	public static String DialogTitle = "Info";

	/**
	 * Plain ints with no unit stated here; they can be reassigned like the other fields.
	 */
	public static int iFavSongsLimit=50;
	public static int iAdsAfterTimeLimit=90;
}
