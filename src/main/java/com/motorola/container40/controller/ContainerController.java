/*
 * Serves as the single access point for menu content and actions. Content getters pass straight to
 * the IContentFactory, which is XMLContentFactory, and action calls pass to the ActionManager
 * singleton. The instance is built from the Context of the first getInstance call, and later
 * Context arguments are ignored until reloadContent clears it. After that, the next getInstance
 * builds a new controller with a fresh factory.
 */
package com.motorola.container40.controller;

import android.content.Context;
import android.content.Intent;

import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.exception.ContainerNetworkException;
import com.motorola.container40.factory.IContentFactory;
import com.motorola.container40.factory.XMLContentFactory;
import com.motorola.container40.model.About;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Action.Type;
import com.motorola.container40.model.Header;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.model.PageIndicator;
import com.motorola.container40.model.Tab;
import com.motorola.container40.model.Widget;
import com.motorola.container40.model.WidgetAction;

import java.util.List;

/**
 * ContainerController class is responsible to get all data from factory class and send to the user interface
 */
public final class ContainerController {

    /**
     * Set only when the controller is built; reloadContent sets it to null.
     */
    private IContentFactory mIContentFactory;
    private IActionManager mIActionManager;
    private static ContainerController sInstance;

    private ContainerController(Context context) {
        mIContentFactory = XMLContentFactory.getInstance(context);
        mIActionManager = ActionManager.getInstance();
    }

    public static ContainerController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ContainerController(context);
        }
        return sInstance;
    }

    public List<MenuItem> getMenuItemList() {
        return mIContentFactory.getMenuItemList();
    }

    public List<Tab> getTabList() {
        return mIContentFactory.getTabList();
    }

    public PageIndicator getPageIndicator() {
        return mIContentFactory.getPageIndicator();
    }

    public Widget getWidget() {
        return mIContentFactory.getWidget();
    }

    public Header getHeader() {
        return mIContentFactory.getHeader();
    }

    public boolean hasSideBar() {
        return mIContentFactory.hasSideBar();
    }

    public int getSizeTab() {
        return mIContentFactory.getSizeTab();
    }

    public int getUndraggableItensSize() {
        return mIContentFactory.getUndraggableItensSize();
    }

    public About getAbout() {
        return mIContentFactory.getAbout();
    }

    /**
     * Sets whatever type is passed, not only APP. The Action is changed in the factory's list
     * first, and saveNewActionState then persists it for the same index.
     */
    public void updateActionTypeToAPP(Context context, int indexMenu, Type actionType) {
        MenuItem item = mIContentFactory.getMenuItemList().get(indexMenu);
        // Obtain the current action
        Action action = item.getAction();
        // Change the action type
        action.setType(actionType);
        // Save new state of action
        mIContentFactory.saveNewActionState(context, indexMenu, action);
    }

    public Intent loadAction(Context context, Action action) throws ContainerException, ContainerNetworkException {
        return mIActionManager.loadAction(context, action);
    }

    public void changeActionApplication(Context context, String packageNameInstall, Type convertTo) {
        mIActionManager.changeActionApplication(context, packageNameInstall, convertTo);
    }

    public Intent getIntent(WidgetAction widgetAction, Context context) {
        return mIActionManager.getIntent(widgetAction, context);
    }

    /**
     * Destroys the factory and drops the singleton. A reference kept by a caller is left with a
     * null factory, so callers must call getInstance again before reading content.
     */
    public void reloadContent(Context context) {

        XMLContentFactory.getInstance(context).destroyFactory();
        mIContentFactory = null;
        sInstance = null;
    }

}
