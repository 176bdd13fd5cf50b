// Stand-in for com.teamdev.jxbrowser.event.Subscription of the JxBrowser library.
package com.teamdev.jxbrowser.event;

public interface Subscription {

	void unsubscribe();
}
