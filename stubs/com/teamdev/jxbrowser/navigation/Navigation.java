// Stand-in for com.teamdev.jxbrowser.navigation.Navigation of the JxBrowser library: tells observers of loads.
package com.teamdev.jxbrowser.navigation;

import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;

public interface Navigation {

	<E> Subscription on(Class<E> eventClass, Observer<E> observer);
}
