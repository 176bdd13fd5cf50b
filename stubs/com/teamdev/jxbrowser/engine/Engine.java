// Stand-in for com.teamdev.jxbrowser.engine.Engine of the JxBrowser library. No web engine is embedded: its browsers
// keep the HTML they are given (shown by BrowserView), report each load as finished at once, and run no scripts.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.net.NetError;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Engine {

	private Engine() {
	}

	/** The options change nothing here: there is no rendering to accelerate. */
	public static Engine newInstance(EngineOptions options) {
		return new Engine();
	}

	public Browser newBrowser() {
		return new PlainBrowser();
	}

	/** Nothing native to release here. */
	public void close() {
	}

	private static final class PlainBrowser implements Browser, Navigation, Frame {

		/** Observers with the event class each one takes. */
		private final List<Object[]> observers = new CopyOnWriteArrayList<>();
		private volatile String html = "";

		@Override
		public Navigation navigation() {
			return this;
		}

		@Override
		public Optional<Frame> mainFrame() {
			return Optional.of(this);
		}

		@Override
		public <E> Subscription on(Class<E> eventClass, Observer<E> observer) {
			Object[] entry = {eventClass, observer};
			observers.add(entry);
			return () -> observers.remove(entry);
		}

		@SuppressWarnings("unchecked")
		private void fire(Object event) {
			for (Object[] entry : observers) {
				if (((Class<?>) entry[0]).isInstance(event)) {
					((Observer<Object>) entry[1]).on(event);
				}
			}
		}

		@Override
		public boolean isMain() {
			return true;
		}

		@Override
		public void loadHtml(String html) {
			this.html = html == null ? "" : html;
			fire(new NavigationFinished(true, false, NetError.OK));
			fire(new FrameLoadFinished(this));
		}

		@Override
		public String html() {
			return html;
		}

		@Override
		public Object executeJavaScript(String javaScript) {
			return null;
		}
	}
}
