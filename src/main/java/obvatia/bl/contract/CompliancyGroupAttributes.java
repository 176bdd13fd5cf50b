/*
 * A child row tied to one contract, carrying the dbFlag char that the IPOChild methods read and
 * write.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CompliancyGroupAttributes extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Contract contract;

	/**
	 * The only constructor: it passes the id to PersistentObject, so there is no no-argument
	 * constructor.
	 */
	public CompliancyGroupAttributes(long ID) {
		super(ID);
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
