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
	private Double amount;
	private Double price;
	private long invoiceNr;

	public DTOPrintQueueResidentialItem(long id) {
		super(id);
	}

	public String getLabelPrinterCode() {
		return labelPrinterCode;
	}

	public void setLabelPrinterCode(String labelPrinterCode) {
		this.labelPrinterCode = labelPrinterCode;
	}

	public String getLabelPrinterDesc() {
		return labelPrinterDesc;
	}

	public void setLabelPrinterDesc(String labelPrinterDesc) {
		this.labelPrinterDesc = labelPrinterDesc;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public int getStationNr() {
		return stationNr;
	}

	public void setStationNr(int stationNr) {
		this.stationNr = stationNr;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public void setLabelLayoutCode(String labelLayoutCode) {
		this.labelLayoutCode = labelLayoutCode;
	}

	public String getLabelLayoutDesc() {
		return labelLayoutDesc;
	}

	public void setLabelLayoutDesc(String labelLayoutDesc) {
		this.labelLayoutDesc = labelLayoutDesc;
	}

	public long getCustNr() {
		return custNr;
	}

	public void setCustNr(long custNr) {
		this.custNr = custNr;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getUniqueItemPrimaryID() {
		return uniqueItemPrimaryID;
	}

	public void setUniqueItemPrimaryID(String uniqueItemPrimaryID) {
		this.uniqueItemPrimaryID = uniqueItemPrimaryID;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getInvoicedBUCode() {
		return invoicedBUCode;
	}

	public void setInvoicedBUCode(String invoicedBUCode) {
		this.invoicedBUCode = invoicedBUCode;
	}

	public String getInvoicedBUDesc() {
		return invoicedBUDesc;
	}

	public void setInvoicedBUDesc(String invoicedBUDesc) {
		this.invoicedBUDesc = invoicedBUDesc;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public long getInvoiceNr() {
		return invoiceNr;
	}

	public void setInvoiceNr(long invoiceNr) {
		this.invoiceNr = invoiceNr;
	}
}
