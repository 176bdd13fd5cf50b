// Stand-in for com.teamdev.jxbrowser.engine.RenderingMode of the JxBrowser library.
package com.teamdev.jxbrowser.engine;

public enum RenderingMode {
	HARDWARE_ACCELERATED
}
