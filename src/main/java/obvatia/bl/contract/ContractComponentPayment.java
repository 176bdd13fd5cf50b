/*
 * Holds a contract's payment settings: int values for payment type, payment method, payment
 * generation and where finance charges go, a finance charge day count, a credit card charge
 * schedule, payment terms and a cash delay charge flag, each with a plain getter and setter.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.CreditCardChargeSchedule;
import obvatia.bl.customer.PaymentTerms;

public class ContractComponentPayment extends PersistentObject {

	private int paymentType;
	/**
	 * A day count stored as an int with no check, so zero or a negative number is kept as given.
	 */
	private int financeChargeDays;
	private int paymentMethod;
	/**
	 * A reference with no null check, and nothing here ties it to paymentMethod.
	 */
	private CreditCardChargeSchedule creditCardChargeSchedule;
	private int generatePayment;
	private PaymentTerms paymentTerms;
	/**
	 * An int like paymentType, paymentMethod and generatePayment; none of their values are named
	 * or checked in this class.
	 */
	private int putFinanceChargeOn;
	private boolean cashDelayCharge;

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public int getFinanceChargeDays() {
		return financeChargeDays;
	}

	public void setFinanceChargeDays(int financeChargeDays) {
		this.financeChargeDays = financeChargeDays;
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public CreditCardChargeSchedule getCreditCardChargeSchedule() {
		return creditCardChargeSchedule;
	}

	public void setCreditCardChargeSchedule(CreditCardChargeSchedule creditCardChargeSchedule) {
		this.creditCardChargeSchedule = creditCardChargeSchedule;
	}

	public int getGeneratePayment() {
		return generatePayment;
	}

	public void setGeneratePayment(int generatePayment) {
		this.generatePayment = generatePayment;
	}

	public PaymentTerms getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(PaymentTerms paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public int getPutFinanceChargeOn() {
		return putFinanceChargeOn;
	}

	public void setPutFinanceChargeOn(int putFinanceChargeOn) {
		this.putFinanceChargeOn = putFinanceChargeOn;
	}

	public boolean isCashDelayCharge() {
		return cashDelayCharge;
	}

	public void setCashDelayCharge(boolean cashDelayCharge) {
		this.cashDelayCharge = cashDelayCharge;
	}
}
