// Stand-in for com.teamdev.jxbrowser.view.swing.BrowserView of the JxBrowser library: a plain Swing panel showing
// the HTML last loaded into the browser's main frame, as Swing's HTML support renders it (no scripts).
package com.teamdev.jxbrowser.view.swing;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class BrowserView extends JPanel {

	private final JEditorPane page = new JEditorPane();

	private BrowserView(Browser browser) {
		super(new BorderLayout());
		page.setEditable(false);
		page.setContentType("text/html");
		add(new JScrollPane(page), BorderLayout.CENTER);
		browser.mainFrame().ifPresent(this::show);
		browser.navigation().on(FrameLoadFinished.class, event -> show(event.frame()));
	}

	public static BrowserView newInstance(Browser browser) {
		return new BrowserView(browser);
	}

	private void show(Frame frame) {
		String html = frame.html();
		SwingUtilities.invokeLater(() -> page.setText(html));
	}
}
