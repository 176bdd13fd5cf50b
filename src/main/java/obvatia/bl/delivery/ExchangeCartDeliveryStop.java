/*
 * A child record of an exchange cart with a description, a start date, an end date and the dbFlag
 * of the child interface, all settable.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A delivery stop of an exchange cart in a period. */
public class ExchangeCartDeliveryStop extends PersistentObject implements IPOChild {

	/**
	 * Char flag with no check on its value; a new stop holds the char zero until set.
	 */
	private char dbFlag;
	/**
	 * Nothing checks that startDate precedes endDate, and either may be null.
	 */
	private Date endDate;
	private Date startDate;
	private String description;
	private ExchangeCart exchangeCart;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ExchangeCart getExchangeCart() {
		return exchangeCart;
	}

	public void setExchangeCart(ExchangeCart exchangeCart) {
		this.exchangeCart = exchangeCart;
	}
}
