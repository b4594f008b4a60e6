/*
 * Shows the saved streaming quality, lets the user pick a new one from a single-choice dialog,
 * opens a share chooser for the app and loads a banner ad. onCreate inflates the layout, keeps the
 * activity as the context and reads an optional parcelable list from the launching intent, then
 * initViews binds the views and click listeners. The quality is stored in default shared
 * preferences as one of the names in BaseActivity.StreamingQualityOptionsItems.
 * getSavedQualityIndex turns that name back into a row position, and onQualitySelected turns a
 * chosen row into a name for saveStreamingQuality.
 */
package com.jaltano.hundredtoptelugusongs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.template.MoreAppsCls;
import com.brabelor.utilities.MyLog;

import java.util.ArrayList;

import unnamed.CancelQualityDialogListener;
import unnamed.QualitySelectListener;
import unnamed.ShareAppListener;
import unnamed.ShowQualityDialogListener;

public class SettingsAct extends Activity {

	final String logTag = "SettingsAct";
	TextView qualityText;
	LinearLayout qualityLayout,shareLayout;
	Context context;
	private AdView adView;
	ArrayList<MoreAppsCls> moreAppsList = new ArrayList<MoreAppsCls>();
	
	/**
	 * Writes with commit, which saves synchronously, then updates the label and shows a centred
	 * toast; any exception is printed and swallowed, so the label keeps its old text if the write
	 * throws.
	 */
	private void saveStreamingQuality(String qualityName)
	{
		try {
			SharedPreferences preferences = 
					PreferenceManager.getDefaultSharedPreferences(SettingsAct.this);
            // Store the chosen quality under the streaming quality key
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("com.brabelor.musiclib.STREAMING_QUALITY", qualityName);
            editor.commit();
            qualityText.setText(qualityName);
            Toast mToast = Toast.makeText(this,"Please exit and re-open the app to apply new settings",Toast.LENGTH_LONG);
        	mToast.setGravity(Gravity.CENTER, 0, 0);
    		mToast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initViews()
	{
		qualityText = (TextView) findViewById(R.id.xtxtvwStreamingQuality);
		qualityLayout = (LinearLayout) findViewById(R.id.xlinlayStreamingQuality);
		shareLayout = (LinearLayout) findViewById(R.id.xlinlayShareApp);
		adView = (AdView)this.findViewById(R.id.xadView); 
		qualityLayout.setOnClickListener(new ShowQualityDialogListener(this));
		// A result of -1 means the stored name matches no option, and using it as an array index
		// would throw, so the label keeps its layout text in that case.
		if(getSavedQualityIndex()!=-1)
			qualityText.setText(BaseActivity.StreamingQualityOptionsItems[getSavedQualityIndex()]);
		
		shareLayout.setOnClickListener(new ShareAppListener(this));
		// The ad is loaded last because adView must already be looked up, which needs the layout
		// set in onCreate.
		loadAd();
	}
	private void loadAd()
	{
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the position of the first option whose name equals the stored name, ignoring case.
	 * Nothing saved yet falls back to option 0 and returns 0; if the stored name equals the third
	 * option it returns 2; a name matching no option returns -1.
	 */
	private int getSavedQualityIndex()
	{
		// Look up previous choice in SharedPreference 
    	int savedQualityName = -1;
    	// Retrieve default preferences
    	SharedPreferences mPreferences = 
    		PreferenceManager.getDefaultSharedPreferences(this);
    	String streamingQuality = mPreferences.getString("com.brabelor.musiclib.STREAMING_QUALITY", 
    			BaseActivity.StreamingQualityOptionsItems[0]);
    	int i = 0;
    	for(String itemName : BaseActivity.StreamingQualityOptionsItems)
    	{
    		if(itemName.equalsIgnoreCase(streamingQuality))
    		{
    			savedQualityName = i;
    			break;
    		}
    		i++;
    	}
		
    	return savedQualityName;
	}
		
    /**
     * Create and display the alert dialog that allows the user to change options.
     */
    @SuppressLint("InlinedApi")
	public void showQualityDialog() {
    	
    	Context mContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setTitle("Audio Quality Options");
    	    	   	    	
    	// The saved index preselects the current row, and -1 leaves no row checked.
    	builder.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,
    			   getSavedQualityIndex(),
    			   new QualitySelectListener(this));
    	
    	builder.setNegativeButton("Cancel",new CancelQualityDialogListener(this));
    	
    	// Create the alert dialog using the alert dialog builder
    	builder.show();
    }
    
    /**
     * Only rows 0 to 2 are saved, so the options array needs at least three entries; any other
     * index is ignored.
     */
    public void onQualitySelected(int which)
    {
    	switch(which)
    	{
    		case 0:  saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
    				 break;
    		
    		case 1:  saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);
	 				 break;
	 		
	 		case 2:  saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);
	 				 break;
	 				
	 		default: break;
    	}
    }
        
    /**
     * Reads string resources through the context field, which is only set in onCreate, so this
     * must not run before the activity is created.
     */
    public void shareApp()
    {	
    
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
				.getString(R.string.app_name));
		sharingIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Check out amazing '"
						+ context.getResources().getString(
								R.string.app_name)
						+ "' app by "
						+ context.getResources()
								.getString(R.string.client_name)
						+ " at Google Play Store \n"
						+ context.getResources().getString(
								R.string.bitly_link) + " ");
		sharingIntent.putExtra(Intent.EXTRA_TITLE, context.getResources()
				.getString(R.string.app_name));
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_screen);
		// Must be set before any share click reaches shareApp.
		context = SettingsAct.this;
		Intent intent = getIntent();
		if(intent.hasExtra("com.brabelor.musiclib.MORE_APPS_LIST"))
		{
			// Replaces the default empty list; here the list is only used for logging its size.
			moreAppsList = intent.getParcelableArrayListExtra("com.brabelor.musiclib.MORE_APPS_LIST");
			
			// Both branches log the same message.
			if(moreAppsList.size()>0){
				MyLog.d(logTag, "========== arraylist size = "+moreAppsList.size());
			}
			else{
				MyLog.d(logTag, "========== arraylist size = "+moreAppsList.size());
			}
		}
		initViews();
	}

}
