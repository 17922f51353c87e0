/*
 * Settings screen where the user reorders and hides menu items in a draggable grid.
 * configSettingActivity builds one DraggableImageViewItem per menu item. It uses the saved order
 * and visibility when both saved arrays exist, and otherwise list order with each item's own
 * visibility. The first getUndraggableItensSize() positions are locked. A single tap toggles a
 * non-mandatory item's visibility in both the view and the shared menu list. onPause saves the
 * grid's order and visibility. The header's about button opens an AboutLayout that a tap or Back
 * closes.
 */
package com.motorola.container40.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;
import com.views.components.DraggableGridView;
import com.views.components.OnRearrangeListener;

import java.util.List;

public class SettingsActivity extends FragmentActivity implements IHead, OnRearrangeListener {

	private List<MenuItem> mMenuItemList;
	private AboutLayout mAboutLayout;
	private DraggableGridView mDraggableGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configSettingActivity();
	}

	private void configSettingActivity() {
		int imageSettingsWidth = (int) this.getResources().getDimension(R.dimen.item_settings_width);
		int imageSettingsHeight = (int) this.getResources().getDimension(R.dimen.item_settings_height);
		setContentView(R.layout.settings_activity);

		HeadFragment head = (HeadFragment) getSupportFragmentManager().findFragmentById(R.id.headFragment);
		head.disableBtnSettings();
		head.enableBtnHome();
		head.enableBtnAbout();
		mDraggableGridView = (DraggableGridView) findViewById(R.id.vgv);

		mMenuItemList = ContainerController.getInstance(this).getMenuItemList();
		int[] arrayMenu = Util.getArrayIndexMenu(this);
		boolean[] arrayVisibility = Util.getArrayIndexVisibility(this);
		int menuItemListSize = mMenuItemList.size();
		// For example, 2 undraggable items give 1, locking positions 0 and 1; 0 items give -1,
		// locking none.
		int lastPositionUndraggableItem = ContainerController.getInstance(this).getUndraggableItensSize()-1;

		for (int i = 0; i < menuItemListSize; i++) {
			DraggableImageViewItem draggableItem;
			boolean isLocked = false;

			// Locking follows the grid position i, not the menu index placed there.
			if (i <= lastPositionUndraggableItem) {
				isLocked = true;
			}

			if (arrayMenu != null && arrayVisibility != null) {
				// arrayMenu[i] is the menu index at grid position i. That index is built into the
				// item so taps map back to mMenuItemList. Both saved arrays must be at least as
				// long as the menu list.
				MenuItem menuItem = mMenuItemList.get(arrayMenu[i]);
				draggableItem = new DraggableImageViewItem.Builder(menuItem.getTitle(), menuItem.getIconPath(), SettingsActivity.this, menuItem.isMandatory(), isLocked)
				.cellSizeHeight(imageSettingsHeight).cellSizeWidth(imageSettingsWidth)
				.isVisibilityEnable(arrayVisibility[i]).build(arrayMenu[i]);
			} else {
				MenuItem menuItem = mMenuItemList.get(i);
				draggableItem = new DraggableImageViewItem.Builder(menuItem.getTitle(), menuItem.getIconPath(), SettingsActivity.this, menuItem.isMandatory(), isLocked)
				.cellSizeHeight(imageSettingsHeight).cellSizeWidth(imageSettingsWidth)
				.isVisibilityEnable(menuItem.isVisible()).build(i);
			}
			
			mDraggableGridView.addView(draggableItem);
			mDraggableGridView.setOnRearrangeListener(this);
		}

		mDraggableGridView.setLastPositionUndraggableItem(lastPositionUndraggableItem);

		mAboutLayout = (AboutLayout) findViewById(R.id.aboutLayout);

		mAboutLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAboutLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause keeps the order and visibility however the screen is left.
		Util.saveSharedPreferenceArrayIndexMenu(SettingsActivity.this, mDraggableGridView.getArrayIndex());
		Util.saveSharedPreferenceArrayIndexVisibility(this, mDraggableGridView.getArrayVisibility());
	}

	@Override
	public void onClickHome() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onClickAbout() {
		// The about panel is not opened while a drag touch is in progress.
		if (!mDraggableGridView.isTouching())
			mAboutLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Nothing is done per move; the final order is read from the grid in onPause.
	 */
	@Override
	public void onRearrange(int fromIndex, int toIndex) {
	}

	@Override
	public void onSingleTapEvent(View view) {
		if (view instanceof DraggableImageViewItem) {
			DraggableImageViewItem draggableImageViewItem = (DraggableImageViewItem) view;
			// Mandatory items cannot be hidden.
			if (!draggableImageViewItem.isMandatory()) {
				draggableImageViewItem.setVisibilityEnable(!draggableImageViewItem.isVisibilityEnable());
				// The alpha is set here because setVisibilityEnable only changes the flag.
				if (draggableImageViewItem.isVisibilityEnable()) {
					draggableImageViewItem.setAlpha(DraggableImageViewItem.ALPHA_OPAQUE);
				} else {
					draggableImageViewItem.setAlpha(DraggableImageViewItem.ALPHA_TRANSPARENT);
				}
				// The menu index maps the tap to the right list entry even after the item was
				// dragged.
				mMenuItemList.get(draggableImageViewItem.getIndexMenu()).setVisibility(draggableImageViewItem.isVisibilityEnable());
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open about panel before leaving the screen.
		if (mAboutLayout.getVisibility() == View.VISIBLE) {
			mAboutLayout.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The settings button is hidden on this screen, so this stays empty.
	 */
	@Override
	public void onClickSettings() { }

	@Override
	protected void onDestroy() {
		mDraggableGridView = null;
		mMenuItemList = null;
		super.onDestroy();
	}
}
