/*
 * Hosts a WebView that opens the URL from the uri extra, with zoom, wide viewport and JavaScript
 * enabled, and a progress bar driven by the inner WebViewClient. On first launch it clears all
 * cookies before loading. On recreation it restores the WebView's saved history and reloads only
 * if nothing was restored. Link clicks are checked for network access, and Google Play links are
 * opened as store intents; downloads go to a FileTypeHandler. Leaving through Back or the home
 * button either starts MainActivity when launched from a widget or returns RESULT_OK to the
 * caller.
 */
package com.motorola.container40.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.motorola.container40.controller.ActionManager;
import com.motorola.container40.model.Action;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;
import com.motorola.wrapper.iapps.download.FileTypeHandler;

public class WebViewActivity extends FragmentActivity implements IHead,
		DownloadListener {
	public static final String KEY_URI = "uri";

	private WebView mWebView;
	private ProgressBar mProgressBar;

	private String mPortalUrl;
	private FileTypeHandler mFileTypeHandler;
	private MyWebViewClient mWebClient;

	private PopupDialog mDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_activity);

		// Looked up after setContentView; of its buttons, only home is left enabled.
		HeadFragment head = (HeadFragment) getSupportFragmentManager()
				.findFragmentById(R.id.headFragment);
		head.disableBtnSettings();
		head.enableBtnHome();
		head.disableBtnAbout();

		mProgressBar = (ProgressBar) findViewById(R.id.wraper_activity_progress_bar);

		mWebView = (WebView) findViewById(R.id.webView);
		// Zoom enable
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setJavaScriptEnabled(true);

		mWebClient = new MyWebViewClient();
		mWebView.setWebViewClient(mWebClient);

		mWebView.setDownloadListener(this);

		mPortalUrl = getIntent().getStringExtra(KEY_URI);

		mDialog = new PopupDialog(WebViewActivity.this);

		// Created before any load, so link and download callbacks find it set; onDestroy clears
		// it, and those callbacks check for that.
		mFileTypeHandler = new FileTypeHandler(this, getResources()
				.getStringArray(R.array.fileTypes), getResources()
				.getStringArray(R.array.mimeTypes));

		if (savedInstanceState != null) {
			// restoreState returns null when the bundle holds no WebView state, and the portal is
			// then loaded fresh.
			if (mWebView.restoreState(savedInstanceState) == null) {
				loadPortal();
			}
		} else {
			// first call
			// clear cookies
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();

			loadPortal();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mDialog == null)
			mDialog = new PopupDialog(WebViewActivity.this);
	}

	public void onClickHome() {
		backToHome();
	}

	public void onClickAbout() {
	}

	public void onClickSettings() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult = false;

		// Back first walks the WebView history; only when no history is left does it reach super,
		// which leads to onBackPressed and backToHome.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			bResult = true;
			return bResult;
		} else {
			bResult = super.onKeyDown(keyCode, event);
		}

		return bResult;
	}

	@Override
	public void onBackPressed() {
		backToHome();
	}

	private void backToHome() {
		// When true, MainActivity is started; otherwise RESULT_OK goes back to whichever activity
		// started this one for a result.
		final boolean isWidget = getIntent().getBooleanExtra(
				ActionManager.EXTRA_IS_WIDGET, false);

		if (isWidget) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the page history so onCreate can restore it instead of reloading.
		if (mWebView != null)
			mWebView.saveState(outState);
	}

	private class MyWebViewClient extends WebViewClient {

		/**
		 * Last value pushed to the bar, so unchanged progress is not set again for every resource.
		 */
		private int mLastProgress;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean handled = false;
			// With no handler, e.g. after onDestroy, false is returned and the WebView loads the
			// URL itself.
			if (mFileTypeHandler != null) {
				if (Util.isNetworkAvailable(getBaseContext(), false)) {
					if (Util.isGooglePlayLink(url)) {
						String packageApp = Util.getPackageFromGooglePlayUrl(url);
						// An empty package means no id was taken from the link; the link is still
						// consumed and nothing opens.
						if (!packageApp.equals("")) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse(Action.GOOGLE_PLAY_URL + packageApp)));
							} catch (ActivityNotFoundException e) {
								// No store app is installed: nothing opens, as for a link without an id
							}
						}
						// Play links are always consumed, so the WebView never loads them itself.
						handled = true;
					} else {
						handled = super.shouldOverrideUrlLoading(view, url);
					}
				} else {
					// When offline, the link is consumed and a no-connection dialog is shown
					// instead.
					showErrorDataDialog();
					handled = true;
				}
			}
			return handled;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// A WindowManager.BadTokenException raised during the update is caught and dropped,
			// here and in the two callbacks below.
			try {
				if (mProgressBar != null && !isFinishing()) {
					int progress = view.getProgress();
					if (mLastProgress != progress) {
						mProgressBar.setProgress(progress);
						mLastProgress = progress;
					}
				}
				super.onLoadResource(view, url);
			} catch (WindowManager.BadTokenException e) {
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			try {
				if (mProgressBar != null && !isFinishing()) {
					mProgressBar.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
				}
			} catch (WindowManager.BadTokenException e) {
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				if (mProgressBar != null && !isFinishing()) {
					// Forces the bar to full before hiding it, since the last onLoadResource may
					// have reported less.
					mProgressBar.setProgress(100);
					mProgressBar.setVisibility(View.GONE);
					super.onPageFinished(view, url);
				}
			} catch (WindowManager.BadTokenException e) {
			}
		}

	}

	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		// Unsupported types show a toast; with the handler cleared, nothing happens.
		if (mFileTypeHandler != null && !mFileTypeHandler.handleLink(url, mimetype)) {
			Toast.makeText(this, R.string.toast_file_type_not_supported,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		if (mWebView != null) {
			// The view is hidden and loading is stopped before destroy, so it does no more drawing
			// or loading while it is torn down.
			mWebView.setVisibility(View.GONE);
			mWebView.stopLoading();
			mWebView.destroy();
		}

		// Once these are null, the client and download callbacks that check them do nothing.
		mFileTypeHandler = null;
		mWebView = null;
		mProgressBar = null;
		mPortalUrl = null;

		super.onDestroy();
	}

	private void loadPortal() {
		boolean isNetworkAvailable = Util.isNetworkAvailable(getBaseContext(), false);

		if (isNetworkAvailable)
			mWebView.loadUrl(mPortalUrl);
		else
			showErrorDataDialog();
	}

	private void showErrorDataDialog() {
		try {
			// No dialog is shown while the activity is finishing, and any exception from showing
			// it is swallowed.
			if (!isFinishing()) {
				mDialog.setIcon(R.drawable.alert_icon);
				mDialog.setTitle(R.string.dialog_title_warning);
				mDialog.addDescription(getString(R.string.dialog_msg_error_no_connection));
				mDialog.show();
			}
		} catch (Exception e) {
		}
	}

}
