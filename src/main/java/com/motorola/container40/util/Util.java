/*
 * Static helpers for the container, most of them built on the shared preferences from
 * ContainerPreferenceManager. Menu, visibility and stub index arrays are saved as comma-joined
 * strings through saveSharedPreference and read back by splitting on commas.
 * tryToUpdateContainerContent compares the stored container version with the installed version
 * name. When they differ it deletes the XML descriptor, clears the saved arrays, reloads the
 * content and then stores the new version. Every preference access first calls
 * ContainerPreferenceManager.getInstance, which also refreshes that manager's context. The
 * remaining helpers post notifications, add a launcher shortcut, check the network, screen size
 * and NFC, and pick apart Play links.
 */
package com.motorola.container40.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.factory.XMLContentFactory;
import com.motorola.container40.model.Action;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;
import com.motorola.container40.ui.TutorialImageView;

/**
 * Container utilities
 * 
 */
public final class Util {

	public static final String GOOGLE_PLAY_URL_WEB = "play.google.com";

	public static final String DEFAULT_STK_COMMAND = "com.android.stk";

	public static final String CLASS_NAME_STK_LAUNCHER_ACTIVITY = "com.android.stk.StkLauncherActivity";

	public static final String PREF_ARRAY_INDEX_STUB = "key_array_index_stub";

	private static final String PREF_ARRAY_INDEX_MENU = "key_array_index_menu";

	private static final String PREF_ARRAY_INDEX_VISIBILITY = "key_array_index_visibility";
	
	private static final String PREFERENCE_CONTAINER_VERSION = "container_version";
	
	public static final int REQUEST_CODE_WEB = 5;
	
	public static final int MIN_WIDTH_HD_RESOLUTION = 540;
	public static final int MIN_HEIGHT_HD_RESOLUTION = 888;
	
	private static int sNotificationID = 0;

	private Util() {
	}
	
	/**
	 * Each element is unboxed in the loop, so none may be null. Every value gets a trailing comma,
	 * so {2,5} is stored as "2,5,".
	 */
	public static void saveSharedPreferenceArrayIndexStub(Context ctx,
			Integer[] arrayIndexStub) {
		StringBuilder sb = new StringBuilder();

		for (int value : arrayIndexStub) {
			sb.append(value + ",");
		}

		saveSharedPreference(ctx, PREF_ARRAY_INDEX_STUB, sb.toString());
	}

	/**
	 * Writes the same format as the stub array, so {3,0,1} becomes "3,0,1,", which
	 * getArrayIndexMenu reads back.
	 */
	public static void saveSharedPreferenceArrayIndexMenu(Context ctx,
			int[] arrayIndexMenu) {
		StringBuilder sb = new StringBuilder();

		for (int value : arrayIndexMenu) {
			sb.append(value + ",");
		}

		saveSharedPreference(ctx, PREF_ARRAY_INDEX_MENU, sb.toString());
	}

	/**
	 * Only the menu and visibility arrays are removed and the tutorial flag is set to show again.
	 * The stub array and the stored container version stay. Each change is committed on its own.
	 */
	public static void clearSharedPreferences(Context ctx) {
		ContainerPreferenceManager containerPreferenceManager = ContainerPreferenceManager.getInstance(ctx);
		SharedPreferences preferences = containerPreferenceManager.getPrefs();
		preferences.edit().remove(PREF_ARRAY_INDEX_MENU).commit();
		preferences.edit().remove(PREF_ARRAY_INDEX_VISIBILITY).commit();
		preferences.edit().putBoolean(TutorialImageView.PREF_SHOW_TUTORIAL, true).commit();
	}

	public static void saveSharedPreferenceArrayIndexVisibility(Context ctx,
			boolean[] arrayIndexVisibility) {
		StringBuilder sb = new StringBuilder();

		// Each value is written as "true" or "false", so {true,false} is stored as "true,false,".
		for (boolean value : arrayIndexVisibility) {
			sb.append(value + ",");
		}

		saveSharedPreference(ctx, PREF_ARRAY_INDEX_VISIBILITY, sb.toString());
	}

	public static int getImageResourceIdByPathName(String pathName, Context ctx) {
		// Looks the name up among the package's drawables; getIdentifier returns 0 when no
		// drawable has that name.
		return ctx.getResources().getIdentifier(pathName, "drawable",
				ctx.getPackageName());
	}

