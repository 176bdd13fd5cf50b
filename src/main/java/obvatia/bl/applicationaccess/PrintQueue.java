/*
 * Holds one queued garment or action label, in three groups: what to print (printer, layout, type,
 * station, command text), what it concerns (customer, unique item, wearer employment, reason
 * code), and how it is charged (quantity, status, invoiced business unit, amount, price, invoice
 * number, cost center, customer ownership). Through IPrintQueue, print code sees only the printer,
 * command text, station and type. Customer, wearer employment and status are the only fields with
 * setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.UniqueItem;

import java.util.Date;

/**
 * A label in the print queue of a garment (unique item, wearer) or of a charged action; status 0 to
 * be charged, 1 free of charge, 2 charge cancelled.
 */
public class PrintQueue extends PersistentObject implements IPrintQueue {

	private LabelPrinter labelPrinter;
	private LabelLayout labelLayout;
	private int labelType;
	private String stationNumber;
	private Date creationDate;
	private Customer customer;
	private UniqueItem uniqueItem;
	private WearerEmployment wearerEmployment;
	private ReasonCode reasonCode;
	private int quantity;
	private int status;
	private BusinessUnit invoicedBusinessUnit;
	private double amount;
	private double price;
	private long invoiceNumber;
	private String costCenterCode;
	private String costCenterDesc;
	private boolean customerOwned;
	/**
	 * Holds the printer command text. The getter returns this same builder, not a copy, so
	 * anything a caller appends changes this queue entry.
	 */
	private StringBuilder stringBuilderToPrint;

	public LabelPrinter getLabelPrinter() {
		return labelPrinter;
	}

	public LabelLayout getLabelLayout() {
		return labelLayout;
	}

	public int getLabelType() {
		return labelType;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public BusinessUnit getInvoicedBusinessUnit() {
		return invoicedBusinessUnit;
	}

	public double getAmount() {
		return amount;
	}

	public double getPrice() {
		return price;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public String getCostCenterDesc() {
		return costCenterDesc;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}

	public StringBuilder getStringBuilderToPrint() {
		return stringBuilderToPrint;
	}

	@Override
	public int getPrintQueueType() {
		// Returns labelType, so this method and getLabelType always give the same number.
		return labelType;
	}
}
