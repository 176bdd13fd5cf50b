/*
 * Holds one row for showing orders: the pn values (note number, delivery date, BU and distribution
 * point number), the pnl values (finishing method code, size definition code, delivered and
 * to-be-delivered amounts), the customer and department with their descriptions, and the pnlc
 * quantity and pn needed counts. Every field can only be read through this class.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

/**
 * Implements Serializable directly instead of extending PersistentObject, so it carries no
 * inherited ID or timestamp.
 */
public class DTOORPackStatusControlShowOrders implements Serializable {

	private String businessUnitDescription;
	private String customerName;
	private int customerNumber;
	private String departmentDescription;
	private int departmentNumber;
	private String distributionPointDescription;
	private String finishingMethodDescription;
	/**
	 * pnbu is read through getPNBU, so bean tools name the property PNBU; getPNNEEDED and
	 * getPNLCQuantity also keep their capitals.
	 */
	private String pnbu;
	private Date pnDeliveryDate;
	private int pnDistributionPointNumber;
	/**
	 * The counts are plain ints that default to 0, and no code here derives one from another; for
	 * example, pnlToBeDeliveredAmount is not computed from pnlcQuantity.
	 */
	private int pnlcQuantity;
	private int pnlDeliveredAmount;
	private String pnlFinishingMethodCode;
	private String pnlSizeDefinitionCode;
	private int pnlToBeDeliveredAmount;
	private int pnneeded;
	/**
	 * pnNoteNumber is a long, whereas the other numbers in this class are ints.
	 */
	private long pnNoteNumber;
	private String sizeDefinitionDescription;

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public String getCustomerName() {
		return customerName;
	}

	public int getCustomerNumber() {
		return customerNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public int getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public String getPNBU() {
		return pnbu;
	}

	public Date getPNDeliveryDate() {
		return pnDeliveryDate;
	}

	public int getPNDistributionPointNumber() {
		return pnDistributionPointNumber;
	}

	public int getPNLCQuantity() {
		return pnlcQuantity;
	}

	public int getPNLDeliveredAmount() {
		return pnlDeliveredAmount;
	}

	public String getPNLFinishingMethodCode() {
		return pnlFinishingMethodCode;
	}

	public String getPNLSizeDefinitionCode() {
		return pnlSizeDefinitionCode;
	}

	public int getPNLToBeDeliveredAmount() {
		return pnlToBeDeliveredAmount;
	}

	public int getPNNEEDED() {
		return pnneeded;
	}

	public long getPNNoteNumber() {
		return pnNoteNumber;
	}

	public String getSizeDefinitionDescription() {
		return sizeDefinitionDescription;
	}
}
