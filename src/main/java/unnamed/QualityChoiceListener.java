package unnamed;

import android.content.DialogInterface;

import com.jaltano.hundredtoptelugusongs.SplashAct;

/**
 * Quality dialog click on the splash: closes the dialog and saves the chosen quality.
 */
public class QualityChoiceListener implements DialogInterface.OnClickListener {

    final SplashAct activity;

    public QualityChoiceListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onQualitySelected(which);
    }
}
