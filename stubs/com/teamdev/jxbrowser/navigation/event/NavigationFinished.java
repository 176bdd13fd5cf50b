// Stand-in for com.teamdev.jxbrowser.navigation.event.NavigationFinished of the JxBrowser library.
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.net.NetError;

public final class NavigationFinished {

	private final boolean committed;
	private final boolean errorPage;
	private final NetError error;

	public NavigationFinished(boolean committed, boolean errorPage, NetError error) {
		this.committed = committed;
		this.errorPage = errorPage;
		this.error = error;
	}

	public boolean hasCommitted() {
		return committed;
	}

	public boolean isErrorPage() {
		return errorPage;
	}

	public NetError error() {
		return error;
	}
}
