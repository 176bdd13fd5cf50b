/*
 * Holds one report name with an exportPDF flag and a dbFlag character; the report name has no
 * setter here, and exportPDF stays false until setExportPDF(true) is called.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * Whether a report of a plant is also exported as PDF.
 */
public class PlantPDFExport extends PersistentObject implements IPOChild {

	private String reportName;
	private boolean exportPDF;
	private char dbFlag = 'X';

	public String getReportName() {
		return reportName;
	}

	public boolean isExportPDF() {
		return exportPDF;
	}

	public void setExportPDF(boolean exportPDF) {
		this.exportPDF = exportPDF;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
