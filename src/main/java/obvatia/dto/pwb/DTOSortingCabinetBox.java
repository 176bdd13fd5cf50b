/*
 * Describes one box of a sorting cabinet: the customer it holds, its position and row, how many
 * pieces it contains and when something last went in. Position, row and quantity can be changed
 * through setters; customer and timestamp are only read.
 */
package obvatia.dto.pwb;

import obvatia.dto.customer.DTOCustomerInfo;

import java.io.Serializable;
import java.sql.Timestamp;

/** A box of a sorting cabinet with its contents. */
public class DTOSortingCabinetBox implements Serializable {

	private DTOCustomerInfo customer;
	private int position;
	private int rowNumber;
	/**
	 * A java.sql.Timestamp, so it keeps the date and the time of day.
	 */
	private Timestamp lastInTimestamp;
	private int quantity;
	private int boxNumber;

	public DTOCustomerInfo getCustomer() {
		return customer;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public Timestamp getLastInTimestamp() {
		return lastInTimestamp;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
	}
}
