/*
 * Robolectric tests of the chart list that a launch opens from the bundled songs.xml at 3G/Wi-Fi
 * quality, through openChartList. They check a song row's texts, playing an expanded song and
 * highlighting it, adding and removing a favourite, collapsing a song with Cancel, SongListAct
 * reusing the parsed chart, and the screen finishing with a message when the library was never
 * configured. AppTestBase resets the library's static state before each test, so the BaseActivity
 * fields read here belong to the current test.
 */
package com.jaltano.hundredtoptelugusongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.SongExpListAct;
import com.brabelor.musiclib.SongListAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartListTest extends AppTestBase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheChartAndPlaysAnExpandedSong() throws Exception {
		SongExpListAct list = openChartList();
		ExpandableListView songs = (ExpandableListView) list.findViewById(R.id.xexplstvwSongs);
		// Group 1 is the second chart song, which the assertions expect at position 2 this week
		// and 7 last week.
		View row = songs.getChildAt(1);
		assertEquals("Chinni Chinni Aasalu", text(row, R.id.xtxtvwSongTitle));
		assertEquals("Lakshmi Priya - Kalala Pallaki", text(row, R.id.xtxtvwSongArtist));
		assertEquals("This week: 2", text(row, R.id.xtxtvwPosThisWeek));
		assertEquals("Last week: 7", text(row, R.id.xtxtvwPosLastWeek));

		tapAction(list, 1, R.id.xtxtvwSongPlay);
		// Playback starts through the main looper. 300 ms covers the 100 ms preparation delay that
		// AppTestBase gives every shadow media source.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(BaseActivity.mediaPlayer.isPlaying());
		assertEquals("Chinni Chinni Aasalu", BaseActivity.strTitle);
		// A fresh group view from the adapter reflects the current playing state, in which the
		// playing song's title is yellow.
		row = songs.getExpandableListAdapter().getGroupView(1, true, null, songs);
		assertEquals(Color.YELLOW, ((TextView) row.findViewById(R.id.xtxtvwSongTitle)).getCurrentTextColor());
	}

	@Test
	public void favouriteActionAddsThenRemoves() throws Exception {
		SongExpListAct list = openChartList();
		// Group 0 is 'Vennela Vaana'. The first tap adds it, checked against the toast, a
		// favourites count of 1 and the yellow action colour.
		tapAction(list, 0, R.id.xtxtvwSongFavourite);
		assertEquals("'Vennela Vaana' added to favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(1, BaseActivity.databaseHelper_Favourites.getCount());
		TextView favourite = (TextView) list.findViewById(R.id.xtxtvwSongFavourite);
		assertEquals(Color.YELLOW, favourite.getCurrentTextColor());

		tapAction(list, 0, R.id.xtxtvwSongFavourite);
		assertEquals(0, BaseActivity.databaseHelper_Favourites.getCount());
		// The second tap removes it: the count returns to 0 and the action returns to rgb(4, 222,
		// 231).
		assertEquals(Color.rgb(4, 222, 231), favourite.getCurrentTextColor());
	}

	@Test
	public void cancelCollapsesTheSong() throws Exception {
		SongExpListAct list = openChartList();
		tapAction(list, 2, R.id.xtxtvwSongCancel);
		assertFalse(((ExpandableListView) list.findViewById(R.id.xexplstvwSongs)).isGroupExpanded(2));
	}

	@Test
	public void songsItemShowsTheParsedChart() throws Exception {
		openChartList();
		// Started with no extras, SongListAct shows the chart already parsed by the launch, which
		// has 6 songs.
		SongListAct songs = start(SongListAct.class, null);
		assertEquals(6, ((ExpandableListView) songs.findViewById(R.id.xexplstvwSongs)).getExpandableListAdapter()
				.getGroupCount());
	}

	@Test
	public void withoutConfigurationItFinishes() {
		// No launch and no configureLibrary, so the screen meets the reset static state and must
		// finish.
		SongExpListAct list = start(SongExpListAct.class, null);
		assertEquals("Please Exit and re-open the App.", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}
}
