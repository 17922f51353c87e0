package com.motorola.container40.telcel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.factory.XMLContentFactory;
import com.motorola.container40.util.ContainerPreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app the way the launcher does, with Robolectric as the device. The app's singletons
 * live as long as the process; each test begins as a fresh process would.
 */
public final class AppHost {

	private AppHost() {
	}

	public static void newProcess() {
		ReflectionHelpers.setStaticField(ContainerController.class, "sInstance", null);
		ReflectionHelpers.setStaticField(XMLContentFactory.class, "sInstance", null);
		ReflectionHelpers.setStaticField(ContainerPreferenceManager.class, "mInstance", null);
	}

	/** Launches MainActivity and waits until its content has loaded. */
	public static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		long end = System.currentTimeMillis() + 10000;
		while (pager.getAdapter() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}
}
