package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

/**
 * How the internal calculation between an invoicing and a processing business unit is made: cost
 * price lists and percentages.
 */
public class BUInternalCalcInfo extends PersistentObject {

	private BusinessUnit invoiceBusinessUnit;
	private BusinessUnit internalProcessingBU;
	private CostPriceList washCostPriceList;
	private CostPriceList rentCostPriceList;
	private double washInternCalcPercentLog;
	private double washInternCalcPercentRes;
	private double washInternCalcPercentCog;
	private double splitInternCalcPercentLog;
	private double splitInternCalcPercentCog;
	private double rentPriceFactor;
	private double rentInternalCalcPercentage;

	public BusinessUnit getInvoiceBusinessUnit() {
		return invoiceBusinessUnit;
	}

	public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
		this.invoiceBusinessUnit = invoiceBusinessUnit;
	}

	public BusinessUnit getInternalProcessingBU() {
		return internalProcessingBU;
	}

	public void setInternalProcessingBU(BusinessUnit internalProcessingBU) {
		this.internalProcessingBU = internalProcessingBU;
	}

	public CostPriceList getWashCostPriceList() {
		return washCostPriceList;
	}

	public void setWashCostPriceList(CostPriceList washCostPriceList) {
		this.washCostPriceList = washCostPriceList;
	}

	public CostPriceList getRentCostPriceList() {
		return rentCostPriceList;
	}

	public void setRentCostPriceList(CostPriceList rentCostPriceList) {
		this.rentCostPriceList = rentCostPriceList;
	}

	public double getWashInternCalcPercentLog() {
		return washInternCalcPercentLog;
	}

	public void setWashInternCalcPercentLog(double washInternCalcPercentLog) {
		this.washInternCalcPercentLog = washInternCalcPercentLog;
	}

	public double getWashInternCalcPercentRes() {
		return washInternCalcPercentRes;
	}

	public void setWashInternCalcPercentRes(double washInternCalcPercentRes) {
		this.washInternCalcPercentRes = washInternCalcPercentRes;
	}

	public double getWashInternCalcPercentCog() {
		return washInternCalcPercentCog;
	}

	public void setWashInternCalcPercentCog(double washInternCalcPercentCog) {
		this.washInternCalcPercentCog = washInternCalcPercentCog;
	}

	public double getSplitInternCalcPercentLog() {
		return splitInternCalcPercentLog;
	}

	public void setSplitInternCalcPercentLog(double splitInternCalcPercentLog) {
		this.splitInternCalcPercentLog = splitInternCalcPercentLog;
	}

	public double getSplitInternCalcPercentCog() {
		return splitInternCalcPercentCog;
	}

	public void setSplitInternCalcPercentCog(double splitInternCalcPercentCog) {
		this.splitInternCalcPercentCog = splitInternCalcPercentCog;
	}

	public double getRentPriceFactor() {
		return rentPriceFactor;
	}

	public void setRentPriceFactor(double rentPriceFactor) {
		this.rentPriceFactor = rentPriceFactor;
	}

	public double getRentInternalCalcPercentage() {
		return rentInternalCalcPercentage;
	}

	public void setRentInternalCalcPercentage(double rentInternalCalcPercentage) {
		this.rentInternalCalcPercentage = rentInternalCalcPercentage;
	}
}
