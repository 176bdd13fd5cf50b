/*
 * Read-only row of the label print queue, keyed by the persistent ID given to the constructor.
 * Only the ID is set there; every other field has a getter and no setter in this class, and a
 * field left unset keeps its default of null or 0.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** An entry of the label print queue: printer, layout, station, customer and item, and what printing it charges. */
public class DTOPrintQueueResidentialItem extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private String labelPrinterCode;
	private String labelPrinterDesc;
	private Timestamp creationDate;
	private int stationNr;
	private String labelLayoutCode;
	private String labelLayoutDesc;
	private long custNr;
	private String custName;
	private String uniqueItemPrimaryID;
	private int quantity;
	private String invoicedBUCode;
	private String invoicedBUDesc;
	/**
	 * amount and price are Double objects, so null can mean no value. Callers that unbox them must
	 * check for null first.
	 */
	private Double amount;
	private Double price;
	/**
	 * A primitive long, so it reads 0 when no invoice number was set; this type cannot show that
	 * the value is absent.
	 */
	private long invoiceNr;

	public DTOPrintQueueResidentialItem(long id) {
		super(id);
	}

	public String getLabelPrinterCode() {
		return labelPrinterCode;
	}

	public String getLabelPrinterDesc() {
		return labelPrinterDesc;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public int getStationNr() {
		return stationNr;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public String getLabelLayoutDesc() {
		return labelLayoutDesc;
	}

	public long getCustNr() {
		return custNr;
	}

	public String getCustName() {
		return custName;
	}

	public String getUniqueItemPrimaryID() {
		return uniqueItemPrimaryID;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getInvoicedBUCode() {
		return invoicedBUCode;
	}

	public String getInvoicedBUDesc() {
		return invoicedBUDesc;
	}

	public Double getAmount() {
		return amount;
	}

	public Double getPrice() {
		return price;
	}

	public long getInvoiceNr() {
		return invoiceNr;
	}
}
