/*
 * Links one mobile device to a stock count schedule at a position given by a short sequence
 * number, which it exposes through IPOSequence. The device, the schedule, the sequence number and
 * the dbFlag are all settable, so an instance can be filled in field by field after construction.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.MobileDevice;

/** A mobile device that counts stock on a stock count schedule. */
public class StockCountScheduleMobileDevice extends PersistentObject implements IPOSequence {

	private char dbFlag;
	private MobileDevice device;
	private StockCountSchedule stockCountSchedule;
	private short sequenceNumber;

	public StockCountScheduleMobileDevice() {
		// The no-argument constructor delegates with ID -1, so both constructors reach
		// PersistentObject through super(id).
		this(-1);
	}

	public StockCountScheduleMobileDevice(long id) {
		super(id);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public MobileDevice getDevice() {
		return device;
	}

	public void setDevice(MobileDevice device) {
		this.device = device;
	}

	public StockCountSchedule getStockCountSchedule() {
		return stockCountSchedule;
	}

	public void setStockCountSchedule(StockCountSchedule stockCountSchedule) {
		this.stockCountSchedule = stockCountSchedule;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
