/*
 * Stand-in for the Facebook SDK's error type: a failure the service reports.
 */
package com.taldero.diysoap.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
