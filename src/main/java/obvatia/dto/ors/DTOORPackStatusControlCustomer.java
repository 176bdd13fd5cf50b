/*
 * Holds the pack status of one customer order. It has the ordered, assembled and delivered
 * quantities, the packing note ID and note number, production and delivery dates, a remark, chain,
 * customer and ranking, department, consumption point, distribution point and processing business
 * unit. Three setters, for qtyOrdered, productionDate and remark, are the only ways to change it.
 * Everything else is read through getters.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOORPackStatusControlCustomer implements Serializable {

	/**
	 * setQtyOrdered can overwrite this value, but assembledQty and deliveredAmount have no
	 * setters, and nothing here compares them. For example, ordering 3 while 5 are assembled is
	 * stored as is.
	 */
	private long qtyOrdered;
	private long assembledQty;
	private long deliveredAmount;
	private long packingNoteID;
	/**
	 * setProductionDate does not compare against deliveryDate, so a production date after delivery
	 * is accepted.
	 */
	private Date productionDate;
	private String remark;
	private String chainCode;
	private String chainDescription;
	private String consumptionPointDescription;
	private long customerID;
	private String customerName;
	private long customerNumber;
	/**
	 * A String, so rankings compare as text and are not ordered by number.
	 */
	private String customerRanking;
	private Date deliveryDate;
	private String departmentDescription;
	private long departmentID;
	private long departmentNumber;
	/**
	 * Both the ID and the number of the distribution point and of the department are kept as
	 * longs. The class does not link an ID to its number.
	 */
	private long distributionPointID;
	private long distributionPointNumber;
	private long noteNumber;
	private String processingBusinessUnitCode;
	private String processingBusinessUnitDesc;

	public long getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(long qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public long getAssembledQty() {
		return assembledQty;
	}

	public long getDeliveredAmount() {
		return deliveredAmount;
	}

	public long getPackingNoteID() {
		return packingNoteID;
	}

	public Date getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(Date productionDate) {
		this.productionDate = productionDate;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Stores the string as passed, including null.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getChainCode() {
		return chainCode;
	}

	public String getChainDescription() {
		return chainDescription;
	}

	public String getConsumptionPointDescription() {
		return consumptionPointDescription;
	}

	public long getCustomerID() {
		return customerID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getCustomerRanking() {
		return customerRanking;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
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

	public String getProcessingBusinessUnitCode() {
		return processingBusinessUnitCode;
	}

	public String getProcessingBusinessUnitDesc() {
		return processingBusinessUnitDesc;
	}
}
