package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * How a workstation prints a predefined report: on a central or a local printer, with preview, in a
 * number of copies.
 */
public class FormPrintConfiguration extends PersistentObject implements IPOChild {

	private PredefinedReport predefinedReportSettings;
	private Printer printer;
	private PrinterPerWorkstation localPrinter;
	private boolean preview;
	private int numberOfCopies = 1;
	private char dbFlag = 'X';

	public PredefinedReport getPredefinedReportSettings() {
		return predefinedReportSettings;
	}

	public void setPredefinedReportSettings(PredefinedReport predefinedReportSettings) {
		this.predefinedReportSettings = predefinedReportSettings;
	}

	public Printer getPrinter() {
		return printer;
	}

	public void setPrinter(Printer printer) {
		this.printer = printer;
	}

	public PrinterPerWorkstation getLocalPrinter() {
		return localPrinter;
	}

	public void setLocalPrinter(PrinterPerWorkstation localPrinter) {
		this.localPrinter = localPrinter;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public int getNumberOfCopies() {
		return numberOfCopies;
	}

	public void setNumberOfCopies(int numberOfCopies) {
		this.numberOfCopies = numberOfCopies;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
