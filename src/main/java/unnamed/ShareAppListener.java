/*
 * View click handler that passes any click on its view to SettingsAct.shareApp.
 */
package unnamed;

import android.view.View;

import com.jaltano.hundredtoptelugusongs.SettingsAct;

/**
 * Settings share row: shares the app.
 */
public class ShareAppListener implements View.OnClickListener {

    final SettingsAct activity;

    public ShareAppListener(SettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
