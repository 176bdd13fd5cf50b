/*
 * Carries one set of accounts receivable aging totals between layers: an amount per age bucket, an
 * unapplied amount, a minimum due date and the business unit they belong to. It does no
 * calculation; whoever fills it decides how amounts are split into buckets. The three integer
 * constants name the aging methods such a caller may use.
 */
package obvatia.bl.billing;

import java.io.Serializable;
import java.sql.Date;

public class ARAgingControlDTO implements Serializable {
	
	//============================================================//
	//						STATIC FIELDS
	//============================================================//
	public static final int AR_AGING_METHOD_LINEAR = 1;
	public static final int AR_AGING_METHOD_MONTH_BASED = 2;
	public static final int AR_AGING_METHOD_PAYMENT_TERMS = 3;

	//============================================================//
	//							FIELDS
	//============================================================//
	private double amountCurrent;
	/**
	 * Each bucket is a separate double with no running total kept here. A caller wanting an
	 * overall balance must add amountCurrent and the five aged amounts, plus amountUnapplied if
	 * wanted, itself.
	 */
	private double amount30;
	private double amount60;
	private double amount90;
	private double amount120;
	private double amount120P;
	private double amountUnapplied;
	/**
	 * A java.sql.Date that stays null until a caller sets it.
	 */
	private Date dueDateMin;
	private long businessUnitID;

	//============================================================//
	//					GETTERS AND SETTERS
	//============================================================//
	public void setAmountCurrent (double amountCurrent) {
		this.amountCurrent = amountCurrent;
	}
	public double getAmountCurrent() {
		return amountCurrent;
	}

	public void setAmount30 (double amount30) {
		this.amount30 = amount30;
	}
	public double getAmount30() {
		return amount30;
	}

	public void setAmount60 (double amount60) {
		this.amount60 = amount60;
	}
	public double getAmount60() {
		return amount60;
	}

	public void setAmount90 (double amount90) {
		this.amount90 = amount90;
	}
	public double getAmount90() {
		return amount90;
	}

	public void setAmount120 (double amount120) {
		this.amount120 = amount120;
	}
	public double getAmount120() {
		return amount120;
	}

	public void setAmount120P (double amount120P) {
		this.amount120P = amount120P;
	}
	public double getAmount120P() {
		return amount120P;
	}

	public void setAmountUnapplied (double amountUnapplied) {
		this.amountUnapplied = amountUnapplied;
	}
	public double getAmountUnapplied() {
		return amountUnapplied;
	}

	public void setDueDateMin (Date dueDateMin) {
		this.dueDateMin = dueDateMin;
	}
	public Date getDueDateMin () {
		return dueDateMin;
	}

	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

}
