/*
 * Stand-in for the Facebook SDK's dialog error: a dialog that could not complete.
 */
package com.taldero.diysoap.facebook;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
