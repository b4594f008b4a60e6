package com.brabelor.helper;

/**
 * A list screen that highlights the playing song.
 */
public interface HighlightListener {
	void highlightOnListItemClicked(int position);

	void removeHighlightOnListItems();
}
