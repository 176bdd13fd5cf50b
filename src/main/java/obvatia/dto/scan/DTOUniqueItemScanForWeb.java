/*
 * Web view of one unique item scan: the scan time, the transaction type with its description, and
 * the delivery note number and date. It gets its ID from PersistentObject and its type accessors
 * come from IScanTransactionTypeHolder. Both date fields are transient, so writeObject stores them
 * as two longs after the default fields, and readObject reads them back in the same order.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDateTime;

public class DTOUniqueItemScanForWeb extends PersistentObject implements IScanTransactionTypeHolder {
	
	private transient LocalDateTime scanTimestamp;
	private long transactionTypeId;
	private String transactionTypeDescription;
	private long deliveryNoteNumber;
	private transient Date deliveryDate;
	
	public DTOUniqueItemScanForWeb() {
		// Without an ID the object starts with -1 passed to PersistentObject.
		this(-1L);
	}

	public DTOUniqueItemScanForWeb(final long id) {
		super(id);
	}
	
	@Override
	public LocalDateTime getScanTimestamp() {
		return scanTimestamp;
	}

	@Override
	public void setScanTimestamp(final LocalDateTime scanDate) {
		this.scanTimestamp = scanDate;
	}
	
	@Override
	public long getTransactionTypeId() {
		return transactionTypeId;
	}

	@Override
	public void setTransactionTypeId(final long transactionTypeId) {
		this.transactionTypeId = transactionTypeId;
	}
	
	public String getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public void setTransactionTypeDescription(final String transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}
	
	public long getDeliveryNoteNumber() {
		return deliveryNoteNumber;
	}

	public void setDeliveryNoteNumber(final long deliveryNoteNumber) {
		this.deliveryNoteNumber = deliveryNoteNumber;
	}
	
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(final Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	@Override
	public String toString() {
		return "DTOUniqueItemScanForWeb [scanTimestamp=" + scanTimestamp + ", transactionTypeId=" + transactionTypeId + ", transactionTypeDescription=" + transactionTypeDescription + ", deliveryNoteNumber=" + deliveryNoteNumber + ", deliveryDate=" + deliveryDate + "]";
	}

	@Override
	public void fillDefaultValues() { }

	/**
	 * Returns true only when the type ID is exactly 2. For example, type 2 gives true and type 1
	 * gives false.
	 */
	public boolean isOutscanTransactionType() {
		boolean b = false;
		try {
			// transaction type 2 is the out-scan
			b = 2L == getTransactionTypeId();
		} catch (NumberFormatException nfe) {
			b = false;
		}
		return b;
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		// Order is scan timestamp first, then delivery date; readObject must read the two longs in
		// the same order.
		s.writeLong(ABSDateUtils.fromLocalDateTimeToLong(scanTimestamp));
		s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		scanTimestamp = ABSDateUtils.fromLongToLocalDateTime(s.readLong());
		deliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

}
