package com.brabelor.musiclib;

import com.brabelor.template.AudioCls;

import java.util.ArrayList;

/**
 * The home menu's Songs: the chart list screen over the chart the parsing left in alAudio.
 */
public class SongListAct extends SongExpListAct {
	public static ArrayList<AudioCls> alAudio;

	@Override
	protected ArrayList<AudioCls> getSongs() {
		return alAudio;
	}
}
