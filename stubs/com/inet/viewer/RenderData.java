// Stand-in for com.inet.viewer.RenderData of the i-net report viewer: the source of one report's rendered result,
// e.g. the document that the report server returns for a report and its parameters.
package com.inet.viewer;

import java.util.Properties;

public interface RenderData {

	/** The report's settings, e.g. "report" for its file name. */
	Properties getProperties();

	/** The rendered report: a PDF document, or plain text. */
	byte[] getDocument() throws ViewerException;
}
