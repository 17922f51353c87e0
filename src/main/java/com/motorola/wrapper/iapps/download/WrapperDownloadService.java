package com.motorola.wrapper.iapps.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.motorola.container40.telcel.R;
import com.motorola.container40.util.MimeType;
import com.motorola.container40.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Class: WrapperDownloadService This class implements a download manager
 * service, to save any downloaded file in the wrapper.
 */
public class WrapperDownloadService extends Service {

	// Actions
	public static String ACTION_ADD_DOWNLOAD = "com.motorola.wrapper.iapps.action.ADD_DOWNLOAD";

	// Extras
	public final static String EXTRA_DOWNLOAD_URL = "download_id";
	public final static String EXTRA_MIME_TYPE = "mime_type";

	private final static String FTP = "ftp";
	private final static String HTTP = "http";

	private ArrayList<Long> mDownloadIdList;
	private DownloadManager mDm;
	private FileDownloadBehavior mFileDownloadHandler;
	private WrapperDownloadReceiver mDownloadReceiver;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns a null binder because the service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent aIntent, int flags, int startId) {
		if (aIntent != null && ACTION_ADD_DOWNLOAD.equals(aIntent.getAction())) {

			String url = aIntent.getStringExtra(EXTRA_DOWNLOAD_URL);
			String mimeType = aIntent.getStringExtra(EXTRA_MIME_TYPE);

			if (null != url && url.length() > 0) {
				Uri source = Uri.parse(url);
				// Make sure external directory exists before download.
				File downloadDir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

				// mkdir() creates only the last directory, not missing parents. If it fails, the
				// toast is shown and nothing is enqueued.
				if (!downloadDir.exists()) {
					if (!downloadDir.mkdir()) {
						Toast.makeText(this, R.string.toast_download_folder_not_avaiable, Toast.LENGTH_LONG)
								.show();
						return super.onStartCommand(aIntent, flags, startId);
					}
				}
				Context context = getApplicationContext();
				String textToToast = context.getResources().getString(R.string.toast_error_try_again);
				// only http and ftp links are passed on; DownloadManager takes http and https alone,
				// so an ftp link gets the same toast as any other link
				if (url.startsWith(HTTP) || url.startsWith(FTP)) {
					try {
						DownloadManager.Request downloadReq = new DownloadManager.Request(source);
						downloadReq.setDescription(getString(R.string.notification_loading_file));
						downloadReq.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
								getFileName(source, mimeType));
						downloadReq.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
								| DownloadManager.Request.NETWORK_WIFI);
						// save the download id to wait for the download
						long dLoadId = mDm.enqueue(downloadReq);
						// Completion broadcasts are acted on only for ids in this list, so downloads
						// started elsewhere are ignored.
						mDownloadIdList.add(dLoadId);
					} catch (IllegalArgumentException e) {
						Toast.makeText(context, textToToast, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, textToToast, Toast.LENGTH_LONG).show();
				}
			}
		}
		return super.onStartCommand(aIntent, flags, startId);
	}

	/**
	 * Method to get file name from Uri source or by mime type.
	 * 
	 * @param source
	 * @param mimeType
	 * @return Filename
	 */
	private String getFileName(Uri source, String mimeType) {
		String fileName = null;
		try {
			if (source != null) {
				fileName = validateFileName(source);
				if (null == fileName) {
					fileName = validateFileName(source, mimeType);
				}
			}
		} catch (Exception e) {
			String ext = getFileExtension(source);
			if (ext == null) {
				ext = getExtensionFromMimeType(mimeType);
			}
			fileName = "filedownload" + "." + ext;
		}
		return fileName;
	}

	/**
	 * method to validate filename by mime type
	 * 
	 * @param source
	 * @param mimeType
	 * @return filename
	 */
	private String validateFileName(Uri source, String mimeType) {
		String fileNameWithExt = null;
		try {
			String fileName = getFileName(source) != null ? getFileName(source) : "filedownload";
			fileNameWithExt = fileName + "." + getExtensionFromMimeType(mimeType);
		} catch (Exception e) {
			fileNameWithExt = null;
		}
		return fileNameWithExt;
	}

	/**
	 * Method to validate filename by extension
	 * 
	 * @param source
	 * @return filename if supported file type are found in the filename.
	 */
	private String validateFileName(Uri source) {
		String fileNameWithExt = null;
		try {
			String fileExt = getFileExtension(source);
			String fileName = getFileName(source) != null ? getFileName(source) : "filedownload";
			if (null != fileExt) {
				String[] fileTypes = getResources().getStringArray(R.array.fileTypes);
				for (String ft : fileTypes) {
					if (ft.equals(fileExt)) {
						fileNameWithExt = fileName + "." + fileExt;
						break;
					}
				}
			}
		} catch (Exception e) {
			fileNameWithExt = null;
		}
		return fileNameWithExt;
	}

	/**
	 * Method to get fileName from the source
	 * 
	 * @param source
	 * @return filename
	 */
	private String getFileName(Uri source) {
		String fileName = null;
		try {
			String[] filePath = source.getPath().split("/");
			String buf = filePath[filePath.length - 1];
			// indexOf takes the first dot, so "a.tar.gz" yields "a". A name without a dot makes
			// substring throw, and null is returned.
			int firstPoint = buf.indexOf(".");
			fileName = buf.substring(0, firstPoint);
		} catch (Exception e) {
			fileName = null;
		}
		return fileName;
	}

	/**
	 * Method to get the file extension from source. Gets the file type from the
	 * files list of the resource folder
	 * 
	 * @param source
	 * @return file extension
	 */
	private String getFileExtension(Uri source) {
		String fileExt = null;
		try {
			String[] filePath = source.getPath().split("/");
			String buf = filePath[filePath.length - 1];
			// The text after the first dot must equal a listed type exactly, so "a.tar.gz" gives
			// "tar.gz". Without a dot, firstPoint is -1 and the whole name is compared.
			int firstPoint = buf.indexOf(".");
			buf = buf.substring((firstPoint + 1), buf.length());
			String[] fileTypes = getResources().getStringArray(R.array.fileTypes);
			for (String ft : fileTypes) {
				if (ft.equals(buf)) {
					fileExt = ft;
					break;
				}
			}
		} catch (Exception e) {
			fileExt = null;
		}
		return fileExt;
	}

	/**
	 * Method to get the file extension for a mime type
	 * 
	 * @param mimeType
	 * @return file extension
	 */
	private String getExtensionFromMimeType(String mimeType) {
		MimeType mime = new MimeType();
		// The platform map is tried first. MimeType is consulted only when the platform map has no
		// extension.
		String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		if (null == extension) {
			extension = mime.getExtension(mimeType);
		}
		return extension;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mDownloadIdList = new ArrayList<Long>();
		mDm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		mDownloadReceiver = new WrapperDownloadReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		// Register mDownloadReceiver when the service is created
		registerReceiver(mDownloadReceiver, filter);

		mFileDownloadHandler = new FileDownloadBehavior(getApplicationContext());
		mFileDownloadHandler.addDownloadBehavior(new APKDownloadHandler());
		mFileDownloadHandler.addDownloadBehavior(new DDDownloadBehavior());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDownloadIdList = null;
		mDm = null;
		unregisterReceiver(mDownloadReceiver);
		mDownloadReceiver = null;
	}

	private class WrapperDownloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				// A missing id extra defaults to 0. The value is boxed to Long, so contains() and
				// remove() compare by value, and remove(Object) is used rather than the index
				// overload.
				Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

				if (mDownloadIdList != null && mDownloadIdList.size() > 0
						&& mDownloadIdList.contains(downloadId)) {
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					Cursor c = mDm.query(query);
					if (c != null) {
						if (c.moveToFirst()) {
							int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
							// COLUMN_URI holds the remote source and COLUMN_LOCAL_URI the saved
							// file. Both are passed to the behaviors.
							int columnUri = c.getColumnIndex(DownloadManager.COLUMN_URI);
							if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
								String uriString = c.getString(c
										.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
								String urlstr = c.getString(columnUri);
								if (null != uriString) {
									// When a behavior takes the file, the generic "download done"
									// notification is not shown.
									if (mFileDownloadHandler.handleDownloadBehavior(uriString, urlstr)) {
										// do nothing
									} else {
										Intent myDownloads = new Intent(
												DownloadManager.ACTION_VIEW_DOWNLOADS);
										// NEW_TASK is needed because the activity is launched from
										// a non-activity context.
										myDownloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										Util.showNotification(context, myDownloads, context
												.getString(R.string.notification_title_download_done),
												context.getString(R.string.notification_subject_download_done));
									}
								}
							}
						}
						// The cursor is closed whether or not the row was found or the download
						// succeeded.
						c.close();
					}
					mDownloadIdList.remove(downloadId);
				}
				// The service stops once no tracked downloads remain. This also runs after a
				// completion broadcast for an id it never tracked.
				if (mDownloadIdList != null && mDownloadIdList.isEmpty()) {
					stopSelf();
				}
			} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
				Intent myDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
				// NEW_TASK is needed because the receiver's context is not an activity.
				myDownloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myDownloads);
			}
		}
	}
}
