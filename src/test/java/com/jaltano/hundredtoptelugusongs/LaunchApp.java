package com.jaltano.hundredtoptelugusongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app: SplashAct from the launcher, with the music-server replacement as the network,
 * and prints what the screen then shows. Not part of the test run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends AppTestBase {
	@Test
	public void startApp() {
		setOnline(true);
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Screen: " + app.getString(R.string.app_name));
		System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		for (CharSequence item : shadowOf(dialog).getItems()) {
			System.out.println("  ( ) " + item);
		}
	}
}
