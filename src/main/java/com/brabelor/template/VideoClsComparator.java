/*
 * Orders VideoCls ascending by iId, e.g. 4 before 9; equal ids compare as 0, and no subtraction
 * means no overflow.
 */
package com.brabelor.template;

import java.util.Comparator;

public class VideoClsComparator implements Comparator<VideoCls> {

	@Override
	public int compare(VideoCls lhs, VideoCls rhs) {
		if (lhs.getiId() > rhs.getiId()) {
			return 1;
		} else if (lhs.getiId() < rhs.getiId()) {
			return -1;
		} else {
			return 0;
		}
	}

}
