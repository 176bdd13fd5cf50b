package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A printer installed on the workstation itself, known by its name there.
 */
public class PrinterPerWorkstation extends PersistentObject implements IPOChild {

	private String printerName;
	/**
	 * Every new instance starts with dbFlag 'X' until setDbFlag changes it. printerName has no
	 * setter in this class.
	 */
	private char dbFlag = 'X';

	public String getPrinterName() {
		return printerName;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
