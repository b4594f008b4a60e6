/*
 * Orders AudioCls ascending by iId, e.g. 3 before 7; using < and > instead of subtracting cannot
 * overflow.
 */
package com.brabelor.template;

import java.util.Comparator;

public class AudioClsComparator implements Comparator<AudioCls> {

	@Override
	public int compare(AudioCls lhs, AudioCls rhs) {
		if (lhs.getiId() > rhs.getiId()) {
			return 1;
		} else if (lhs.getiId() < rhs.getiId()) {
			return -1;
		} else {
			return 0;
		}
	}
}
