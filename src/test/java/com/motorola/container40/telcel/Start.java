/*
 * Drives MainActivity as a running program instead of checking it: it starts the default screen,
 * prints each tab title and side-menu title, then draws the whole window into PNG files before and
 * after opening the side menu. The native graphics mode makes view drawing produce real pixels,
 * which the screenshots need.
 */
package com.motorola.container40.telcel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.views.components.MultiDirectionSlidingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, not a test: launches MainActivity with Robolectric as the device, prints what the
 * screen shows and saves screenshots of it in target/. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws IOException {
		AppHost.newProcess();
		MainActivity activity = AppHost.launch().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("tab: " + AppHost.pageTitle(activity, i));
		}
		for (String title : AppHost.menuTitles(activity)) {
			System.out.println("side menu: " + title);
		}
		screenshot(activity.getWindow().getDecorView(), "target/screenshot-main.png");
		((MultiDirectionSlidingDrawer) activity.findViewById(R.id.drawer)).open();
		// Idling the main looper lets the opened drawer settle, so the second image shows the side
		// menu.
		shadowOf(Looper.getMainLooper()).idle();
		screenshot(activity.getWindow().getDecorView(), "target/screenshot-side-menu.png");
	}

	private static void screenshot(View view, String path) throws IOException {
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(path));
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + path);
	}
}
