// Stand-in for com.inet.viewer.ViewerException of the i-net report viewer: a report could not be fetched or shown.
package com.inet.viewer;

public class ViewerException extends Exception {

	public ViewerException(String message, Throwable cause) {
		super(message, cause);
	}
}
