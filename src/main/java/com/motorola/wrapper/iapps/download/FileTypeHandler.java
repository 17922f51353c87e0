package com.motorola.wrapper.iapps.download;

import android.content.Context;
import android.content.Intent;

import com.motorola.container40.util.Util;

import java.util.ArrayList;

/**
 * FileTypeHandler class allow an app to handle a specific list of filetypes in
 * the wrapper. To Handed a FileType, use the following code:
 * 
 * FileTypeHandler fileHandler = new FileTypeHandler(this, new
 * String[]{"apk","pdf","jpg", "jpeg","png","gif", "doc","vot"}, new
 * String[]{"application/android.vnd.ms-excel","application/pdf"});
 * 
 * fileHandler.handleLink(link, mime_type);
 * 
 */
public class FileTypeHandler {
	
	private ArrayList<String> mHandleFileTypes;
	private ArrayList<String> mHandleFileMimeType;
	private Context mContext;

	/**
	 * Constructor to use with only a list with the File Types
	 * 
	 * @param fileTypes a list with the handled file types of an app.
	 */
	public FileTypeHandler(Context context, String[] fileTypes) {
		// With no mime list given, the mime list is empty, so links are matched by their file
		// extension alone.
		initFileHandler(context, fileTypes, new String[0]);
	}

	/**
	 * Constructor to use with a list with the File Types
	 * and another with the handled Mime Types
	 * 
	 * @param fileTypes a list with the handled file types of an app.
	 * @param mimeTypes a list with the handled mime types of an app.
	 */
	public FileTypeHandler(Context context, String[] fileTypes, String[] mimeTypes) {
		initFileHandler(context, fileTypes, mimeTypes);
	}
	
	/**
	 * Used by the constructor to initialized the parameters of the FileHandler.
	 * 
	 * @param fileTypes a list with the handled file types of an app.
	 * @param mimeTypes a list with the handled mimes types of an app.
	 */
	private void initFileHandler(Context context, String[] fileTypes, String[] mimeTypes) {
		mContext = context;
		mHandleFileTypes = new ArrayList<String>();
		mHandleFileMimeType = new ArrayList<String>();
		// Both arrays are copied entry by entry. A null array throws NullPointerException here,
		// and duplicate entries are kept without affecting contains().
		for(String filetype : fileTypes) {
			mHandleFileTypes.add(filetype);
		}
		for(String mimeType : mimeTypes) {
			mHandleFileMimeType.add(mimeType);
		}
	}
	
	/**
	 * Verify if the file type is in the list to was handled from the app.
	 * 
	 * @param url An String with the url of the link.
	 * @param mime_type The link mime type.
	 * @return boolean 'true' if the file type can be handled from the app.
	 *         'false' if this type is outside of the handled file types.
	 */
	private boolean isHandledFileType(String url, String mime_type) {
		String filetype = Util.getFileExtensionFromUrl(url);
		// A link is handled if either its extension or its mime type is listed. Both checks are
		// exact, case-sensitive matches, so "PDF" does not match "pdf".
		boolean isHandled = mHandleFileTypes.contains(filetype) || mHandleFileMimeType.contains(mime_type);
		return isHandled;
	}
	
	/**
	 * Handles link with known filetypes from Download Manager.
	 * 
	 * @param url String with the url link
	 * @param mime_type The mime type of the link
	 */
	public boolean handleLink(String url, String mime_type) {
		boolean isHandled = false;
		// True means only that the download service was started. Whether the download succeeds is
		// never reported back to the caller.
		if(isHandledFileType(url, mime_type)) {
			isHandled = true;
			Intent service = new Intent(mContext, WrapperDownloadService.class);
			service.setAction(WrapperDownloadService.ACTION_ADD_DOWNLOAD);
			service.putExtra(WrapperDownloadService.EXTRA_DOWNLOAD_URL, url);
			service.putExtra(WrapperDownloadService.EXTRA_MIME_TYPE, mime_type);
			mContext.startService(service);
		}
		return isHandled;
	}
}
