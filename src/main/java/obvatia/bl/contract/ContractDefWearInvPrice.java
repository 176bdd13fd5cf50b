/*
 * A dated price row kept as a child row with the IPOChild dbFlag char: a double price and the date
 * it starts.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ContractDefWearInvPrice extends PersistentObject implements IPOChild {

	private double price;
	/**
	 * No end date is stored, and nothing here orders rows by startDate.
	 */
	private Date startDate;
	private char dbFlag;

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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
