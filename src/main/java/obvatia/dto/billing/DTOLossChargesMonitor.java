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
	private double lossPrice;
	private String plantCode;
	private String plantName;
	private String processingBUCode;
	private String processingBUDescription;
	private String productCode;
	private String productDescription;
	private double quantity;
	private String routeCode;
	private String routeDescription;
	private int routeNumber;
	private String sizeCode;
	private String sizeDescription;
	private double totalValue;
	private String typeOfLoss;
	private long wearerLockerNumber;
	private String wearerName;
	private long wearerNumber;

	public Date getLossDate() {
		return lossDate;
	}

	public void setLossDate(Date lossDate) {
		this.lossDate = lossDate;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getDepotCode() {
		return depotCode;
	}

	public void setDepotCode(String depotCode) {
		this.depotCode = depotCode;
	}

	public String getDepotName() {
		return depotName;
	}

	public void setDepotName(String depotName) {
		this.depotName = depotName;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

	public String getInvoicingBUCode() {
		return invoicingBUCode;
	}

	public void setInvoicingBUCode(String invoicingBUCode) {
		this.invoicingBUCode = invoicingBUCode;
	}

	public String getInvoicingBUDescription() {
		return invoicingBUDescription;
	}

	public void setInvoicingBUDescription(String invoicingBUDescription) {
		this.invoicingBUDescription = invoicingBUDescription;
	}

	public double getLossPrice() {
		return lossPrice;
	}

	public void setLossPrice(double lossPrice) {
		this.lossPrice = lossPrice;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public String getProcessingBUCode() {
		return processingBUCode;
	}

	public void setProcessingBUCode(String processingBUCode) {
		this.processingBUCode = processingBUCode;
	}

	public String getProcessingBUDescription() {
		return processingBUDescription;
	}

	public void setProcessingBUDescription(String processingBUDescription) {
		this.processingBUDescription = processingBUDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public String getTypeOfLoss() {
		return typeOfLoss;
	}

	public void setTypeOfLoss(String typeOfLoss) {
		this.typeOfLoss = typeOfLoss;
	}

	public long getWearerLockerNumber() {
		return wearerLockerNumber;
	}

	public void setWearerLockerNumber(long wearerLockerNumber) {
		this.wearerLockerNumber = wearerLockerNumber;
	}

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}

	public void setWearerNumber(long wearerNumber) {
		this.wearerNumber = wearerNumber;
	}
}
