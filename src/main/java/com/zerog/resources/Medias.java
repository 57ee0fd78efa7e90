package com.zerog.resources;

import java.util.Vector;

/**
 * The media suggested for a build, in order.
 */
public class Medias extends Vector {
	/** The capacity of the suggested media, e.g. "650 MB" (the sizes of several media joined by ", "). */
	public String getSizeAsString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			// Every element must be a Media, or a ClassCastException is thrown. Empty gives "";
			// sizes 650 and 4700 give "650 MB, 4700 MB".
			sb.append(((Media) elementAt(i)).getSize()).append(" MB");
		}
		return sb.toString();
	}
}
