/*
 * Holds an invoice category owned by a customer: payment terms, business unit, code and
 * description, whom to invoice, whether repairs and labels are invoiced, minimum invoice amount
 * and weight, an invoice weight, a credit squeeze percentage, default and active switches, and
 * lists of special charges and products. Every field has a getter and a setter, and each getter
 * returns the stored value or reference itself.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.PaymentTerms;
import obvatia.bl.plant.BusinessUnit;

import java.util.List;

/** An invoice category of a residential customer's clients with its charges and products. */
public class ClientInvoiceCategory extends PersistentObject {

	private PaymentTerms paymentTerms;
	private BusinessUnit businessUnit;
	/**
	 * invoiceTo, invoiceRepairs, clientInvoiceType and invoiceLabels are int values whose meaning
	 * is not defined in this class; a new category reads 0 for each.
	 */
	private int invoiceTo;
	/**
	 * A double percentage that this class never applies, so whether 5 stands for five percent or
	 * 0.05 does is fixed by the code that reads it.
	 */
	private double creditSqueezePerc;
	private int invoiceRepairs;
	private String code;
	private String description;
	private Customer customer;
	/**
	 * Minimum amount and minimum weight are separate thresholds, and this class does not compare
	 * them with invoiceWeight; both read 0.0 on a new category.
	 */
	private double minInvoiceAmount;
	private double minimumInvoiceWeight;
	/**
	 * A plain boolean per category; this class does not enforce that only one category of a
	 * customer carries it.
	 */
	private boolean defaultCategory;
	/**
	 * A raw List, like allClientInvoiceCategoryProducts, so elements come back as Object and need
	 * a cast; the setter replaces the whole list reference and stores null as given.
	 */
	private List allClientInvoiceCategorySpecialCharges;
	private int clientInvoiceType;
	private int invoiceLabels;
	private double invoiceWeight;
	private boolean active;
	private List allClientInvoiceCategoryProducts;
	private boolean markClientPaidProducts;

	public PaymentTerms getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(PaymentTerms paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public int getInvoiceTo() {
		return invoiceTo;
	}

	public void setInvoiceTo(int invoiceTo) {
		this.invoiceTo = invoiceTo;
	}

	public double getCreditSqueezePerc() {
		return creditSqueezePerc;
	}

	public void setCreditSqueezePerc(double creditSqueezePerc) {
		this.creditSqueezePerc = creditSqueezePerc;
	}

	public int getInvoiceRepairs() {
		return invoiceRepairs;
	}

	public void setInvoiceRepairs(int invoiceRepairs) {
		this.invoiceRepairs = invoiceRepairs;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public double getMinInvoiceAmount() {
		return minInvoiceAmount;
	}

	public void setMinInvoiceAmount(double minInvoiceAmount) {
		this.minInvoiceAmount = minInvoiceAmount;
	}

	public double getMinimumInvoiceWeight() {
		return minimumInvoiceWeight;
	}

	public void setMinimumInvoiceWeight(double minimumInvoiceWeight) {
		this.minimumInvoiceWeight = minimumInvoiceWeight;
	}

	public boolean isDefaultCategory() {
		return defaultCategory;
	}

	public void setDefaultCategory(boolean defaultCategory) {
		this.defaultCategory = defaultCategory;
	}

	public List getAllClientInvoiceCategorySpecialCharges() {
		return allClientInvoiceCategorySpecialCharges;
	}

	public void setAllClientInvoiceCategorySpecialCharges(List allClientInvoiceCategorySpecialCharges) {
		this.allClientInvoiceCategorySpecialCharges = allClientInvoiceCategorySpecialCharges;
	}

	public int getClientInvoiceType() {
		return clientInvoiceType;
	}

	public void setClientInvoiceType(int clientInvoiceType) {
		this.clientInvoiceType = clientInvoiceType;
	}

	public int getInvoiceLabels() {
		return invoiceLabels;
	}

	public void setInvoiceLabels(int invoiceLabels) {
		this.invoiceLabels = invoiceLabels;
	}

	public double getInvoiceWeight() {
		return invoiceWeight;
	}

	public void setInvoiceWeight(double invoiceWeight) {
		this.invoiceWeight = invoiceWeight;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List getAllClientInvoiceCategoryProducts() {
		return allClientInvoiceCategoryProducts;
	}

	public void setAllClientInvoiceCategoryProducts(List allClientInvoiceCategoryProducts) {
		this.allClientInvoiceCategoryProducts = allClientInvoiceCategoryProducts;
	}

	public boolean isMarkClientPaidProducts() {
		return markClientPaidProducts;
	}

	public void setMarkClientPaidProducts(boolean markClientPaidProducts) {
		this.markClientPaidProducts = markClientPaidProducts;
	}
}
