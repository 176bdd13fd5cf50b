// Stand-in for com.inet.viewer.SwingViewerContext of the i-net report viewer: how a viewer asks the user for report
// parameters and tells of errors. Made for a viewer, it handles that viewer's errors.
package com.inet.viewer;

import javax.swing.JOptionPane;

public class SwingViewerContext {

	private final SwingReportViewer viewer;

	public SwingViewerContext(SwingReportViewer viewer) {
		this.viewer = viewer;
		viewer.context = this;
	}

	/** The stand-in's reports take their parameters as given: rendering goes on without asking. */
	public boolean showPrompts(PromptData[] promptData, RenderData renderData) {
		return true;
	}

	public void showError(Throwable e, Object source) {
		JOptionPane.showMessageDialog(viewer, String.valueOf(e.getMessage()), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
