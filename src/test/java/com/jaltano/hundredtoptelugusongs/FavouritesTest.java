/*
 * Tests the favourites feature from the chart list: marking rows as favourites, opening the
 * favourites screen through the menu popup, then playing, removing and moving between songs there.
 * Each test first opens the chart list, taps the favourite action on chosen rows, and then either
 * opens the favourites screen or checks the refusal path. Results are read from static state on
 * BaseActivity and FavouriteListActivity. One test lowers the static AppConstants.iFavSongsLimit
 * and restores it in a finally block, so later tests see the value 50 again.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.utilities.AppConstants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTestBase {

	/**
	 * Pressing the menu key shows a popup whose dropdown list holds the home items. Position 3 is
	 * the favourites entry (PlayerBarTest uses 0, 1, 4 and 5 for the others). The intent the click
	 * started is taken from the application shadow and handed to start, so the screen is built
	 * from the same intent.
	 */
	private FavouriteListActivity openFavourites(SongExpListAct list) {
		list.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.xlstvwDropdown))
				.performItemClick(null, 3, 3);
		Intent intent = shadowOf(app).getNextStartedActivity();
		return start(FavouriteListActivity.class, intent);
	}

	/**
	 * Looked up again on each call, so counts and children reflect the list after a row is
	 * removed.
	 */
	private static ListView rows(FavouriteListActivity favourites) {
		return (ListView) favourites.findViewById(R.id.xlstvwFavourites);
	}

	/**
	 * Advances the main looper clock by 300 ms so that delayed work posted by a click runs before
	 * the asserts.
	 */
	private static void prepared() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void addedSongsAreListedPlayedAndRemoved() throws Exception {
		SongExpListAct list = openChartList();
		tapAction(list, 0, R.id.xtxtvwSongFavourite);
		tapAction(list, 1, R.id.xtxtvwSongFavourite);
		FavouriteListActivity favourites = openFavourites(list);
		assertEquals("Favourites", favourites.txtvwHeaderTitle.getText().toString());
		assertEquals(2, rows(favourites).getCount());

		// Row 1 is the second favourite, chart row 1 ("Chinni Chinni Aasalu"). Playing it sets
		// FAVOURITE_LIST_ID to 1 and makes the base list the two favourites rather than the chart.
		rows(favourites).getChildAt(1).findViewById(R.id.ximgvwSongPlay).performClick();
		prepared();
		assertEquals(1, FavouriteListActivity.FAVOURITE_LIST_ID);
		assertEquals("Chinni Chinni Aasalu", BaseActivity.strTitle);
		assertEquals(2, BaseActivity.alBaseAudio.size());

		// The favourite icon on row 0 removes that song. idle() lets the list refresh, which
		// leaves only the second song.
		rows(favourites).getChildAt(0).findViewById(R.id.ximgvwSongFavourite).performClick();
		idle();
		assertEquals(1, rows(favourites).getCount());
		assertEquals("Chinni Chinni Aasalu",
				((TextView) rows(favourites).getChildAt(0).findViewById(R.id.xtxtvwSongTitle)).getText().toString());
	}

	@Test
	public void theLimitRefusesOneMore() throws Exception {
		AppConstants.iFavSongsLimit = 1;
		try {
			SongExpListAct list = openChartList();
			tapAction(list, 0, R.id.xtxtvwSongFavourite);
			// This second tap goes past the limit of 1. It only shows the toast, so the database
			// keeps one favourite.
			tapAction(list, 1, R.id.xtxtvwSongFavourite);
			assertEquals("Only 1 songs can be favourites", ShadowToast.getTextOfLatestToast());
			assertEquals(1, BaseActivity.databaseHelper_Favourites.getCount());
		} finally {
			AppConstants.iFavSongsLimit = 50;
		}
	}

	@Test
	public void nextAndPreviousStayWithinTheFavourites() throws Exception {
		SongExpListAct list = openChartList();
		// Chart rows 3 and 5 are "Rangu Rangula Poolu" and "Gundello Godari". Next from the first
		// goes to the second, the next Next wraps back to the first, and Prev returns to the
		// second. Playback never reaches the other four chart songs.
		tapAction(list, 3, R.id.xtxtvwSongFavourite);
		tapAction(list, 5, R.id.xtxtvwSongFavourite);
		FavouriteListActivity favourites = openFavourites(list);
		rows(favourites).getChildAt(0).findViewById(R.id.ximgvwSongPlay).performClick();
		prepared();
		favourites.imgvwNext.performClick();
		prepared();
		assertEquals("Gundello Godari", BaseActivity.strTitle);
		favourites.imgvwNext.performClick();
		prepared();
		assertEquals("Rangu Rangula Poolu", BaseActivity.strTitle);
		favourites.imgvwPrev.performClick();
		prepared();
		assertEquals("Gundello Godari", BaseActivity.strTitle);
	}
}
