/*
 * Orders MoreAppsCls values ascending by getiId(), e.g. 2 before 5; equal ids compare as 0, and no
 * subtraction means no overflow.
 */
package com.brabelor.template;

import java.util.Comparator;

public class MoreAppsClsComparator implements Comparator<MoreAppsCls> {

	@Override
	public int compare(MoreAppsCls lhs, MoreAppsCls rhs) {
		if (lhs.getiId() > rhs.getiId()) {
			return 1;
		} else if (lhs.getiId() < rhs.getiId()) {
			return -1;
		} else {
			return 0;
		}

	}
}
