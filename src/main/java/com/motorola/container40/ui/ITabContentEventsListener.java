/*
 * Single callback handing an Action to the implementer, which decides how to run it.
 */
package com.motorola.container40.ui;

import com.motorola.container40.model.Action;

/**
 * Runs the action of a content chosen outside the activity, such as a side-menu item.
 */
public interface ITabContentEventsListener {
	void processContentEvents(Action action);
}
