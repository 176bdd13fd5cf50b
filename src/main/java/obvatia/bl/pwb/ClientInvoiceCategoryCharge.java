/*
 * Holds one charge of a client invoice category as a persistent child object: a code, a frequency,
 * old and new amounts, a delivery-note price, a start date and an overruled flag. Only dbFlag,
 * code and priceondelnote can be changed through this class; the other values are exposed
 * read-only.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

/** A charge of a client invoice category. */
public class ClientInvoiceCategoryCharge extends PersistentObjectDesc implements IPOChild {

	private char dbFlag;
	private int frequency;
	private String code;
	private double newAmount;
	private double oldAmount;
	private double priceondelnote;
	private Date startDate;
	private boolean overruled;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getFrequency() {
		return frequency;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getNewAmount() {
		return newAmount;
	}

	public double getOldAmount() {
		return oldAmount;
	}

	public double getPriceondelnote() {
		return priceondelnote;
	}

	public void setPriceondelnote(double priceondelnote) {
		this.priceondelnote = priceondelnote;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isOverruled() {
		return overruled;
	}
}
