// Stand-in for com.teamdev.jxbrowser.frame.Frame of the JxBrowser library: a frame holding one HTML document.
package com.teamdev.jxbrowser.frame;

public interface Frame {

	boolean isMain();

	void loadHtml(String html);

	/** The document last loaded, "" before any. */
	String html();

	/** Runs a script in the document; the stand-in has no script engine, so every script yields null. */
	Object executeJavaScript(String javaScript);
}
