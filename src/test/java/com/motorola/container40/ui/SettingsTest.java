/*
 * Exercises the service settings screen end to end: MainActivity's settings button yields the
 * intent that builds SettingsActivity, touch events drag and tap cells of its DraggableGridView,
 * and the home button saves the order and shown flags that MainActivity's side menu then follows.
 * getArrayIndex() lists, for each position, the service index now shown there, and
 * getArrayVisibility() the shown flag for each position.
 */
package com.motorola.container40.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.motorola.container40.telcel.AppHost;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;
import com.views.components.DraggableGridView;
import com.views.components.MultiDirectionSlidingDrawer;
import com.views.components.OnRearrangeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings screen: reorder and hide services, and the side menu that follows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private MainActivity mMain;

	@Before
	public void setUp() {
		AppHost.newProcess();
		mMain = AppHost.launch().get();
	}

	/**
	 * The intent MainActivity started is reused to build the settings activity, so it gets the
	 * same extras a real launch would.
	 */
	private ActivityController<SettingsActivity> openSettings() {
		mMain.findViewById(R.id.head_btn_settings).performClick();
		Intent settings = shadowOf(mMain).getNextStartedActivity();
		return Robolectric.buildActivity(SettingsActivity.class, settings).setup();
	}

	/**
	 * A drag is a down at the source cell's center, a move to the target's center and an up there,
	 * then idle() so anything posted runs before the grid is read.
	 */
	private static void drag(DraggableGridView grid, int from, int to) {
		View source = grid.getChildAt(from);
		View target = grid.getChildAt(to);
		AppHost.touch(grid, MotionEvent.ACTION_DOWN, centerX(source), centerY(source));
		AppHost.touch(grid, MotionEvent.ACTION_MOVE, centerX(target), centerY(target));
		AppHost.touch(grid, MotionEvent.ACTION_UP, centerX(target), centerY(target));
		AppHost.idle();
	}

	private static void tap(DraggableGridView grid, int position) {
		View cell = grid.getChildAt(position);
		AppHost.tap(grid, centerX(cell), centerY(cell));
	}

	/**
	 * Dividing by 2f keeps the half pixel: a cell at left 100 with width 51 gives 125.5.
	 */
	private static float centerX(View view) {
		return view.getLeft() + view.getWidth() / 2f;
	}

	private static float centerY(View view) {
		return view.getTop() + view.getHeight() / 2f;
	}

	@Test
	public void reorderAndHideAreSavedAndUsedByTheSideMenu() {
		ActivityController<SettingsActivity> settings = openSettings();
		DraggableGridView grid = (DraggableGridView) settings.get().findViewById(R.id.vgv);
		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7}, grid.getArrayIndex());

		// Moving the cell at position 5 to position 2 shifts positions 2 to 4 one place right, so
		// {0,1,2,3,4,5,6,7} becomes {0,1,5,2,3,4,6,7}.
		drag(grid, 5, 2);
		assertArrayEquals(new int[] {0, 1, 5, 2, 3, 4, 6, 7}, grid.getArrayIndex());
		// Positions 3 and 4 now hold services 2 and 3, Consumo and Aplicaciones; a tap toggles the
		// shown flag, and only Consumo accepts it.
		tap(grid, 3);
		tap(grid, 4);
		assertFalse("Consumo is not mandatory", ((DraggableImageViewItem) grid.getChildAt(3)).isVisibilityEnable());
		assertTrue("Aplicaciones is mandatory", ((DraggableImageViewItem) grid.getChildAt(4)).isVisibilityEnable());
		settings.get().findViewById(R.id.btn_home).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
		assertTrue(settings.get().isFinishing());
		settings.pause().stop().destroy();

		((MultiDirectionSlidingDrawer) mMain.findViewById(R.id.drawer)).open();
		// Radio, service 5, now sits third, and Consumo is left out, leaving seven rows.
		assertEquals(Arrays.asList("SIM", "Mi cuenta", "Radio", "Aplicaciones", "Chat", "Videos", "GPS"), AppHost.menuTitles(mMain));

		DraggableGridView again = (DraggableGridView) openSettings().get().findViewById(R.id.vgv);
		// A second settings screen reads the saved state back; the false sits at position 3, where
		// Consumo now is.
		assertArrayEquals(new int[] {0, 1, 5, 2, 3, 4, 6, 7}, again.getArrayIndex());
		assertArrayEquals(new boolean[] {true, true, true, false, true, true, true, true}, again.getArrayVisibility());
	}

	@Test
	public void aboutOpensInSettingsAndBackClosesIt() {
		SettingsActivity settings = openSettings().get();
		View about = settings.findViewById(R.id.aboutLayout);
		settings.findViewById(R.id.head_btn_about).performClick();
		assertEquals(View.VISIBLE, about.getVisibility());
		settings.onBackPressed();
		assertEquals(View.GONE, about.getVisibility());
		assertFalse(settings.isFinishing());
	}

	@Test
	public void lockedPositionsNeitherMoveNorTakeADrop() {
		DraggableGridView grid = (DraggableGridView) openSettings().get().findViewById(R.id.vgv);
		final List<String> events = new ArrayList<String>();
		grid.setOnRearrangeListener(new OnRearrangeListener() {
			public void onRearrange(int fromIndex, int toIndex) {
				events.add(fromIndex + ">" + toIndex);
			}

			public void onSingleTapEvent(View view) {
				events.add("tap " + ((DraggableImageViewItem) view).getIndexMenu());
			}
		});

		// Position 1 takes no drop and position 0 never moves, so both drags leave the order
		// unchanged and report nothing to the listener.
		drag(grid, 4, 1);
		drag(grid, 0, 5);
		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7}, grid.getArrayIndex());
		assertTrue(events.isEmpty());

		tap(grid, 6);
		// Moving position 2 to the end shifts positions 3 to 7 one place left, giving
		// {0,1,3,4,5,6,7,2}, and reports 2>7 once.
		drag(grid, 2, 7);
		assertEquals(Arrays.asList("tap 6", "2>7"), events);
		assertArrayEquals(new int[] {0, 1, 3, 4, 5, 6, 7, 2}, grid.getArrayIndex());
		// isTouching is false after the up that ended the drag and true again from the next down.
		assertFalse(grid.isTouching());
		AppHost.touch(grid, MotionEvent.ACTION_DOWN, 1, 1);
		assertTrue(grid.isTouching());
	}
}
