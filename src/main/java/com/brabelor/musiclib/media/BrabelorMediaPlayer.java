package com.brabelor.musiclib.media;

import android.media.MediaPlayer;

/**
 * The library's media player; BaseActivity attaches its listeners.
 */
public class BrabelorMediaPlayer extends MediaPlayer {
}
