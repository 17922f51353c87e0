/*
 * Checked exception that only takes a message, so every instance carries text for the user.
 */
package com.motorola.container40.exception;

/**
 * Raised when an action needs a data connection and none is available.
 */
public class ContainerNetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContainerNetworkException(String message) {
		super(message);
	}
}
