/*
 * Callback pair of DraggableGridView: the positions before and after a drop, and the tapped child
 * view.
 */
package com.views.components;

import android.view.View;

/**
 * Told by DraggableGridView when a drag moves a cell and when a cell is tapped.
 */
public interface OnRearrangeListener {

	void onRearrange(int fromIndex, int toIndex);

	void onSingleTapEvent(View view);
}
