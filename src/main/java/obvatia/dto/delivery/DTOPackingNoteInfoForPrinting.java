/*
 * Holds what printing a packing note needs: the note number and delivery date, an origin code and
 * three print or mail flags. It also names the customer, department, delivery point, distribution
 * point and route, mostly as an ID plus a number or code and a description. Apart from id, every
 * field has only a getter and is not assigned anywhere in this class. Each therefore keeps its
 * Java default (0, false or null) unless it is filled from outside.
 */
package obvatia.dto.delivery;

import java.io.Serializable;
import java.sql.Date;

/** The data of a generated packing note that its printing needs. */
public class DTOPackingNoteInfoForPrinting implements Serializable {

	/**
	 * custName, custNumber and customerID are three separate fields for one customer; nothing here
	 * keeps them consistent with each other.
	 */
	private String custName;
	private long custNumber;
	private long customerID;
	private Date deliveryDate;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private long deliveryPointID;
	private String departmentDesc;
	private long departmentID;
	private long departmentNumber;
	private String distributionPointDesc;
	private long distributionPointID;
	private long distributionPointNumber;
	private long noteNumber;
	private int origin;
	/**
	 * Held as a byte rather than a boolean, so a caller gets the raw value and must compare it
	 * itself; unset, it reads 0.
	 */
	private byte printLoadOptimizerDocument;
	private String routeDesc;
	private long routeID;
	/**
	 * routeNumber is an int while the other numbers are longs, so a caller that mixes them widens
	 * it to long.
	 */
	private int routeNumber;
	private boolean emailMayBeSent;
	private boolean suppressPrintDelNoteBatch;
	private long id;

	public String getCustName() {
		return custName;
	}

	public long getCustNumber() {
		return custNumber;
	}

	public long getCustomerID() {
		return customerID;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public long getDeliveryPointID() {
		return deliveryPointID;
	}

	public String getDepartmentDesc() {
		return departmentDesc;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public int getOrigin() {
		return origin;
	}

	public byte getPrintLoadOptimizerDocument() {
		return printLoadOptimizerDocument;
	}

	public String getRouteDesc() {
		return routeDesc;
	}

	public long getRouteID() {
		return routeID;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public boolean isEmailMayBeSent() {
		return emailMayBeSent;
	}

	public boolean isSuppressPrintDelNoteBatch() {
		return suppressPrintDelNoteBatch;
	}

	public long getID() {
		return id;
	}

	/**
	 * The only mutator in the class: it replaces id and leaves every other field as it was.
	 */
	public void setID(long id) {
		this.id = id;
	}
}
