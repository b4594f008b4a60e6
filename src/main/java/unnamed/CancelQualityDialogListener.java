/*
 * Click handler for the Cancel button of SettingsAct's quality dialog. It only dismisses the
 * dialog, so no quality is saved.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaltano.hundredtoptelugusongs.SettingsAct;

/**
 * Settings quality dialog Cancel: closes the dialog.
 */
public class CancelQualityDialogListener implements DialogInterface.OnClickListener {

    final SettingsAct activity;

    public CancelQualityDialogListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
