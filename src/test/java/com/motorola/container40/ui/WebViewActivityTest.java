/*
 * Builds WebViewActivity straight from an intent carrying PAGE in KEY_URI and an iswidget flag,
 * then calls the web view client's callbacks by hand to check loading, progress, back, home, the
 * offline warning and the handling of store links. The client is taken from the WebView shadow, so
 * no network is involved.
 */
package com.motorola.container40.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.motorola.container40.telcel.AppHost;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web view opened by uri actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static final String PAGE = "http://www.example.com/promociones";

	@Before
	public void setUp() {
		AppHost.newProcess();
	}

	/**
	 * fromWidget sets the iswidget extra, which decides what home does: from the widget it opens
	 * MainActivity and finishes.
	 */
	private static WebViewActivity open(boolean fromWidget) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(WebViewActivity.KEY_URI, PAGE).putExtra("iswidget", fromWidget);
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void loadsThePageWithProgressAndBackReturnsToTheCaller() {
		WebViewActivity activity = open(false);
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.wraper_activity_progress_bar);
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The progress bar shows from onPageStarted, and at onPageFinished it is set to 100 and
		// hidden.
		client.onPageStarted(webView, PAGE, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(webView, PAGE);
		assertEquals(100, progress.getProgress());
		assertEquals(View.GONE, progress.getVisibility());

		// Back returns RESULT_OK to the caller and finishes the activity.
		activity.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeFromTheWidgetOpensTheMainScreen() {
		WebViewActivity activity = open(true);
		activity.findViewById(R.id.btn_home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineShowsTheWarningInsteadOfLoading() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity loads nothing and shows a popup titled Aviso
		// instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		WebViewActivity activity = open(false);

		assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Aviso", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString());
	}

	@Test
	public void storeLinksGoToTheMarket() {
		WebViewActivity activity = open(false);
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		WebViewClient client = shadowOf(webView).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=com.example.chat"));
		assertEquals("market://details?id=com.example.chat", shadowOf(activity).getNextStartedActivity().getDataString());
		// A store link without an id is still kept from the web view but starts nothing.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/category/GAME"));
		assertNull("a store link without an id starts nothing", shadowOf(activity).getNextStartedActivity());
		// Any other link returns false, so the web view loads it itself.
		assertEquals(false, client.shouldOverrideUrlLoading(webView, "http://www.example.com/otra"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
