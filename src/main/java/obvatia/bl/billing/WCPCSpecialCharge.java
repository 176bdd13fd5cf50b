/*
 * Links one special charge to one customer weighing category as a child row, carrying the dbFlag
 * char that the IPOChild methods getDbFlag and setDbFlag read and write.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WeighingCategoryPerCustomer;

/** Special charge of a customer's weighing category. */
public class WCPCSpecialCharge extends PersistentObject implements IPOChild {

	private SpecialCharge specialCharge;
	/**
	 * Holds the char zero until setDbFlag is called, and no value is checked here.
	 */
	private char dbFlag;
	private WeighingCategoryPerCustomer weighingCategoryPerCustomer;

	public SpecialCharge getSpecialCharge() {
		return specialCharge;
	}

	public void setSpecialCharge(SpecialCharge specialCharge) {
		this.specialCharge = specialCharge;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public WeighingCategoryPerCustomer getWeighingCategoryPerCustomer() {
		return weighingCategoryPerCustomer;
	}

	public void setWeighingCategoryPerCustomer(WeighingCategoryPerCustomer weighingCategoryPerCustomer) {
		this.weighingCategoryPerCustomer = weighingCategoryPerCustomer;
	}
}
