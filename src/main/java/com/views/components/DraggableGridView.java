/*
 * Lays out its children in cells sized by the first child and turns raw touches into either a tap
 * or a drag-and-drop reorder. Every touch is intercepted; onTouchEvent records the pressed cell,
 * moves it with the finger, then on release reports a tap or calls drop, which reorders the
 * children and tells the OnRearrangeListener. getArrayIndex and getArrayVisibility read the
 * resulting order back from the children, which must all be DraggableImageViewItem. endTouch
 * resets the gesture and requests a layout.
 */
package com.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.motorola.container40.ui.DraggableImageViewItem;

/**
 * Grid of equal cells, filled row by row in child order. A press, move and release drags a cell to
 * the position under the finger, shifting the cells between; a press and release without a move is
 * a tap. The positions up to the last undraggable one neither move nor take a dropped cell.
 */
public class DraggableGridView extends ViewGroup {

	private static final int NO_POSITION = -1;

	private OnRearrangeListener mOnRearrangeListener;
	/**
	 * With the default NO_POSITION (-1) every position is draggable, since positions start at 0.
	 */
	private int mLastPositionUndraggableItem = NO_POSITION;
	/**
	 * Pixels a finger must travel before a press counts as a move rather than a tap.
	 */
	private final int mTouchSlop;

	private boolean mIsTouching;
	private boolean mIsMoving;
	private int mDownPosition = NO_POSITION;
	private int mDraggedPosition = NO_POSITION;
	private float mDownX;
	private float mDownY;

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRearrangeListener(OnRearrangeListener onRearrangeListener) {
		mOnRearrangeListener = onRearrangeListener;
	}

	public void setLastPositionUndraggableItem(int lastPositionUndraggableItem) {
		mLastPositionUndraggableItem = lastPositionUndraggableItem;
	}

	public boolean isTouching() {
		return mIsTouching;
	}

	/**
	 * @return for each position, the menu index of the cell shown there
	 */
	public int[] getArrayIndex() {
		// Read from the current child order, so it reflects every drop made so far.
		int[] arrayIndex = new int[getChildCount()];
		for (int i = 0; i < arrayIndex.length; i++) {
			arrayIndex[i] = ((DraggableImageViewItem) getChildAt(i)).getIndexMenu();
		}
		return arrayIndex;
	}

	/**
	 * @return for each position, whether the cell shown there is visible in the menu
	 */
	public boolean[] getArrayVisibility() {
		boolean[] arrayVisibility = new boolean[getChildCount()];
		for (int i = 0; i < arrayVisibility.length; i++) {
			arrayVisibility[i] = ((DraggableImageViewItem) getChildAt(i)).isVisibilityEnable();
		}
		return arrayVisibility;
	}

	/**
	 * Cells take the size of the first child; as many columns as fit the width.
	 */
	private int getColumnCount(int width) {
		int cellWidth = getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredWidth();
		// Example: width 480 and cells 100 wide give 4 columns; with no children or a zero-width
		// first child the grid falls back to one column, which also avoids dividing by zero.
		return cellWidth == 0 ? 1 : Math.max(1, width / cellWidth);
	}

	private int getCellHeight() {
		return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Children are measured unconstrained first, because the column count depends on the first
		// child's measured width.
		measureChildren(unspecified, unspecified);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columns = getColumnCount(width);
		// Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
		int rows = (getChildCount() + columns - 1) / columns;
		setMeasuredDimension(width, resolveSize(rows * getCellHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = getColumnCount(getMeasuredWidth());
		// Cells split the full width evenly, so spare width is shared between columns.
		int cellWidth = getMeasuredWidth() / columns;
		int cellHeight = getCellHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is centred in its cell; with 3 columns of 160 the child at index 4 is in
			// column 1, row 1, at left 160 + (160 - its width) / 2.
			int left = (i % columns) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
			int top = (i / columns) * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	/**
	 * @return the position of the cell under the point, or NO_POSITION
	 */
	private int getPositionAt(float x, float y) {
		int columns = getColumnCount(getMeasuredWidth());
		int cellWidth = getMeasuredWidth() / columns;
		int cellHeight = getCellHeight();
		// Points left of or above the grid, right of the last column, or in an empty grid map to
		// no cell.
		if (x < 0 || y < 0 || cellWidth == 0 || cellHeight == 0 || x >= columns * cellWidth) {
			return NO_POSITION;
		}
		int position = ((int) y / cellHeight) * columns + (int) x / cellWidth;
		// Example: 3 columns of 160 by 100, point (350, 120) gives row 1, column 2, position 5;
		// with only 5 children that empty cell returns NO_POSITION.
		return position < getChildCount() ? position : NO_POSITION;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Children never see touches; taps reach the listener only through onSingleTapEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsTouching = true;
			mIsMoving = false;
			mDownX = x;
			mDownY = y;
			mDownPosition = getPositionAt(x, y);
			// A press on empty space or at or before the last undraggable position can still tap
			// but never drag.
			mDraggedPosition = mDownPosition > mLastPositionUndraggableItem ? mDownPosition : NO_POSITION;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the slop is passed the gesture stays a move for the rest of the touch, even if
			// the finger returns.
			if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop) {
				mIsMoving = true;
			}
			if (mIsMoving && mDraggedPosition != NO_POSITION) {
				// The dragged cell follows the finger until it is dropped.
				View dragged = getChildAt(mDraggedPosition);
				int left = (int) x - dragged.getWidth() / 2;
				int top = (int) y - dragged.getHeight() / 2;
				// Temporary placement; the requestLayout in endTouch puts the child back in a grid
				// cell.
				dragged.layout(left, top, left + dragged.getWidth(), top + dragged.getHeight());
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mIsMoving) {
				if (mDownPosition != NO_POSITION && mOnRearrangeListener != null) {
					mOnRearrangeListener.onSingleTapEvent(getChildAt(mDownPosition));
				}
			} else if (mDraggedPosition != NO_POSITION) {
				// Releasing outside any cell passes NO_POSITION, which drop rejects while the
				// undraggable limit is NO_POSITION or higher.
				drop(mDraggedPosition, getPositionAt(x, y));
			}
			endTouch();
			break;
		// A cancelled gesture neither taps nor drops.
		case MotionEvent.ACTION_CANCEL:
			endTouch();
			break;
		}
		return true;
	}

	/**
	 * Moves the cell at from to position to; the cells between shift by one.
	 */
	private void drop(int from, int to) {
		// Dropping on the same cell or on an undraggable position changes nothing and tells no
		// one.
		if (to > mLastPositionUndraggableItem && to != from) {
			View dragged = getChildAt(from);
			removeViewAt(from);
			// Removing first shifts later children down one, so the cell lands exactly at to:
			// moving 1 to 3 in A,B,C,D gives A,C,D,B.
			addView(dragged, to);
			if (mOnRearrangeListener != null) {
				mOnRearrangeListener.onRearrange(from, to);
			}
		}
	}

	private void endTouch() {
		mIsTouching = false;
		mIsMoving = false;
		mDownPosition = NO_POSITION;
		mDraggedPosition = NO_POSITION;
		// Undoes the manual layout of the dragged child and places the reordered children.
		requestLayout();
	}
}
