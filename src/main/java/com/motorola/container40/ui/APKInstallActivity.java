/*
 * Starts the platform package installer for the path passed in its intent and waits for the
 * result, then shows a toast saying completed, canceled or failed and finishes. It sets no layout
 * of its own, so it is only on screen between the install request and the result.
 */
package com.motorola.container40.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.motorola.container40.telcel.R;

/**
 * Opened from the notification of a downloaded APK: asks the package installer to install the file
 * given in "file_path" and tells the user how it ended.
 */
public class APKInstallActivity extends Activity {

	private static final String EXTRA_FILE_PATH = "file_path";
	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	private static final int REQUEST_CODE_INSTALL = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the installer is already running; its result still arrives here.
		if (savedInstanceState == null) {
			Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
			install.setDataAndType(Uri.parse(getIntent().getStringExtra(EXTRA_FILE_PATH)), APK_MIME_TYPE);
			// Asks the installer to report a result code, which onActivityResult turns into the
			// toast.
			install.putExtra(Intent.EXTRA_RETURN_RESULT, true);
			startActivityForResult(install, REQUEST_CODE_INSTALL);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_INSTALL) {
			int message;
			if (resultCode == RESULT_OK) {
				message = R.string.toast_install_completed;
			} else if (resultCode == RESULT_CANCELED) {
				message = R.string.toast_install_canceled;
			} else {
				// Any result other than OK or CANCELED counts as failed.
				message = R.string.toast_install_failed;
			}
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			// Finishes on every outcome, so the activity never stays open after the installer
			// returns.
			finish();
		}
	}
}
