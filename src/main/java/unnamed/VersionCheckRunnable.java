package unnamed;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.brabelor.pushnotification.android.UserRegistration;
import com.brabelor.utilities.MyLog;

/**
 * Background step: sends this device's push registration id to the music server.
 */
public class VersionCheckRunnable implements Runnable {

    final SplashAct activity;

    public VersionCheckRunnable(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean sent = activity.serverUtilities.register(UserRegistration.regId);
        MyLog.d("SplashAct", "registration id sent=" + sent);
    }
}
