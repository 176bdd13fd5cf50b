// Stand-in for com.teamdev.jxbrowser.logging.Logger of the JxBrowser library: its messages go to log4j.
package com.teamdev.jxbrowser.logging;

import org.apache.logging.log4j.LogManager;

public final class Logger {

	private static final org.apache.logging.log4j.Logger LOG = LogManager.getLogger(Logger.class);

	private Logger() {
	}

	public static void debug(String message) {
		LOG.debug(message);
	}
}
