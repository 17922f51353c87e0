/*
 * Turns menu and widget actions into launches. loadAction first resolves an Action through the
 * PLMN entry that matches the SIM operator, when a PLMN list is given. It then dispatches by type
 * to loadStub, loadApp or loadUri. STUB and APP actions start their activity here and yield null,
 * while URI actions return a WebViewActivity Intent that the caller must start. When a STUB's
 * package is found installed, changeActionApplication retypes matching menu items through
 * ContainerController and caches the positions of stub items in shared preferences. getIntent
 * builds widget Intents without starting them, and failures surface as ContainerException or
 * ContainerNetworkException carrying a localized message.
 */
package com.motorola.container40.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.exception.ContainerNetworkException;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Action.Type;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.model.Plmn;
import com.motorola.container40.model.WidgetAction;
import com.motorola.container40.telcel.R;
import com.motorola.container40.ui.WebViewActivity;
import com.motorola.container40.util.ContainerPreferenceManager;
import com.motorola.container40.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ActionManager class is responsible to manage all actions
 */
public class ActionManager implements IActionManager {

	/**
	 * Extra param marking an Intent built for a widget action
	 */
	public static final String EXTRA_IS_WIDGET = "iswidget";

	/**
	 * Lazily created shared instance; the class keeps no other state, so every caller works
	 * through this one object.
	 */
	private static ActionManager sInstance;

	public static ActionManager getInstance() {
		if (sInstance == null) {
			sInstance = new ActionManager();
		}
		return sInstance;
	}

	private ActionManager() {
	}

	/**
	 * Returns an Intent only for URI actions; STUB and APP actions are started here and give null,
	 * as does any other type. With a PLMN list, only the first entry matching the SIM operator is
	 * used, and its type, command and extra take the place of the action's own.
	 */
	@Override
	public Intent loadAction(Context context, Action action) throws ContainerException, ContainerNetworkException {
		Intent intent = null;
		List<Plmn> plmnList = action.getPlmnList();
		String commandExtra = action.getCommandExtra();
		// An empty PLMN list is treated like no list, so the action's own type and command are
		// used.
		if (plmnList != null && plmnList.size() > 0) {
			boolean isPlmnMatch = false;
			Action plmnAction;
			for (Plmn plmn : plmnList) {
				if (checkPLMN(context, plmn)) {
					String command = plmn.getCommand();
					String commandPlmnExtra = plmn.getCommandExtra();

					// A matching PLMN with no command is reported as a service not yet available,
					// which is a different message from the no-match case below.
					if (command == null || plmn.getCommand().equals("")) {
						throw new ContainerException(context.getResources().getString(R.string.service_not_yet_available));
					}
					// A temporary Action carries the PLMN fields so the same loaders serve both
					// paths; the given action is left unchanged.
					plmnAction = new Action();
					plmnAction.setType(plmn.getAction());
					plmnAction.setCommand(plmn.getCommand());
					plmnAction.setCommandExtra(plmn.getCommandExtra());

					Type type = plmnAction.getType();
					if (type == Type.STUB) {
						loadStub(context, plmnAction);
					} else if (type == Type.APP) {
						loadApp(context, plmnAction.getCommand());
					} else if (type == Type.URI) {
						// The extra URI is chosen only on HD screens; a non-empty extra on a
						// lower-resolution screen still opens the main command.
						if (commandPlmnExtra != null && !commandPlmnExtra.isEmpty() && Util.isHDResolution(context)) {
							intent = loadUri(context, plmnAction.getCommandExtra());
						} else {
							intent = loadUri(context, plmnAction.getCommand());
						}
					}

					isPlmnMatch = true;
					// Stops at the first match, so a later PLMN with the same codes is never used.
					break;
				}
			}
			// A non-empty list with no match, including a device with no SIM operator, is an error
			// rather than a fallback to the action's own command.
			if (!isPlmnMatch) {
				throw new ContainerException(context.getResources().getString(R.string.service_not_available));
			}
		} else {
			Type type = action.getType();
			if (type == Type.STUB) {
				loadStub(context, action);
			} else if (type == Type.APP) {
				loadApp(context, action.getCommand());
			} else if (type == Type.URI) {
				if (commandExtra != null && !commandExtra.isEmpty() && Util.isHDResolution(context)) {
					intent = loadUri(context, action.getCommandExtra());
				} else {
					intent = loadUri(context, action.getCommand());

				}
			}
		}
		return intent;
	}

