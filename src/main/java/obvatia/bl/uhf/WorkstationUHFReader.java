/*
 * Persistent link between a workstation and a UHF reader configuration, with a sequence number, a
 * database flag and a filter switch held as plain fields. NewRFIDReader takes the reader's
 * address, port, timeout period and antenna settings from the configuration held here. It also
 * attaches that same configuration to each scan event it creates.
 */
package obvatia.bl.uhf;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** A UHF reader configuration attached to a workstation; sequence 0 is the single reader, 1 the multi reader. */
public class WorkstationUHFReader extends PersistentObject implements IPOChild {

	private char dbFlag;
	private UhfReaderConfiguration uhfReaderConfiguration;
	private Workstation workstation;
	private int sequenceNumber;
	private boolean useFilter;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public UhfReaderConfiguration getUhfReaderConfiguration() {
		return uhfReaderConfiguration;
	}

	public void setUhfReaderConfiguration(UhfReaderConfiguration uhfReaderConfiguration) {
		this.uhfReaderConfiguration = uhfReaderConfiguration;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setUseFilter(boolean useFilter) {
		this.useFilter = useFilter;
	}
}
