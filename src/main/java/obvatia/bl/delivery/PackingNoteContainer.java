/*
 * Records one weighed container of a packing note: the container and its type, weighing category,
 * gross and tare weights, sequence number, bag label code and invoice header. It refers to its
 * note by the numeric packingNoteID rather than by a PackingNote reference, and PackingNote keeps
 * such objects in its allPNContainers list.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.product.WeighingCategory;

/** A container weighed on a packing note. */
public class PackingNoteContainer extends PersistentObject implements IPOChild {

	/**
	 * Starts as the null character until setDbFlag runs; the class gives its values no meaning.
	 */
	private char dbFlag;
	private WeighingCategory weighingCategory;
	private Container container;
	private double grossWeight;
	/**
	 * A short, so sequence numbers above 32767 cannot be stored, and an int value must be cast
	 * before it is passed to the setter.
	 */
	private short sequenceNumber;
	private double soilPortion;
	private double tareWeight;
	private ContainerType containerType;
	private String bagLabelIDCode;
	private InvoiceHeader invoiceHeader;
	/**
	 * Setting this ID does not add the container to the note's allPNContainers list, so the caller
	 * must keep both sides in step.
	 */
	private long packingNoteID;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public Container getContainer() {
		return container;
	}

	public void setContainer(Container container) {
		this.container = container;
	}

	public double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight) {
		this.grossWeight = grossWeight;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public double getSoilPortion() {
		return soilPortion;
	}

	public double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public ContainerType getContainerType() {
		return containerType;
	}

	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}

	public String getBagLabelIDCode() {
		return bagLabelIDCode;
	}

	public void setBagLabelIDCode(String bagLabelIDCode) {
		this.bagLabelIDCode = bagLabelIDCode;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public long getPackingNoteID() {
		return packingNoteID;
	}

	public void setPackingNoteID(long packingNoteID) {
		this.packingNoteID = packingNoteID;
	}
}
