/*
 * Helpers that let the tests drive the app under Robolectric: resetting the app's singletons,
 * launching MainActivity until its pager has an adapter, seeding the stored descriptor and
 * version, installing packages with launcher activities, and finding or touching views on the main
 * screen. Tests call newProcess before launch so no controller, factory or preference manager
 * instance is cached. View lookups assume the main screen's layout ids and a TabFragmentAdapter on
 * the pager.
 */
package com.motorola.container40.telcel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.factory.XMLContentFactory;
import com.motorola.container40.util.ContainerPreferenceManager;
import com.motorola.container40.util.TabFragmentAdapter;
import com.motorola.container40.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the launcher does, with Robolectric as the device. The app's singletons
 * live as long as the process; each test begins as a fresh process would.
 */
public final class AppHost {

	private AppHost() {
	}

	public static void newProcess() {
		// The fields are looked up by name, so renaming sInstance in any of these classes breaks
		// this at run time.
		ReflectionHelpers.setStaticField(ContainerController.class, "sInstance", null);
		ReflectionHelpers.setStaticField(XMLContentFactory.class, "sInstance", null);
		ReflectionHelpers.setStaticField(ContainerPreferenceManager.class, "sInstance", null);
	}

	/** Launches MainActivity and waits until its content has loaded. */
	public static ActivityController<MainActivity> launch() {
		// setup drives the activity through create, start, resume and visible.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		// The adapter can arrive after setup through work posted to the main looper; the loop runs
		// posted tasks every 5 ms until it appears or 10000 ms pass, and on timeout it returns
		// anyway, leaving later lookups without an adapter.
		long end = System.currentTimeMillis() + 10000;
		while (pager.getAdapter() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// Rethrown unchecked so callers need no throws clause.
				throw new IllegalStateException(e);
			}
		}
		// A final idle runs anything still queued when the loop exits.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The app has run before with this version, and its stored descriptor copy is this one. */
	public static void storeDescriptor(String xml) throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		// commit, not apply, so the version is written before the call returns.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("container_version", Util.getVersion(context)).commit();
		// Overwrites any earlier copy in the app's private storage; the text is written as UTF-8.
		OutputStream out = context.openFileOutput("container_latam.xml", Context.MODE_PRIVATE);
		out.write(xml.getBytes("UTF-8"));
		out.close();
	}

	/** Installs a package with a launcher activity on the device. */
	public static void installApp(String packageName) {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		// The package entry alone does not resolve a launcher intent, so a ResolveInfo is also
		// registered for MAIN with LAUNCHER, limited to this package.
		shadowOf(context.getPackageManager()).installPackage(packageInfo);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = packageName;
		launcher.activityInfo.name = packageName + ".Main";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
	}

	/** The content image at a position of a line of a tab page. */
	public static ImageView banner(MainActivity activity, int tab, int line, int item) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// getItem returns the stored fragment, whose view exists only once it is attached, so call
		// this after launch.
		ViewGroup lines = (ViewGroup) ((TabFragmentAdapter) pager.getAdapter()).getItem(tab).getView()
				.findViewById(R.id.main_layout);
		// Each child of main_layout is one line, and each line's children are its content images
		// in order.
		return (ImageView) ((ViewGroup) lines.getChildAt(line)).getChildAt(item);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger pressed and lifted at a point of the view. */
	public static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp; the final 0 is the meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// dispatchTouchEvent goes through interception as a real touch would, rather than calling
		// onTouchEvent directly.
		view.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	public static String pageTitle(Activity activity, int page) {
		// String.valueOf turns a null title into the text null instead of throwing.
		return String.valueOf(((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getPageTitle(page));
	}

	public static List<String> menuTitles(Activity activity) {
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.slidingDrawerLayout);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Each drawer row must contain a titleMenuItem text view.
			titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.titleMenuItem)).getText().toString());
		}
		return titles;
	}

	public static View menuRow(Activity activity, String title) {
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.slidingDrawerLayout);
		// An absent title gives index -1, and getChildAt then returns null.
		return menu.getChildAt(menuTitles(activity).indexOf(title));
	}
}
