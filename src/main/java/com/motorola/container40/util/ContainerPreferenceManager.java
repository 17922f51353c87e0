/*
 * Seeds and hands out the app's default shared preferences. The first call to getInstance builds
 * the single instance, and its constructor copies the bundled raw preferences resource into the
 * app's default preferences XML file when that file does not exist yet. This happens before this
 * manager first reads the preferences. Each getInstance call replaces the stored context that
 * every later preference lookup and path lookup uses. Callers then read values through getPrefs,
 * getCommand or isDualSimBoard.
 */
package com.motorola.container40.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.motorola.container40.telcel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides access to share preferences.
 * 
 */
public class ContainerPreferenceManager {

	private static final int BUFFER_SIZE = 1024;
	
	private static Context sContext;
	/**
	 * Built once by the first getInstance call; later calls return this same object.
	 */
	private static ContainerPreferenceManager sInstance;
	
	private ContainerPreferenceManager() {
		//Load preference file from package to file.
		File customPrefs =  new File(getSharedPreferencePath());
		if (!customPrefs.exists()) {
			loadFromResources();
		}
	}

	/**
	 * The context is replaced on every call, even when the instance already exists, so later
	 * lookups use the most recent caller's context.
	 */
	public static ContainerPreferenceManager getInstance(Context context) {
		sContext = context;
		if (sInstance == null) {
			sInstance = new ContainerPreferenceManager();
		}
		return sInstance;
	}	

	public String getCommand() {
		// The entry is keyed by the device's board name; when it is absent, the default command
		// constant is used.
		String command = getPrefs().getString(Build.BOARD, null);
		if (command == null) {
			command = Util.DEFAULT_STK_COMMAND;
		}
		return command;
	}
	
	public boolean isDualSimBoard() {
		// True exactly when getCommand would return a stored value instead of the default.
		return getPrefs().getString(Build.BOARD, null) != null;
	}

	/**
	 * utility method to get prefs.
	 */
	public SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(sContext);
	}

	/**
	 * Copy the default preferences from the raw resource to the shared preferences file.
	 */
	private void loadFromResources() {
		InputStream in = null;
		FileOutputStream fileStream = null;
		try {
			in = sContext.getResources().openRawResource(
					R.raw.preferences);
			fileStream = new FileOutputStream(
					new File(getSharedPreferencePath()));

			byte[] buff = new byte[BUFFER_SIZE];
			int read = 0;
			if (in != null && fileStream != null) {
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((read = in.read(buff)) > 0) {
					fileStream.write(buff, 0, read);
				}
			}

		} catch (IOException e) {
			// A failed copy is ignored; the streams are closed below
		} finally {
			// Each stream is closed only if it was opened, so a failure while opening the resource
			// or the file still closes whatever did open.
			try {
				if (fileStream != null) {
					fileStream.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private String getSharedPreferencePath(){
		ApplicationInfo appInfo = sContext.getApplicationInfo();
	    String packageName = appInfo.packageName;
	    String dataDir = appInfo.dataDir;
	    // Gives dataDir/shared_prefs/<package>, and adding "_preferences.xml" names the default
	    // preferences file for the package.
	    String fileName = dataDir + "/shared_prefs/" + packageName;
	    
	    File sharedPrefFolder = new File(fileName);
	    if (!sharedPrefFolder.exists()) {
	    	// mkdirs also creates the shared_prefs parent directory, which the FileOutputStream in
	    	// loadFromResources needs before it can write the file.
	    	sharedPrefFolder.mkdirs();
	    }
	    return fileName + "_preferences.xml";
	}
}
