/*
 * Holds one row of a customer's weekly usage grid: the line id, the customer, the weekly usage,
 * the delivery, billing and circulating inventory quantities, descriptions and a start and end
 * date. Only code and description can be set, and this class computes none of the quantities. The
 * nested enum gives the outcome of checking a customer before the grid is shown, each value with a
 * fixed int code.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Weekly usage of one billing method 6 product list line of a customer, with the quantities that follow from it. */
public class BM6WeeklyUsageManagement extends PersistentObject {

	/**
	 * An id held as a long, not a reference to an object.
	 */
	private long plpcId;
	private String messageQMG;
	private int weeklyUsage;
	private boolean variableDel;
	private int billingQty;
	private int circInventory;
	private String code;
	private long customerId;
	private int deliverQty;
	private String description;
	private Date endDate;
	private String fnDescription;
	/**
	 * A double stored as loaded, with no range check here.
	 */
	private double inventoryMaintPercent;
	private Date startDate;
	private String szDescription;

	/** Outcome of the server's check whether a customer's BM6 grid can be shown. */
	public enum MsgValidationCustomerForBM6Grid {
		/**
		 * Codes run from 0 to 3 in declaration order. Because they are set explicitly, getMsgType
		 * keeps returning the same numbers even if the constants are reordered, whereas ordinal()
		 * would not.
		 */
		MSGNOERROR(0), MSGNOACTIVECUSTOMER(1), MSGNOACTIVEBM6PROD(2), MSGNOCUSTDELIVERYDAY(3);

		/**
		 * Final, so each constant keeps its code for the life of the program.
		 */
		private final int msgType;

		MsgValidationCustomerForBM6Grid(int msgType) {
			this.msgType = msgType;
		}

		/**
		 * No lookup from an int back to a constant exists here; mapping a received code back to a
		 * constant means scanning values() and comparing getMsgType.
		 */
		public int getMsgType() {
			return msgType;
		}
	}

	public long getPlpcId() {
		return plpcId;
	}

	public String getMessageQMG() {
		return messageQMG;
	}

	public int getWeeklyUsage() {
		return weeklyUsage;
	}

	public boolean isVariableDel() {
		return variableDel;
	}

	public int getBillingQty() {
		return billingQty;
	}

	public int getCircInventory() {
		return circInventory;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getCustomerId() {
		return customerId;
	}

	public int getDeliverQty() {
		return deliverQty;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getFnDescription() {
		return fnDescription;
	}

	public double getInventoryMaintPercent() {
		return inventoryMaintPercent;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getSzDescription() {
		return szDescription;
	}
}
