/*
 * Builds a drawer menu from the container controller's menu list, rebuilding it on every resume
 * and every time the drawer opens. Each visible item becomes an inflated row whose tag is a
 * position in mList. A tap looks that item up and passes its action to the listener set through
 * setTabContentEventsListener. When Util supplies both a stored order array and a visibility
 * array, row i is remapped to list position arrayMenu[i] and takes visibility arrayVisibility[i].
 * The drawer callbacks swap the handle image between its closed and open backgrounds.
 */
package com.motorola.container40.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;
import com.views.components.MultiDirectionSlidingDrawer;

import java.util.List;

public class SlidingFragment extends Fragment implements View.OnClickListener,
		MultiDirectionSlidingDrawer.OnDrawerCloseListener, MultiDirectionSlidingDrawer.OnDrawerOpenListener {

	/**
	 * Receives the item rows and is emptied before every rebuild.
	 */
	private LinearLayout mSlidingDrawerLayout;
	private MultiDirectionSlidingDrawer mMultiDirectionSlidingDrawer;
	private ImageView mImageHandle;
	private LayoutInflater mLayoutInflater;
	/**
	 * Menu items from the last rebuild; onClick indexes into it with a row's tag, so tags must
	 * come from this same list.
	 */
	private List<MenuItem> mList;
	private View mView;
	/**
	 * May stay null, in which case item taps do nothing.
	 */
	private ITabContentEventsListener mTabContentEventsListener;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mLayoutInflater = inflater;
		mView = mLayoutInflater.inflate(R.layout.sliding_drawer, null);
		mImageHandle = (ImageView) mView.findViewById(R.id.handle);
		mImageHandle.setBackgroundResource(R.drawable.closed_sidebar);

		mMultiDirectionSlidingDrawer = (MultiDirectionSlidingDrawer) mView
				.findViewById(R.id.drawer);
		mMultiDirectionSlidingDrawer.setOnDrawerOpenListener(this);
		mMultiDirectionSlidingDrawer.setOnDrawerCloseListener(this);

		return mView;
	}

	private void createSlidingDrawerMenu() {
		mSlidingDrawerLayout = (LinearLayout) mView
				.findViewById(R.id.slidingDrawerLayout);

		// Without this, the rows from the previous rebuild would remain, and each drawer open
		// would add another full copy.
		mSlidingDrawerLayout.removeAllViews();
		
		mList = ContainerController.getInstance(getActivity()).getMenuItemList();

		// Both arrays are indexed by row position and used only when both are non-null; they then
		// need at least mList.size() entries.
		int[] arrayMenu = Util.getArrayIndexMenu(getActivity());
		boolean[] arrayVisibility = Util.getArrayIndexVisibility(getActivity());
		
		// An empty list hides the whole drawer, handle included; a list with items shows it again.
		if (mList.size() == 0) {
			mMultiDirectionSlidingDrawer.setVisibility(View.GONE);
		} else {
			mMultiDirectionSlidingDrawer.setVisibility(View.VISIBLE);
		}
		
		for (int i = 0, size = mList.size(); i < size; i++) {
			LinearLayout slidingDrawerItem = (LinearLayout) mLayoutInflater
					.inflate(R.layout.item_menu_sliding_drawer, null);

			ImageView imgViewMenu = (ImageView) slidingDrawerItem
					.findViewById(R.id.imageViewMenu);
			MenuItem menuItem = mList.get(i);
			
			// Default tag is the row position, used when there is no stored order.
			slidingDrawerItem.setTag(i);
			
			if(arrayMenu != null && arrayVisibility != null) {
				// With a stored order, row i shows the item at arrayMenu[i]; e.g. arrayMenu =
				// {2,0,1} puts list item 2 first and tags that row 2, so onClick resolves the same
				// item.
				menuItem = mList.get(arrayMenu[i]);
				
				menuItem.setVisibility(arrayVisibility[i]);
				slidingDrawerItem.setTag(arrayMenu[i]);
			}

			// Hidden items get no row at all, while the tags of the remaining rows still point at
			// the right list entries.
			if (menuItem.isVisible()) {
				imgViewMenu.setImageResource(Util.getImageResourceIdByPathName(menuItem.getIconPath(), getActivity())); 
			
				TextView title = (TextView) slidingDrawerItem.findViewById(R.id.titleMenuItem);
				title.setText(menuItem.getTitle());
				TextView description = (TextView) slidingDrawerItem
						.findViewById(R.id.descriptionMenuItem);
				description.setText(menuItem.getDescription());
				// A TextView only runs its marquee while selected or focused, hence
				// setSelected(true); the text scrolls once and then stops.
				description.setSingleLine();
				description.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				description.setMarqueeRepeatLimit(1);
				description.setHorizontallyScrolling(true);
				description.setFocusableInTouchMode(true);
				description.setSelected(true);
				slidingDrawerItem.setOnClickListener(this);
				
				mSlidingDrawerLayout.addView(slidingDrawerItem);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		createSlidingDrawerMenu();
	}

	public void onClick(View v) {
		// The tag is the Integer list position set during the rebuild, so v must be one of those
		// rows.
		MenuItem menuItem = mList.get((Integer) v.getTag());
		
		if (mTabContentEventsListener != null)
			mTabContentEventsListener.processContentEvents(menuItem.getAction());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void onDrawerOpened() {
		mImageHandle.setBackgroundResource(R.drawable.open_side_bar_cut);
		mImageHandle.invalidate();
		// Rebuilding on open picks up menu changes made since the last resume.
		createSlidingDrawerMenu();
	}

	public void onDrawerClosed() {
		mImageHandle.setBackgroundResource(R.drawable.closed_sidebar);
		mImageHandle.invalidate();
	}

	public void setTabContentEventsListener(
			ITabContentEventsListener tabContentEventsListener) {
		this.mTabContentEventsListener = tabContentEventsListener;
	}

	public void closeSlidingFragment() {
		mMultiDirectionSlidingDrawer.close();
	}

}
