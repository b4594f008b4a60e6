/*
 * Shows one song's caller tune screen. The entity holding layouts and view ids must be passed
 * through initActivity before launch, and the song arrives as a parcelable extra under SONG.
 * Tapping the carrier field opens a dialog of carrier names, and picking a row stores that
 * carrier. The activate button sends the carrier's code by SMS only once a carrier is chosen. With
 * no caller tunes, every tap just shows a toast.
 */
package com.brabelor.musiclib;

import android.app.Dialog;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.entity.CallerTuneEntity;
import com.brabelor.template.AudioCls;
import com.brabelor.template.CallerTuneCls;

import java.util.ArrayList;

/**
 * Caller tune of a song: the carrier is chosen from the song's caller tunes, and Activate sends
 * that carrier's SMS code to its number.
 */
public class CallerTuneAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String SONG = "com.brabelor.musiclib.CALLER_TUNE_SONG";
	/**
	 * Static hand-off from initActivity to onCreate; it stays set for later launches.
	 */
	static CallerTuneEntity callerTuneEntity;

	CallerTuneEntity mEntity;
	ArrayList<CallerTuneCls> alCallerTunes;
	CallerTuneCls selected;
	TextView txtvwCarrier;
	Dialog carrierDialog;

	public static void initActivity(CallerTuneEntity entity) {
		callerTuneEntity = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childActivity = CallerTuneAct.class;
		// Copied into the instance so this screen keeps the entity it started with even if
		// initActivity runs again.
		mEntity = callerTuneEntity;
		AudioCls song = getIntent().getParcelableExtra(SONG);
		// A missing song is passed as a null entity, so a missing song or entity takes the same
		// early-return path.
		if (finishWithoutEntity(song == null ? null : mEntity)) {
			return;
		}
		alCallerTunes = song.getAlCallerTuneCls();
		setContentView(mEntity.res_layout_callertune);
		((TextView) contentView.findViewById(mEntity.res_id_txtvwSongTitle)).setText(song.getStrTitle());
		txtvwCarrier = (TextView) contentView.findViewById(mEntity.res_id_txtvwCarrier);
		txtvwCarrier.setOnClickListener(this);
		contentView.findViewById(mEntity.res_id_btnActivate).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Checked first, so with no caller tunes even the carrier field only shows the toast and
		// never opens an empty dialog.
		if (alCallerTunes == null || alCallerTunes.isEmpty()) {
			mUtilities.showToast(this, "Caller tune is not available for this song");
		} else if (view == txtvwCarrier) {
			showCarrierPopup();
		} else if (selected == null) {
			mUtilities.showToast(this, "Please select your carrier");
		} else {
			// No sent or delivery intents are passed, so the toast reports that the request was
			// handed off, not that it arrived.
			SmsManager.getDefault().sendTextMessage(selected.getStrSmsNo(), null, selected.getStrSmsCode(), null, null);
			mUtilities.showToast(this, "Caller tune request sent to " + selected.getStrNP_Name());
		}
	}

	private void showCarrierPopup() {
		ArrayList<String> names = new ArrayList<String>();
		for (CallerTuneCls callerTune : alCallerTunes) {
			names.add(callerTune.getStrNP_Name());
		}
		carrierDialog = new Dialog(this);
		ListView list;
		// A zero layout id means no custom popup; a bare ListView fills the dialog instead.
		if (mEntity.res_layout_callertune_custom_popup_screen != 0) {
			carrierDialog.setContentView(mEntity.res_layout_callertune_custom_popup_screen);
			list = (ListView) carrierDialog.findViewById(mEntity.res_id_lstvwDropDown);
		} else {
			list = new ListView(this);
			carrierDialog.setContentView(list);
		}
		list.setAdapter(new ArrayAdapter<String>(this, mEntity.res_layout_popup_list_item,
				mEntity.res_id_txtvwCarrierItem, names));
		list.setOnItemClickListener(this);
		carrierDialog.setTitle("Select carrier");
		carrierDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dialog rows were built in the order of alCallerTunes, so the row position picks the
		// matching carrier.
		selected = alCallerTunes.get(position);
		txtvwCarrier.setText(selected.getStrNP_Name());
		carrierDialog.dismiss();
	}
}