	/**
	 * Converts each menu item whose command equals the given package to convertTo. With a saved
	 * stub index list, only those positions are checked. Otherwise the whole menu is scanned for
	 * STUB items, the matches are converted, and the positions of all STUB items found are saved
	 * for later calls, including the ones just converted.
	 */
	@Override
	public void changeActionApplication(Context context, String packageNameInstall, Type convertTo) {

		int indexMenuFound[] = getArrayIndexStub(context);
		if (indexMenuFound != null) {
			ContainerController containerController = ContainerController.getInstance(context);
			for (int index : indexMenuFound) {
				MenuItem menuItem = containerController.getMenuItemList().get(index);
				Action action = menuItem.getAction();

				if ((action != null) && (action.getCommand().equals(packageNameInstall))) {
					convertActionApplication(context, index, convertTo);
				}
			}
		} else {

			Map<Integer, MenuItem> menuItemListStub = getMenuStubList(context);

			for (Map.Entry<Integer, MenuItem> item : menuItemListStub.entrySet()) {
				Action action = item.getValue().getAction();

				if ((action != null) && (action.getCommand().equals(packageNameInstall))) {
					convertActionApplication(context, item.getKey(), convertTo);
				}
			}
			// Save array of stub in preference
			Integer arrayIndexStub[] = menuItemListStub.keySet().toArray(new Integer[menuItemListStub.keySet().size()]);
			Util.saveSharedPreferenceArrayIndexStub(context, arrayIndexStub);
		}
	}

	/**
	 * Builds the Intent but does not start it; returns null when the command is empty or the type
	 * is neither URI nor APP.
	 */
	@Override
	public Intent getIntent(WidgetAction widgetAction, Context context) {

		Intent intent = null;
		if (!widgetAction.getCommand().equals("") && widgetAction.getType() == WidgetAction.Type.URI) {
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra(WebViewActivity.KEY_URI, widgetAction.getCommand());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_IS_WIDGET, true);

		} else if (!widgetAction.getCommand().equals("") && widgetAction.getType() == WidgetAction.Type.APP) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Kept, aimed at the package, while the app is not installed or has no launcher activity
			intent.setPackage(widgetAction.getCommand());

