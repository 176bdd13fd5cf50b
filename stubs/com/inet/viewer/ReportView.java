// Stand-in for com.inet.viewer.ReportView of the i-net report viewer: one rendered report.
package com.inet.viewer;

public interface ReportView {

	/** Prints pages fromPage..toPage (1-based, toPage -1 for the last page), asking for a printer first if showPrintDialog. */
	void print(int fromPage, int toPage, Boolean showPrintDialog);
}
