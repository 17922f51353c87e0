/*
 * Callback for the three header buttons; the host activity decides what home, settings and about
 * do.
 */
package com.motorola.container40.ui;

/**
 * Receives the clicks on the buttons of HeadFragment; every activity hosting the header implements
 * it.
 */
public interface IHead {
	void onClickHome();

	void onClickSettings();

	void onClickAbout();
}
