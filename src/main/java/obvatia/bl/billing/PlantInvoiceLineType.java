/*
 * Holds a plant's settings for one invoice line type: a print suppression value, a price increase
 * message, a sequence number and a db flag, and implements IPOSequence. Every field has a getter
 * and a setter, and no setter checks its argument.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/** Invoice line type settings of a plant. */
public class PlantInvoiceLineType extends PersistentObject implements IPOSequence {

	private char dbFlag;
	private InvoiceLineType invoiceLineType;
	/**
	 * An int rather than a boolean, so any int is stored as given.
	 */
	private int suppressPrinting;
	private String priceIncreaseMessage;
	/**
	 * A short, so callers holding an int must cast; (short) 40000 wraps to -25536.
	 */
	private short sequenceNumber;
	private Plant plant;

	public PlantInvoiceLineType() {
		this(-1L);
	}

	public PlantInvoiceLineType(long id) {
		super(id);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public InvoiceLineType getInvoiceLineType() {
		return invoiceLineType;
	}

	public void setInvoiceLineType(InvoiceLineType invoiceLineType) {
		this.invoiceLineType = invoiceLineType;
	}

	public int getSuppressPrinting() {
		return suppressPrinting;
	}

	public void setSuppressPrinting(int suppressPrinting) {
		this.suppressPrinting = suppressPrinting;
	}

	public String getPriceIncreaseMessage() {
		return priceIncreaseMessage;
	}

	public void setPriceIncreaseMessage(String priceIncreaseMessage) {
		this.priceIncreaseMessage = priceIncreaseMessage;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}
}
