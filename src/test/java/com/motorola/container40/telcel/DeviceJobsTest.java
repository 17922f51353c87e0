/*
 * Robolectric tests of behaviour outside the main tabs: the home-screen widget built by
 * ContainerWidget, the first-run tutorial and its shortcut broadcast, the SIM toolkit entry chosen
 * by board name, and the reset of stored content when the saved version differs. Each test starts
 * from AppHost.newProcess, and tests needing a second launch call it again to mimic a restart. The
 * titles, links and packages checked come from the bundled descriptor.
 */
package com.motorola.container40.telcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.motorola.container40.ui.ContainerWidget;
import com.motorola.container40.ui.WebViewActivity;
import com.motorola.container40.util.Util;
import com.views.components.MultiDirectionSlidingDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Home-screen widget, first-run tutorial, the SIM toolkit on dual-SIM boards and the reset of
 * content on a new app version.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

	private Application mApp;

	@Before
	public void setUp() {
		AppHost.newProcess();
		mApp = RuntimeEnvironment.getApplication();
	}

	@Test
	public void widgetShowsTheDescriptorItemsAndOpensTheirActions() {
		// A widget made before the package is installed already launches it by package name.
		int early = shadowOf(AppWidgetManager.getInstance(mApp)).createWidget(ContainerWidget.class, R.layout.widget_layout);
		shadowOf(AppWidgetManager.getInstance(mApp)).getViewFor(early).findViewById(R.id.imageView2).performClick();
		assertEquals("an app not installed yet", "com.example.gps", shadowOf(mApp).getNextStartedActivity().getPackage());

		AppHost.installApp("com.example.gps");
		AppHost.installApp("com.example.radio");
		// The remaining checks use a second widget created after both packages are installed.
		int id = shadowOf(AppWidgetManager.getInstance(mApp)).createWidget(ContainerWidget.class, R.layout.widget_layout);
		View widget = shadowOf(AppWidgetManager.getInstance(mApp)).getViewFor(id);

		// Images are compared by the resource id Robolectric records for each drawable.
		assertEquals(R.drawable.widget_header, shadowOf(((ImageView) widget.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.widget_thumb, shadowOf(((ImageView) widget.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
		assertEquals("Promociones del mes", ((TextView) widget.findViewById(R.id.textView)).getText().toString());
		assertEquals("Mapas y rutas", ((TextView) widget.findViewById(R.id.textView2)).getText().toString());

		// Each click is followed by one getNextStartedActivity, which removes that intent, so
		// every check stays paired with its click.
		widget.findViewById(R.id.imageView).performClick();
		Intent web = shadowOf(mApp).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com/promociones", web.getStringExtra(WebViewActivity.KEY_URI));
		// The false default makes a missing iswidget extra fail.
		assertTrue(web.getBooleanExtra("iswidget", false));
		widget.findViewById(R.id.imageView2).performClick();
		assertEquals("com.example.gps", shadowOf(mApp).getNextStartedActivity().getPackage());
		// The two button views open a web page and the radio app.
		widget.findViewById(R.id.buy).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
		widget.findViewById(R.id.buy2).performClick();
		assertEquals("com.example.radio", shadowOf(mApp).getNextStartedActivity().getPackage());
		// The logo opens the main screen.
		widget.findViewById(R.id.logo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tutorialAdvancesPerTapHidesForGoodAndAsksForAShortcut() {
		ImageView tutorial = (ImageView) AppHost.launch().get().findViewById(R.id.tutorial_image);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		// The tutorial advances by drawable level, one per tap, and hides after the second tap.
		assertEquals(0, tutorial.getDrawable().getLevel());
		tutorial.performClick();
		assertEquals(1, tutorial.getDrawable().getLevel());
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		tutorial.performClick();
		assertEquals(View.GONE, tutorial.getVisibility());

		// Hiding the tutorial sends the shortcut broadcast, the first one recorded.
		Intent shortcut = shadowOf(mApp).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Servicios", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent opens = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

		// A second launch keeps the preferences, so the tutorial must stay hidden.
		AppHost.newProcess();
		tutorial = (ImageView) AppHost.launch().get().findViewById(R.id.tutorial_image);
		assertEquals(View.GONE, tutorial.getVisibility());
	}

	private Intent tapSimToolkit() {
		MainActivity activity = AppHost.launch().get();
		((MultiDirectionSlidingDrawer) activity.findViewById(R.id.drawer)).open();
		AppHost.menuRow(activity, "SIM").performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void simToolkitOnDualSimBoardsStartsTheStoredCommand() {
		AppHost.installApp("com.android.simtoolkit.dual");
		// Build.BOARD is set by reflection and never restored, only overwritten by the next case.
		ReflectionHelpers.setStaticField(Build.class, "BOARD", "dual_sim_board");
		// A dual-SIM board with the dual toolkit installed starts that package.
		assertEquals("com.android.simtoolkit.dual", tapSimToolkit().getPackage());

		AppHost.newProcess();
		ReflectionHelpers.setStaticField(Build.class, "BOARD", "dual_sim_board_stk");
		// With this board name the STK launcher activity is started by class name.
		assertEquals(Util.CLASS_NAME_STK_LAUNCHER_ACTIVITY, tapSimToolkit().getComponent().getClassName());

		AppHost.newProcess();
		AppHost.installApp(Util.DEFAULT_STK_COMMAND);
		ReflectionHelpers.setStaticField(Build.class, "BOARD", "single_sim_board");
		// On a single-SIM board the default STK package is started.
		assertEquals(Util.DEFAULT_STK_COMMAND, tapSimToolkit().getPackage());
	}

	@Test
	public void newVersionDeletesTheStoredDescriptorAndClearsOrderAndTutorial() throws Exception {
		// Seeds a stored copy, saved order and visibility arrays and a seen tutorial; without a
		// reset the first tab would be Vieja.
		AppHost.storeDescriptor("<main><tabs><tab title='Vieja'/></tabs></main>");
		Util.saveSharedPreferenceArrayIndexMenu(mApp, new int[] {1, 0});
		Util.saveSharedPreferenceArrayIndexVisibility(mApp, new boolean[] {true, false});
		PreferenceManager.getDefaultSharedPreferences(mApp).edit()
				.putString("container_version", "3.0").putBoolean("show_tutorial", false).commit();

		MainActivity activity = AppHost.launch().get();
		// The first tab comes from the bundled descriptor, not the stored copy.
		assertEquals("Destacados", AppHost.pageTitle(activity, 0));
		File stored = mApp.getFileStreamPath("container_latam.xml");
		// The array is sized from the stored file; the asset read must fill it and the bytes must
		// match.
		byte[] asset = new byte[(int) stored.length()];
		assertEquals(asset.length, mApp.getAssets().open("container_latam.xml").read(asset));
		assertTrue(Arrays.equals(asset, Files.readAllBytes(stored.toPath())));
		// The order and visibility arrays are removed, not just emptied.
		assertNull(Util.getArrayIndexMenu(mApp));
		assertNull(Util.getArrayIndexVisibility(mApp));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorial_image).getVisibility());
		// The running version is saved, so the next launch sees no change.
		assertEquals(Util.getVersion(mApp), PreferenceManager.getDefaultSharedPreferences(mApp).getString("container_version", null));
		// The activity keeps running after the reset.
		assertFalse(activity.isFinishing());
	}
}
