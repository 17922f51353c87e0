/*
 * Checked exception carrying a short message meant for the user; the no-argument form leaves the
 * message null.
 */
package com.motorola.container40.exception;

/**
 * Error of the container that the user is told about with a short message.
 */
public class ContainerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContainerException() {
		super();
	}

	public ContainerException(String message) {
		super(message);
	}
}
