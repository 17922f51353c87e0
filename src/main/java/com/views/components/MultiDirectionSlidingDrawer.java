/*
 * Adds no behaviour to the platform SlidingDrawer; its one constructor is the two-argument form
 * that layout inflation calls.
 */
package com.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * Side-menu drawer. The platform drawer does the sliding: its handle toggles it, open() and close()
 * move it, and its OnDrawerOpenListener and OnDrawerCloseListener are told.
 */
public class MultiDirectionSlidingDrawer extends SlidingDrawer {

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
