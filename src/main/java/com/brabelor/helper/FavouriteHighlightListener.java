package com.brabelor.helper;

/**
 * The favourites screen, whose highlight the player bar clears on next and previous.
 */
public interface FavouriteHighlightListener {
	void removeHighlightFavOnListItems();
}