			// When the package has a launch Intent it replaces the fallback; either way the
			// launcher category is added.
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(widgetAction.getCommand());
			if (launchIntent != null) {
				intent = launchIntent;
			}
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
		}
		return intent;
	}

	/**
	 * Opens the application of a STUB action if it is installed, converting the
	 * matching menu actions to APP. Otherwise, when the network is available,
	 * opens the command extra URI if set, or the application's Google Play page.
	 * 
	 * @param action
	 *            Action
	 * @throws ContainerException
	 *             If the activity to start is not found
	 * @throws ContainerNetworkException
	 *             If the network is not available
	 */

	private void loadStub(Context ctx, Action action) throws ContainerException, ContainerNetworkException {
		Intent it;
		String packageName;
		Resources resources = ctx.getResources();
		String msg = resources.getString(R.string.application_not_found);
		// if action is STUB
		try {
			packageName = action.getCommand();
			// The install is detected at click time, and matching menu items are switched to APP
			// before launching, so later loads of them take the APP path.
			if (isAppInstalled(packageName, ctx)) {
				// Action installed change type Stub to APP
				ContainerController.getInstance(ctx).changeActionApplication(ctx, packageName, Type.APP);

				it = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
				// An installed package without a launcher activity is not found either
				if (it == null) {
					throw new ContainerException(msg);
				}
				it.addCategory(Intent.CATEGORY_LAUNCHER);
				ctx.startActivity(it);
			} else {
				// Check if network is available
				if (!Util.isNetworkAvailable(ctx, false)) {
					throw new ContainerNetworkException(ctx.getResources().getString(R.string.dialog_msg_error_no_connection));
				}

				String commandExtra = action.getCommandExtra();
				// A non-empty extra opens in WebViewActivity through loadUri; otherwise the
				// package name is appended to Action.GOOGLE_PLAY_URL and opened with ACTION_VIEW.
				if (commandExtra != null && !commandExtra.isEmpty()) {
					it = loadUri(ctx, commandExtra);
				} else {
					it = new Intent(Intent.ACTION_VIEW, Uri.parse(Action.GOOGLE_PLAY_URL + packageName));
				}
				ctx.startActivity(it);
			}
		} catch (ActivityNotFoundException e) {
			// if GooglePlay is not installed
			throw new ContainerException(msg);
		}
	}

	/**
	 * Starts the package's launcher activity, but on dual-SIM boards the default STK command goes
	 * through proceedActionForDualSim. Any failure in the block, including an empty command or a
	 * package without a launch Intent, ends as ContainerException with the not-found message.
	 */
	private void loadApp(Context ctx, String command) throws ContainerException {
		Resources resources = ctx.getResources();
		String msg = resources.getString(R.string.application_not_found);
		try {
			if (command.equals("")) {
				throw new ContainerException(msg);
			}

			if (command.equals(Util.DEFAULT_STK_COMMAND) && ContainerPreferenceManager.getInstance(ctx).isDualSimBoard()) {
				proceedActionForDualSim(ctx);
			} else {
				Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(command);

				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ctx.startActivity(intent);
			}
		} catch (Exception e) {
			throw new ContainerException(msg);
		}
	}

	/**
	 * Uses the command stored in preferences. An empty value starts the fixed STK launcher
	 * component named in Util, and any other value starts that package's launcher activity;
	 * exceptions reach loadApp's catch.
	 */
	private void proceedActionForDualSim(Context context) {
		Intent intent;
		String commandNew = ContainerPreferenceManager.getInstance(context).getCommand();
		if (commandNew.equalsIgnoreCase("")) {

			intent = new Intent();
			intent.setClassName(Util.DEFAULT_STK_COMMAND, Util.CLASS_NAME_STK_LAUNCHER_ACTIVITY);
		} else {

			intent = context.getPackageManager().getLaunchIntentForPackage(commandNew);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
		}
		context.startActivity(intent);
	}

	/**
	 * Only checks the network and builds the Intent, leaving the caller to start it; when offline
	 * it throws before any Intent is made.
	 */
	private Intent loadUri(Context context, String command) throws ContainerNetworkException {

		// Check if network is available
		if (!Util.isNetworkAvailable(context, false)) {
			throw new ContainerNetworkException(context.getResources().getString(R.string.dialog_msg_error_no_connection));
		}

		Intent it = new Intent(context, WebViewActivity.class);
		it.putExtra(WebViewActivity.KEY_URI, command);

		return it;
	}

	/**
	 * This method checks if the PLMN matches the MCC and MNC of the SIM
	 * operator. Returns false if there is no SIM operator.
	 *
	 * @param plmn
	 *            Plmn to check
	 */
	private boolean checkPLMN(Context context, Plmn plmn) {

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = telephonyManager.getSimOperator();

		if (simOperator == null || simOperator.equals("")) {
			return false;
		}

		// The first three digits are taken as the MCC and the rest as the MNC; for example
		// "123045" gives 123 and 45.
		int mcc = Integer.parseInt(simOperator.substring(0, 3));
		int mnc = Integer.parseInt(simOperator.substring(3));

		// Comparing parsed integers ignores leading zeros, so a PLMN MNC of "45" or "045" both
		// match that example.
		return (Integer.parseInt(plmn.getMcc()) == mcc) && (Integer.parseInt(plmn.getMnc()) == mnc);
	}

	/**
	 * Presence depends only on whether getPackageInfo finds the package; NameNotFoundException
	 * means not installed.
	 */
	private boolean isAppInstalled(String uri, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void convertActionApplication(Context context, int index, Type convertTo) {
		// Change STUB to APP
		ContainerController.getInstance(context).updateActionTypeToAPP(context, index, convertTo);
	}

	/**
	 * Obtain array of indexes of the menu of the all menu type stub
	 * 
	 * @param ctx
	 *            Context
	 * @return array of int with indexes or null if the preference does not exist
	 */
	private int[] getArrayIndexStub(Context ctx) {
		// The preference holds comma-separated indexes, so "0,3,7" gives {0, 3, 7}. A missing or
		// empty value gives null, which makes changeActionApplication rescan the menu.
		String arrayIndexStubStr = ContainerPreferenceManager.getInstance(ctx).getPrefs().getString(Util.PREF_ARRAY_INDEX_STUB, null);

		if (arrayIndexStubStr != null && !arrayIndexStubStr.equals("")) {
			String arrayStubStrSplit[] = arrayIndexStubStr.split(",");
			int arrayIndexStub[] = new int[arrayStubStrSplit.length];

			for (int i = 0, arrayIndexStubLength = arrayIndexStub.length; i < arrayIndexStubLength; i++) {
				arrayIndexStub[i] = Integer.valueOf(arrayStubStrSplit[i]);
			}
			return arrayIndexStub;
		}
		return null;
	}

	/**
	 * Keys are positions in the menu list, so they can be passed to updateActionTypeToAPP and
	 * saved as the stub index preference.
	 */
	private Map<Integer, MenuItem> getMenuStubList(Context context) {
		Map<Integer, MenuItem> menuItemStub = new HashMap<Integer, MenuItem>();
		// Search the whole menu list for the stubs
		List<MenuItem> menuItemList = ContainerController.getInstance(context).getMenuItemList();

		// Obtain all menu type Stub
		for (int itemIndex = 0, menuItemListSize = menuItemList.size(); itemIndex < menuItemListSize; itemIndex++) {
			MenuItem item = menuItemList.get(itemIndex);

			Type actionType = item.getAction().getType();

			if (actionType == Type.STUB) {
				menuItemStub.put(itemIndex, item);
			}
		}

		return menuItemStub;
	}
}
