/*
 * Handles a finished download of a file with the "apk" extension by posting a notification.
 * Tapping the notification opens APKInstallActivity with the downloaded file's path in the
 * "file_path" extra.
 */
package com.motorola.wrapper.iapps.download;

import android.content.Context;
import android.content.Intent;

import com.motorola.container40.telcel.R;
import com.motorola.container40.ui.APKInstallActivity;
import com.motorola.container40.util.Util;

public class APKDownloadHandler implements FileDownloadBehavior.DownloadBehavior{

	private static final String FILE_TYPE = "apk";

	@Override
	public void handleFileDownload(String filePath, Context context, String url) {
		String title = context.getString(R.string.notification_title_download_done);
		String subject = context.getString(R.string.notification_subject_apk_download);
		Intent intent = new Intent(context, APKInstallActivity.class);
		// The intent is fired from a notification through a PendingIntent, outside any activity
		// task, so it asks for a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("file_path", filePath);
		
		Util.showNotification(context, intent, title, subject);
	}

	@Override
	public String getFileExtention() {
		return FILE_TYPE;
	}

}
