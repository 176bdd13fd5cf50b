package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * How a workstation prints a predefined report: on a central or a local printer, with preview, in a
 * number of copies.
 */
public class FormPrintConfiguration extends PersistentObject implements IPOChild {

	private PredefinedReport predefinedReportSettings;
	/**
	 * A central printer and a local printer are separate fields; nothing here lets only one be
	 * set.
	 */
	private Printer printer;
	private PrinterPerWorkstation localPrinter;
	private boolean preview;
	/**
	 * Starts at 1, not 0, and the class declares no setter to change it.
	 */
	private int numberOfCopies = 1;
	private char dbFlag = 'X';

	public PredefinedReport getPredefinedReportSettings() {
		return predefinedReportSettings;
	}

	public Printer getPrinter() {
		return printer;
	}

	public PrinterPerWorkstation getLocalPrinter() {
		return localPrinter;
	}

	public boolean isPreview() {
		return preview;
	}

	public int getNumberOfCopies() {
		return numberOfCopies;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
