/*
 * Robolectric tests that start a fresh app process, launch the main screen and tap banner images,
 * then check which activity was started, which toast or dialog appeared, or how the saved menu
 * changed. tapBanner returns the next started activity intent, so null means the tap started
 * nothing. Positions are tab, line and item indexes in the loaded content, and the expected
 * titles, links and packages come from it.
 */
package com.motorola.container40.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.motorola.container40.factory.XMLContentFactory;
import com.motorola.container40.model.Action.Type;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.telcel.AppHost;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;
import com.motorola.container40.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules ActionManager applies when a banner is tapped on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRulesTest {

	private MainActivity mActivity;

	@Before
	public void setUp() {
		// Clears the app singletons first so no state carries over from an earlier test.
		AppHost.newProcess();
		mActivity = AppHost.launch().get();
	}

	private Intent tapBanner(int tab, int line, int item) {
		AppHost.banner(mActivity, tab, line, item).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only what the
		// latest tap started.
		return shadowOf(mActivity).getNextStartedActivity();
	}

	private void setSimOperator(String simOperator) {
		TelephonyManager telephony = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony service hands this operator code to the app.
		shadowOf(telephony).setSimOperator(simOperator);
	}

	@Test
	public void plmnEntryIsChosenBySimMccAndMnc() {
		// The same banner gives three outcomes that depend only on the SIM: a page URL whose entry
		// matches, as the message says, 20 to 020; a not-available toast for the second code; and
		// a different toast for a matching entry without a command.
		setSimOperator("33420");
		assertEquals("MNC 20 matches the entry's 020", "http://www.example.com/musica/334020",
				tapBanner(0, 2, 0).getStringExtra(WebViewActivity.KEY_URI));

		setSimOperator("722310");
		assertNull(tapBanner(0, 2, 0));
		assertEquals("Servicio no disponible", ShadowToast.getTextOfLatestToast());

		setSimOperator("334030");
		assertNull(tapBanner(0, 2, 0));
		assertEquals("a matching entry without command", "Servicio aún no disponible", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsTheNoConnectionDialog() {
		ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow service reports no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		assertNull(tapBanner(0, 2, 1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Title and description are read by their ids in the popup layout, so renaming those ids
		// breaks these checks.
		assertEquals("Aviso", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString());
		assertEquals(mActivity.getString(R.string.dialog_msg_error_no_connection),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_description)).getText().toString());
	}

	@Test
	public void appStartsTheInstalledPackageElseToastsNotFound() {
		// Before the package exists on the shadow device, the tap gives only a toast.
		assertNull(tapBanner(0, 1, 0));
		assertEquals("Aplicación no encontrada", ShadowToast.getTextOfLatestToast());

		AppHost.installApp("com.example.radio");
		Intent launch = tapBanner(0, 1, 0);
		assertEquals("com.example.radio", launch.getPackage());
		// Resolves through the launcher activity that AppHost.installApp registers for the
		// package.
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	public void installedStubStartsTheAppAndItsMenuItemIsSavedAsApp() {
		AppHost.installApp("com.example.apps");
		assertEquals("com.example.apps", tapBanner(0, 1, 1).getPackage());

		List<MenuItem> menu = ContainerController.getInstance(mActivity).getMenuItemList();
		// Once the stub's package is installed, the tap turns menu item 3 into an APP action in
		// memory.
		assertEquals(Type.APP, menu.get(3).getAction().getType());
		// Dropping the factory makes the menu load again from storage, showing the change was
		// saved.
		XMLContentFactory.getInstance(mActivity).destroyFactory();
		List<MenuItem> reread = XMLContentFactory.getInstance(mActivity).getMenuItemList();
		assertEquals("Aplicaciones", reread.get(3).getTitle());
		assertEquals(Type.APP, reread.get(3).getAction().getType());
		assertEquals("com.example.apps", reread.get(3).getAction().getCommand());
		// Every other item keeps its type, and item 4 must stay STUB.
		for (int i = 0; i < reread.size(); i++) {
			if (i != 3) {
				assertEquals(menu.get(i).getAction().getType(), reread.get(i).getAction().getType());
			}
		}
		assertEquals(Type.STUB, reread.get(4).getAction().getType());
	}

	@Test
	public void stubNotInstalledOpensItsExtraPageElseTheMarket() {
		// Without the packages, one stub opens the page given in its extra and the other opens the
		// market page for its package.
		assertEquals("http://www.example.com/apps", tapBanner(0, 1, 1).getStringExtra(WebViewActivity.KEY_URI));
		assertEquals("market://details?id=com.example.chat", tapBanner(1, 0, 0).getDataString());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void hdScreenOpensTheCommandExtra() {
		// The qualifiers give an xhdpi screen, under which the tap must open the URL from the
		// command extra.
		assertEquals("http://www.example.com/conecta/hd", tapBanner(1, 1, 0).getStringExtra(WebViewActivity.KEY_URI));
	}
}