	/**
	 * Returns null when nothing has been saved. Otherwise it parses the comma-joined string
	 * written by saveSharedPreferenceArrayIndexVisibility.
	 */
	public static boolean[] getArrayIndexVisibility(Context ctx) {

		boolean[] arrayIndexVisibility = null;

		ContainerPreferenceManager containerPreferenceManager = ContainerPreferenceManager.getInstance(ctx);
		SharedPreferences pref = containerPreferenceManager.getPrefs();
		String arrayIndexVisibilityStr = pref.getString(
				PREF_ARRAY_INDEX_VISIBILITY, null);

		if (arrayIndexVisibilityStr != null) {
			// split drops the trailing empty piece, so "true,false," gives two entries; a saved
			// empty array is stored as "" and comes back as one entry.
			String[] res = arrayIndexVisibilityStr.split(",");
			arrayIndexVisibility = new boolean[res.length];
			for (int i = 0, arrayIndexVisibilityLength = arrayIndexVisibility.length; i < arrayIndexVisibilityLength; i++) {
				// Boolean.valueOf yields true only for "true" ignoring case, so the empty piece
				// from an empty save reads as false.
				arrayIndexVisibility[i] = Boolean.valueOf(res[i]);
			}
		}

		return arrayIndexVisibility;
	}

	/**
	 * Returns null when nothing has been saved. For example, "3,0,1," splits into {"3","0","1"}
	 * and gives {3,0,1}.
	 */
	public static int[] getArrayIndexMenu(Context ctx) {
		int[] arrayIndexMenu = null;

		ContainerPreferenceManager containerPreferenceManager = ContainerPreferenceManager.getInstance(ctx);
		SharedPreferences pref = containerPreferenceManager.getPrefs();
		String arrayIndexMenuStr = pref.getString(PREF_ARRAY_INDEX_MENU, null);

		if (arrayIndexMenuStr != null) {
			String[] res = arrayIndexMenuStr.split(",");
			arrayIndexMenu = new int[res.length];
			for(int i = 0, arrayIndexMenuSize = arrayIndexMenu.length; i < arrayIndexMenuSize; i++){
				// Empty pieces are skipped and keep the default 0, so a saved empty array ("")
				// reads back as {0}. A non-numeric piece makes Integer.valueOf throw
				// NumberFormatException.
				if(!res[i].equals("")){
					arrayIndexMenu[i] = Integer.valueOf(res[i]);
				}
			}
		}

		return arrayIndexMenu;
	}
	
	/**
	 * Show a notification based on the download info.
	 */
	public static void showNotification(Context context, Intent intent,
	        String title, String subject) {
		 // Each call takes a new id from the static counter, so notifications never replace one
		 // another while the process lives; the counter starts again from 0 after a restart. The id
		 // is also the request code, so each notification keeps its own tap.
		 int notificationId = ++sNotificationID;
		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 
	        Notification.Builder builder = new Notification.Builder(context);
        
        // With flags 0, the request code is the only thing that keeps each PendingIntent apart
        // from the others for the same activity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, 0);
        
	        builder.setContentTitle(title).
	        setContentText(subject)
	                .setSmallIcon(android.R.drawable.stat_sys_download_done)
	                .setContentIntent(contentIntent)
	                .setAutoCancel(true);
	        
	        Notification notification = builder.getNotification();
	
	        notificationManager.notify(notificationId, notification);
	}

	public static String getFileExtensionFromUrl(String link) {
		return MimeTypeMap.getFileExtensionFromUrl(link);
	}
	
	private static final String ACTION_INSTALL_LAUNCHER_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    private static final String EXTRA_DUPLICATE_SHORTCUT = "duplicate";
    
    private static final String DEFAULT_DRAWABLE_PATH = "drawable";
	
	/**
	 * Broadcasts an install-shortcut request for MainActivity, named after the app and using its
	 * icon. The "duplicate" extra set to false asks the launcher not to add a second copy.
	 */
	public static void addContainerShortcut(final Context context) {
		
		Intent shortcutIntent = new Intent(context, MainActivity.class);
		// These flags and the MAIN/LAUNCHER action and category make the shortcut start the app
		// the same way as its launcher icon.
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		Intent addShortcutIntent = new Intent();
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addShortcutIntent.putExtra(EXTRA_DUPLICATE_SHORTCUT, false);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon_app);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		
		addShortcutIntent.setAction(ACTION_INSTALL_LAUNCHER_SHORTCUT);
		
