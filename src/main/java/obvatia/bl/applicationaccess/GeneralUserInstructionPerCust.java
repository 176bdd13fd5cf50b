package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.Customer;

/**
 * A general user instruction as it is linked to one customer; the ID is the instruction's.
 */
public class GeneralUserInstructionPerCust extends GeneralUserInstruction implements IPOChild {

	private Customer customer;
	/**
	 * Starts at 'X', like the other IPOChild classes here.
	 */
	private char dbFlag = 'X';

	/**
	 * Several customer links of one instruction therefore share its ID, so tell them apart by
	 * customer.
	 */
	public GeneralUserInstructionPerCust(long generalUserInstructionID) {
		super(generalUserInstructionID);
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
