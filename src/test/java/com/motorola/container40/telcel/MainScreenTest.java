/*
 * Drives MainActivity through the user's paths: page changes from the title indicator and the home
 * button, the settings round trip, the about panel, banner and info-icon taps, and the side menu.
 * Most tests use the default descriptor; SMALL_DESCRIPTOR is stored first where the header must
 * change for one tab and no menu. Taps and clicks go through real view handlers, and results come
 * back through the activity shadow as intents, dialogs and view state.
 */
package com.motorola.container40.telcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.motorola.container40.ui.SettingsActivity;
import com.motorola.container40.ui.WebViewActivity;
import com.views.components.MultiDirectionSlidingDrawer;
import com.views.components.TitlePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's jobs, from MainActivity on the shipped descriptor: tabs, header, about, info
 * popup, banners and side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** One tab and no side menu. */
	private static final String SMALL_DESCRIPTOR = "<main>"
			+ "<header background='titlebar' logo='icon_app' home_icon='inicio_icon' home_icon_pressed='inicio_icon_pressed' home_icon_disabled='inicio_icon_disable'"
			+ " settings_icon='settings_icon' settings_icon_pressed='settings_icon_pressed' about_icon='icon_about'"
			+ " about_icon_pressed='icon_about_pressed'/>"
			+ "<pageIndicator backgroundColor='#FFFFFF' footIndicatorLineColor='#000000' titleColor='#777777' titleColorSelected='#000000'/>"
			+ "<tabs><tab title='Solo'><lineItem><model1/><line><content image='promociones'>"
			+ "<action actionDefault='uri' commandDefault='http://www.example.com/solo'/></content></line></lineItem></tab></tabs>"
			+ "<about background='about_background' textTitleColor='#FF0000' textDescriptionColor='#00FF00'/></main>";

	@Before
	public void setUp() {
		AppHost.newProcess();
	}

	@Test
	public void tapOnNextTitleMovesOnePageAndHomeGoesBackToFirst() {
		MainActivity activity = AppHost.launch().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		TitlePageIndicator indicator = (TitlePageIndicator) activity.findViewById(R.id.indicator);
		View home = activity.findViewById(R.id.btn_home);
		assertFalse("home is disabled on the first page", home.isEnabled());
		// getCurrent() gives the drawable the background shows in its present state, here the
		// disabled one.
		assertEquals(R.drawable.inicio_icon_disable, shadowOf(home.getBackground().getCurrent()).getCreatedFromResId());

		// A tap 10 pixels in from the right edge, halfway down, lands on the next title, and each
		// such tap moves exactly one page.
		AppHost.tap(indicator, indicator.getWidth() - 10, indicator.getHeight() / 2);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(home.isEnabled());
		// From page 1 two more right taps reach 2 and then stay there, since the default
		// descriptor has three pages, 0 to 2.
		AppHost.tap(indicator, indicator.getWidth() - 10, indicator.getHeight() / 2);
		AppHost.tap(indicator, indicator.getWidth() - 10, indicator.getHeight() / 2);
		assertEquals("the last page stays", 2, pager.getCurrentItem());
		// A tap 10 pixels in from the left edge moves back one page, from 2 to 1.
		AppHost.tap(indicator, 10, indicator.getHeight() / 2);
		assertEquals(1, pager.getCurrentItem());

		// Home jumps straight to page 0 and is disabled again there.
		home.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(home.isEnabled());
	}

	@Test
	public void settingsOpensSettingsAndHomeThereShowsFirstTab() {
		MainActivity activity = AppHost.launch().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Starting on page 2 lets the last check show that the result moved the pager.
		pager.setCurrentItem(2);

		activity.findViewById(R.id.head_btn_settings).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// Only the RESULT_OK delivered back to MainActivity moves the pager to the first tab; the
		// settings screen itself is never built here.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void withoutSideMenuAboutTakesSettingsPlaceAndOneTabHidesHome() throws Exception {
		// With one page home has nowhere to go and is hidden, and with no side menu the about
		// button takes the settings button's place.
		AppHost.storeDescriptor(SMALL_DESCRIPTOR);
		ActivityController<MainActivity> controller = AppHost.launch();
		MainActivity activity = controller.get();

		assertEquals(View.GONE, activity.findViewById(R.id.head_btn_settings).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.head_btn_about).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_home).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.drawer).getVisibility());

		// Once the stored file is deleted and a new process begun, a pause and resume makes the
		// same activity instance read a descriptor with a side menu and show the drawer without
		// being recreated.
		activity.deleteFile("container_latam.xml");
		AppHost.newProcess();
		controller.pause().resume();
		assertEquals("a menu read later shows the drawer", View.VISIBLE, activity.findViewById(R.id.drawer).getVisibility());
	}

	@Test
	public void aboutShowsTitleDescriptionVersionAndCloses() throws Exception {
		AppHost.storeDescriptor(SMALL_DESCRIPTOR);
		MainActivity activity = AppHost.launch().get();
		View about = activity.findViewById(R.id.aboutLayout);

		activity.findViewById(R.id.head_btn_about).performClick();
		assertEquals(View.VISIBLE, about.getVisibility());
		TextView title = (TextView) about.findViewById(R.id.aboutTitle);
		assertEquals("Acerca de", title.getText().toString());
		assertEquals(0xFFFF0000, title.getCurrentTextColor());
		TextView version = (TextView) about.findViewById(R.id.aboutVersion);
		assertEquals("Versión 4.0", version.getText().toString());
		assertEquals(0xFF00FF00, version.getCurrentTextColor());
		// A tap anywhere on the about panel closes it.
		about.performClick();
		assertEquals(View.GONE, about.getVisibility());

		activity.findViewById(R.id.head_btn_about).performClick();
		// Back while about is open only hides the panel; the activity keeps running.
		activity.onBackPressed();
		assertEquals(View.GONE, about.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bannerOpensItsPageInTheWebView() {
		MainActivity activity = AppHost.launch().get();

		// This banner's action is a uri, so its click starts WebViewActivity with the address in
		// KEY_URI.
		AppHost.banner(activity, 0, 2, 1).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com/juegos", web.getStringExtra(WebViewActivity.KEY_URI));
	}

	@Test
	public void infoIconShowsPopupWithTitleAndMessage() {
		MainActivity activity = AppHost.launch().get();
		// The info icon lives in the banner's own line view and is found by its INFO_1 tag; only a
		// content that has info shows it.
		View line = ((ViewGroup) AppHost.banner(activity, 0, 0, 0).getParent());
		View info = line.findViewWithTag("INFO_1");
		assertEquals(View.VISIBLE, info.getVisibility());

		info.performClick();
		// The popup is a Dialog, so ShadowDialog hands back the one the click just showed.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals("Promociones", ((TextView) popup.findViewById(R.id.popup_title)).getText().toString());
		assertEquals("Las ofertas del mes para tu linea.",
				((TextView) popup.findViewById(R.id.popup_description)).getText().toString());
		assertEquals("a content without info has no icon", View.GONE,
				((ViewGroup) AppHost.banner(activity, 0, 1, 0).getParent()).findViewWithTag("INFO_1").getVisibility());
	}

	@Test
	public void sideMenuOpensListsServicesAndRunsTheTappedOne() {
		MainActivity activity = AppHost.launch().get();
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) activity.findViewById(R.id.drawer);
		View handle = activity.findViewById(R.id.handle);
		assertEquals(R.drawable.closed_sidebar, shadowOf(handle.getBackground()).getCreatedFromResId());

		// Coordinates are in the drawer's space, taken from the handle's position inside it.
		AppHost.tap(drawer, handle.getLeft() + handle.getWidth() / 2, handle.getTop() + handle.getHeight() / 2);
		// Running the main looper one second ahead lets the drawer's posted opening steps run
		// before isOpened() is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(drawer.isOpened());
		assertEquals(R.drawable.open_side_bar_cut, shadowOf(handle.getBackground()).getCreatedFromResId());
		// The eight rows follow the default service order; SettingsTest reorders and hides these
		// same rows.
		assertEquals(Arrays.asList("SIM", "Mi cuenta", "Consumo", "Aplicaciones", "Chat", "Radio", "Videos", "GPS"),
				AppHost.menuTitles(activity));

		AppHost.menuRow(activity, "Consumo").performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://www.example.com/consumo", web.getStringExtra(WebViewActivity.KEY_URI));

		// Opening settings also closes the side menu and restores the closed handle image; idle()
		// lets the close finish first.
		activity.findViewById(R.id.head_btn_settings).performClick();
		AppHost.idle();
		assertFalse(drawer.isOpened());
		assertEquals(R.drawable.closed_sidebar, shadowOf(handle.getBackground()).getCreatedFromResId());
	}
}
