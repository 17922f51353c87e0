/*
 * Chooses how to handle a download by file extension. Behaviors register under the extension they
 * report. handleDownloadBehavior takes the extension of the tag, looks up the matching behavior
 * and hands it the tag, the stored context and the URL.
 */
package com.motorola.wrapper.iapps.download;

import android.content.Context;

import com.motorola.container40.util.Util;

import java.util.HashMap;

public class FileDownloadBehavior {

	private Context mContext;
	private HashMap<String, DownloadBehavior> mDownloadBehaviors;

	public FileDownloadBehavior(Context context) {
		this.mContext = context;
		mDownloadBehaviors = new HashMap<String, FileDownloadBehavior.DownloadBehavior>();
	}

	public void addDownloadBehavior(DownloadBehavior downloadHandler) {
		// The map is keyed by extension, so a second behavior for the same extension replaces the
		// first.
		mDownloadBehaviors.put(downloadHandler.getFileExtention(), downloadHandler);
	}

	public boolean handleDownloadBehavior(String tag, String url) {
		// The extension comes from the tag, not the url. For example, a tag ending in ".apk" finds
		// the behavior registered for "apk", while a tag with no extension finds none and returns
		// false.
		DownloadBehavior downloadHandler = mDownloadBehaviors.get(Util.getFileExtensionFromUrl(tag));
		if (downloadHandler != null) {
			downloadHandler.handleFileDownload(tag, mContext, url);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each implementation reports one extension and acts on a download that has it.
	 */
	public interface DownloadBehavior {
		void handleFileDownload(String tag, Context context, String url);
		String getFileExtention();
	}
}
