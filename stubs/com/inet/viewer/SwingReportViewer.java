// Stand-in for com.inet.viewer.SwingReportViewer of the i-net report viewer: a Swing panel with one tab per report
// shown in it.
package com.inet.viewer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SwingReportViewer extends JPanel {

	private final JTabbedPane tabs = new JTabbedPane();
	SwingViewerContext context;

	public SwingReportViewer() {
		super(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	/** Fetches the report's result from renderData and shows it in a new tab. */
	public SwingReportView addNewReportView(RenderData renderData) {
		SwingReportView view = new SwingReportView(this, renderData);
		tabs.addTab(renderData.getProperties().getProperty("report", "Report"), view);
		tabs.setSelectedComponent(view);
		return view;
	}

	void showError(Throwable e, Object source) {
		if (context == null) {
			context = new SwingViewerContext(this);
		}
		context.showError(e, source);
	}
}
