/*
 * Launches MainActivity on the default descriptor and checks the first screen as a whole: three
 * titled tabs in the pager, the header's logo and background resources, the visible home, settings
 * and side-menu handle buttons, and a first page built from three lines whose first banner is the
 * promociones drawable. Every check reads the live view tree by layout id.
 */
package com.motorola.container40.telcel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		AppHost.newProcess();
	}

	@Test
	public void opensHeaderTabsAndFirstTabBanners() {
		MainActivity activity = AppHost.launch().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Destacados", pager.getAdapter().getPageTitle(0));
		assertEquals("Entretenimiento", pager.getAdapter().getPageTitle(1));
		assertEquals("Deportes", pager.getAdapter().getPageTitle(2));
		ImageView logo = (ImageView) activity.findViewById(R.id.logo_head);
		// getCreatedFromResId gives the drawable resource an image was made from, so the check
		// holds whatever the bitmap looks like.
		assertEquals(R.drawable.icon_app, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.titlebar,
				shadowOf(activity.findViewById(R.id.background_header).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_home).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.head_btn_settings).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.handle).getVisibility());

		ViewGroup lines = (ViewGroup) pager.getChildAt(0).findViewById(R.id.main_layout);
		assertEquals(3, lines.getChildCount());
		// Each line is a view group whose first child is its banner, so child 0 of child 0 is the
		// first banner of the first line.
		ImageView banner = (ImageView) ((ViewGroup) lines.getChildAt(0)).getChildAt(0);
		assertEquals(R.drawable.promociones, shadowOf(banner.getDrawable()).getCreatedFromResId());
	}
}
