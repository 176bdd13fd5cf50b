// Stand-in for com.teamdev.jxbrowser.event.Observer of the JxBrowser library.
package com.teamdev.jxbrowser.event;

@FunctionalInterface
public interface Observer<E> {

	void on(E event);
}
