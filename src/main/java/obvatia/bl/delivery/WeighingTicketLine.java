/*
 * Holds one line of a weighing ticket: the weighed container or container type, the weighing
 * category, department and distribution point, the gross and tare weights and a soil portion, the
 * weighing time and sequences, and links to the ticket, packing note and invoice header. It
 * implements IPOChild with a one-character dbFlag, and most fields are settable. The soil portion
 * and the invoice header are only read, and the reference-weighing flag can be set but has no
 * getter here.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.WeighingCategory;

import java.sql.Timestamp;

/** One weighed container or weighing category of a weighing ticket. */
public class WeighingTicketLine extends PersistentObject implements IPOChild {

	private char dbFlag;
	private DistributionPoint distributionPoint;
	private WeighingCategory weighingCategory;
	private Department department;
	/**
	 * Gross and tare weights are stored as given, and the class computes no net weight. With 25.4
	 * gross and 3.2 tare, the net of 22.2 is left to the caller.
	 */
	private double grossWeight;
	private double tareWeight;
	/**
	 * The soil portion is read-only here and is not derived from the gross or tare weight.
	 */
	private double soilPortion;
	private Container container;
	private ContainerType containerType;
	private PackingNote packingNote;
	/**
	 * This is a short, so it holds at most 32767. The text weighing sequence number below is a
	 * separate value, and neither setter touches the other.
	 */
	private short sequenceNumber;
	private String weighingSequenceNr;
	private Timestamp weighingTimestamp;
	private InvoiceHeader invoiceHeader;
	private WeighingTicket weighingTicket;
	/**
	 * This is set alongside the weights, but the weight getters return the doubles unrounded
	 * whatever this count holds.
	 */
	private int weightDecimals;
	/**
	 * These are independent flags, so setting one does not clear the other and a line can be
	 * marked charged both clean and soil.
	 */
	private boolean chargedClean;
	private boolean chargedSoil;
	private boolean referenceWeighing;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight) {
		this.grossWeight = grossWeight;
	}

	public double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public double getSoilPortion() {
		return soilPortion;
	}

	public Container getContainer() {
		return container;
	}

	public void setContainer(Container container) {
		this.container = container;
	}

	public ContainerType getContainerType() {
		return containerType;
	}

	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getWeighingSequenceNr() {
		return weighingSequenceNr;
	}

	public void setWeighingSequenceNr(String weighingSequenceNr) {
		this.weighingSequenceNr = weighingSequenceNr;
	}

	public Timestamp getWeighingTimestamp() {
		return weighingTimestamp;
	}

	public void setWeighingTimestamp(Timestamp weighingTimestamp) {
		this.weighingTimestamp = weighingTimestamp;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public WeighingTicket getWeighingTicket() {
		return weighingTicket;
	}

	public void setWeighingTicket(WeighingTicket weighingTicket) {
		this.weighingTicket = weighingTicket;
	}

	public int getWeightDecimals() {
		return weightDecimals;
	}

	public void setWeightDecimals(int weightDecimals) {
		this.weightDecimals = weightDecimals;
	}

	public boolean isChargedClean() {
		return chargedClean;
	}

	public void setChargedClean(boolean chargedClean) {
		this.chargedClean = chargedClean;
	}

	public boolean isChargedSoil() {
		return chargedSoil;
	}

	public void setChargedSoil(boolean chargedSoil) {
		this.chargedSoil = chargedSoil;
	}

	public void setReferenceWeighing(boolean referenceWeighing) {
		this.referenceWeighing = referenceWeighing;
	}
}
