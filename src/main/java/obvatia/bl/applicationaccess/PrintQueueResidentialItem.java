/*
 * Holds one queued residential label: what to print (printer, layout, type, station, command
 * text), what it concerns (business unit, unique residential item, client delivery note, invoice
 * line), and how it is charged (quantity, amount, price, invoice number, chargeable, processed and
 * preprinted flags, patching count and patch price). Through IPrintQueue, print code sees only the
 * printer, command text, station and type. The business unit is the only field with a setter.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.UniqueResidentialItem;

import java.util.Date;

/**
 * A label in the print queue of a residential item (client's laundry), with what its printing is
 * charged.
 */
public class PrintQueueResidentialItem extends PersistentObject implements IPrintQueue {

	private LabelPrinter labelPrinter;
	private LabelLayout labelLayout;
	private int labelType;
	private String stationNumber;
	private Date creationDate;
	private BusinessUnit businessUnit;
	private UniqueResidentialItem uniqueResidentialItem;
	private ClientDeliveryNote clientDeliveryNote;
	private InvoiceLine invoiceLine;
	private int quantity;
	private double amount;
	private double price;
	private long invoiceNumber;
	private boolean chargeable;
	private boolean processed;
	private boolean preprinted;
	private int patching;
	private double patchPrice;
	/**
	 * Holds the printer command text. The getter hands out this same builder, so a caller's
	 * appends change this queue entry.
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

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public UniqueResidentialItem getUniqueResidentialItem() {
		return uniqueResidentialItem;
	}

	public ClientDeliveryNote getClientDeliveryNote() {
		return clientDeliveryNote;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public int getQuantity() {
		return quantity;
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

	public boolean isChargeable() {
		return chargeable;
	}

	public boolean isProcessed() {
		return processed;
	}

	public boolean isPreprinted() {
		return preprinted;
	}

	public int getPatching() {
		return patching;
	}

	public double getPatchPrice() {
		return patchPrice;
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
