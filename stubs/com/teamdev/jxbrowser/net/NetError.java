// Stand-in for com.teamdev.jxbrowser.net.NetError of the JxBrowser library: how a navigation ended.
package com.teamdev.jxbrowser.net;

public enum NetError {
	OK,
	ABORTED
}
