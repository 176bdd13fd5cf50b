// Stand-in for com.teamdev.jxbrowser.browser.Browser of the JxBrowser library: a browser with one frame.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

import java.util.Optional;

public interface Browser {

	Navigation navigation();

	Optional<Frame> mainFrame();
}
