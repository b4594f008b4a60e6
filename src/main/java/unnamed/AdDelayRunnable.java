package unnamed;

import com.jaltano.hundredtoptelugusongs.SplashAct;
import com.brabelor.utilities.MyLog;

/**
 * Waits the given seconds on its own thread, then shows the interstitial on the UI thread.
 */
public class AdDelayRunnable implements Runnable {

    final SplashAct activity;
    final int seconds;

    public AdDelayRunnable(SplashAct activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(seconds * 1000L);
            activity.runOnUiThread(new FullScreenAdRunnable(activity));
        } catch (InterruptedException e) {
            MyLog.d("SplashAct", "ad delay interrupted");
        }
    }
}
