/*
 * One row per lost item for the loss charges monitor. Each related entity, such as the plant,
 * depot, route, business units, product, size and finishing method, is held as a code together
 * with a description or name rather than as an object reference. This way a row stands on its own
 * in a table or export. The fields have getters only; an unset string reads null and an unset
 * number reads 0.
 */
package obvatia.dto.billing;

import java.io.Serializable;
import java.sql.Date;

/** Row of the loss charges monitor: one lost item with its customer, wearer and price. */
public class DTOLossChargesMonitor implements Serializable {

	private Date lossDate;
	private String bank;
	private String customerName;
	private long customerNumber;
	private String depotCode;
	private String depotName;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private String invoicingBUCode;
	private String invoicingBUDescription;
	/**
	 * lossPrice, quantity and totalValue are stored separately; this class does not compute
	 * totalValue from price and quantity, so nothing here keeps them consistent.
	 */
	private double lossPrice;
	private String plantCode;
	private String plantName;
	private String processingBUCode;
	private String processingBUDescription;
	private String productCode;
	private String productDescription;
	/**
	 * A double, so fractional quantities can be held.
	 */
	private double quantity;
	private String routeCode;
	private String routeDescription;
	private int routeNumber;
	private String sizeCode;
	private String sizeDescription;
	private double totalValue;
	/**
	 * A free string rather than an enum, so callers compare it as text.
	 */
	private String typeOfLoss;
	/**
	 * Primitive numbers cannot show absence: a wearer without a locker and locker number 0 look
	 * the same here.
	 */
	private long wearerLockerNumber;
	private String wearerName;
	private long wearerNumber;

	public Date getLossDate() {
		return lossDate;
	}

	public String getBank() {
		return bank;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getDepotCode() {
		return depotCode;
	}

	public String getDepotName() {
		return depotName;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public String getInvoicingBUCode() {
		return invoicingBUCode;
	}

	public String getInvoicingBUDescription() {
		return invoicingBUDescription;
	}

	public double getLossPrice() {
		return lossPrice;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public String getPlantName() {
		return plantName;
	}

	public String getProcessingBUCode() {
		return processingBUCode;
	}

	public String getProcessingBUDescription() {
		return processingBUDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public double getQuantity() {
		return quantity;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public String getTypeOfLoss() {
		return typeOfLoss;
	}

	public long getWearerLockerNumber() {
		return wearerLockerNumber;
	}

	public String getWearerName() {
		return wearerName;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}
}