		context.sendBroadcast(addShortcutIntent);
	}
	
	/**
	 * Needs an active, connected network. With onlyMobile set it also needs that network to be of
	 * the mobile type; for example, a connected Wi-Fi network gives true for false but false for
	 * true.
	 */
	public static boolean isNetworkAvailable(Context context, boolean onlyMobile) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
             isAvailable =  true;

        	//if want only mobile network and the network is mobile
        	if (onlyMobile && !(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
        		isAvailable = false;
        	}
        }
        return isAvailable;
    }
	
	/**
	 * The stored version defaults to "0", so the first run always counts as changed. Any exception
	 * is swallowed. The new version is saved last, so if anything earlier throws, the version
	 * stays old and the whole update runs again on the next call.
	 */
	public static void tryToUpdateContainerContent(Context context) {
		try {
			ContainerPreferenceManager containerPreferenceManager = 
					ContainerPreferenceManager.getInstance(context);
			SharedPreferences pref = containerPreferenceManager.getPrefs();
			String actualVersion = getVersion(context);
			String preferenceVersion = pref.getString(PREFERENCE_CONTAINER_VERSION, "0");
			//delete the files and shared preferences
			if (!actualVersion.equals(preferenceVersion)) {
				context.deleteFile(XMLContentFactory.XML_DESCRIPTOR_FILE_NAME);
				clearSharedPreferences(context);				
				// Runs after the descriptor file is deleted and the preferences are cleared, so
				// the reload does not find the old saved content.
				ContainerController.getInstance(context).reloadContent(context);
				saveSharedPreference(context, PREFERENCE_CONTAINER_VERSION, actualVersion);
			}
		} catch (Exception e) {
			//if container does not care about it
		}
	}

	/**
	 * Returns "" when the package info cannot be found, and otherwise the package's versionName.
	 */
	public static String getVersion(Context context){
		String version = "";
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pInfo!=null)
			version = pInfo.versionName;
		return version;
	}
	/**
	 * Save a key/value on SharedPreferences
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	private static void saveSharedPreference(Context ctx, String key,
			String value) {
		ContainerPreferenceManager containerPreferenceManager = ContainerPreferenceManager.getInstance(ctx);
		SharedPreferences preference = containerPreferenceManager.getPrefs();
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Check the screen resolution to validate if is an HD resolution
	 *
	 * @param 	context
	 * @return 	true if the resolution of the screen is HD
	 */
	
	public static boolean isHDResolution(Context context) {
		// Both sizes are in pixels and follow the current orientation. For example, 540x960
		// passes, while 480x854 fails the 540 width minimum.
		int widthDevice = context.getResources().getDisplayMetrics().widthPixels;
		int heightDevice = context.getResources().getDisplayMetrics().heightPixels;
		if (widthDevice >= MIN_WIDTH_HD_RESOLUTION && heightDevice >= MIN_HEIGHT_HD_RESOLUTION) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the url string is a google play link
	 *
	 * @param 	tag: url to check
	 * @return 	if is a google play link or not
	 */
	
	public static boolean isGooglePlayLink(String tag) {
		// Matches either marker as a substring anywhere in the text; null or empty input gives
		// false.
		if (tag != null &&
				!tag.equals("") &&
				(tag.contains(Util.GOOGLE_PLAY_URL_WEB) || tag.contains(Action.GOOGLE_PLAY_URL))) {
			return true;
		}
		return false;
	}

	/**
	 * Get the package name from a google play url string
	 *
	 * @param 	tag: google play url
	 * @return 	Package name of the link
	 */
	
	public static String getPackageFromGooglePlayUrl(String tag) {
		String packageApp = "";
		if (tag != null && !tag.equals("")) {
			// Only the "id" query parameter is used, so a link whose query has id=com.example.app
			// gives "com.example.app". Without that parameter the result stays "".
			Uri uri = Uri.parse(tag);
			String id = uri.getQueryParameter("id");
			if (id != null) {
				packageApp = id;
			}
		}
		return packageApp;
	}
	
	public static boolean isNfcAvailable(Context context) {
		// Checks only that the device has an NFC adapter, so this is true even when NFC is
		// switched off.
		return NfcAdapter.getDefaultAdapter(context) != null;
	}
}
