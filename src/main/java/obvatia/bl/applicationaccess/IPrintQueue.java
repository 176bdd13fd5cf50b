package obvatia.bl.applicationaccess;

/**
 * A label waiting to be printed: the printer, the station it comes from and the printer commands
 * built by the server.
 */
public interface IPrintQueue {

	LabelPrinter getLabelPrinter();

	/**
	 * Holds the printer commands; as a builder it can still be appended to before printing.
	 */
	StringBuilder getStringBuilderToPrint();

	String getStationNumber();

	/** The label type, which decides the name of the label file. */
	int getPrintQueueType();
}
