package unnamed;

import android.content.DialogInterface;

import com.jaltano.hundredtoptelugusongs.SettingsAct;

/**
 * Settings quality dialog click: saves the chosen quality and closes the dialog.
 */
public class QualitySelectListener implements DialogInterface.OnClickListener {

    final SettingsAct activity;

    public QualitySelectListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onQualitySelected(which);
        dialog.dismiss();
    }
}
