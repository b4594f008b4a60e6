/*
 * View click handler that opens SettingsAct's quality dialog on any click on its view.
 */
package unnamed;

import android.view.View;

import com.jaltano.hundredtoptelugusongs.SettingsAct;

/**
 * Settings quality row: opens the quality dialog.
 */
public class ShowQualityDialogListener implements View.OnClickListener {

    final SettingsAct activity;

    public ShowQualityDialogListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showQualityDialog();
    }
}
