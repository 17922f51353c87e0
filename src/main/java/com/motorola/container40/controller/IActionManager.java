/*
 * Contract that ContainerController uses to run actions: loadAction resolves and launches menu
 * actions, changeActionApplication retypes menu items by package name, and getIntent builds widget
 * Intents without starting them.
 */
package com.motorola.container40.controller;

import android.content.Context;
import android.content.Intent;

import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.exception.ContainerNetworkException;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Action.Type;
import com.motorola.container40.model.WidgetAction;

/**
 * Interface to implement all methods for management of all actions
 */
public interface IActionManager {
    Intent loadAction(Context context, Action action) throws ContainerException, ContainerNetworkException;

    void changeActionApplication(Context context, String packageNameInstall, Type convertTo);

    Intent getIntent(WidgetAction widgetAction, Context context);
}
