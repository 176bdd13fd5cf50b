/*
 * Holds the settings for internal calculation between an invoicing business unit and an internal
 * processing business unit: wash and rent cost price lists, several percentages and a rent price
 * factor. All fields are read through getters only.
 */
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
	/**
	 * The wash and split percentages are doubles whose scale this class does not fix; nothing here
	 * checks that they add up to any total.
	 */
	private double washInternCalcPercentLog;
	private double washInternCalcPercentRes;
	private double washInternCalcPercentCog;
	private double splitInternCalcPercentLog;
	private double splitInternCalcPercentCog;
	/**
	 * A multiplier kept apart from rentInternalCalcPercentage; how the two combine is not coded
	 * here.
	 */
	private double rentPriceFactor;
	private double rentInternalCalcPercentage;

	public BusinessUnit getInvoiceBusinessUnit() {
		return invoiceBusinessUnit;
	}

	public BusinessUnit getInternalProcessingBU() {
		return internalProcessingBU;
	}

	public CostPriceList getWashCostPriceList() {
		return washCostPriceList;
	}

	public CostPriceList getRentCostPriceList() {
		return rentCostPriceList;
	}

	public double getWashInternCalcPercentLog() {
		return washInternCalcPercentLog;
	}

	public double getWashInternCalcPercentRes() {
		return washInternCalcPercentRes;
	}

	public double getWashInternCalcPercentCog() {
		return washInternCalcPercentCog;
	}

	public double getSplitInternCalcPercentLog() {
		return splitInternCalcPercentLog;
	}

	public double getSplitInternCalcPercentCog() {
		return splitInternCalcPercentCog;
	}

	public double getRentPriceFactor() {
		return rentPriceFactor;
	}

	public double getRentInternalCalcPercentage() {
		return rentInternalCalcPercentage;
	}
}
