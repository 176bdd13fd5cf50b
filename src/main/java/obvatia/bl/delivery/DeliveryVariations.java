/*
 * Records a delivery variation for one product, finishing method and size at a distribution point:
 * the amount, delivery date, reference and origin, with the packing note it lands on and the note
 * that caused it. The fields used to build a variation have setters. The adjustment reason, cause
 * note, charge start and end dates, delOnPNL and net quantity have getters only, so this class
 * never sets them.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** A deviation from the standard delivery of a product to a distribution point. */
public class DeliveryVariations extends PersistentObject {

	private FinishingMethod finishingMethod;
	private Date deliveryDate;
	private Product product;
	private String reference;
	private SizeDefinition sizeDefinition;
	private ReasonCode adjustmentReason;
	/**
	 * amount is a long while netQty is an int; the two are stored apart and nothing here derives
	 * one from the other.
	 */
	private long amount;
	/**
	 * Both causeNote and packingNote are PackingNote references, but only packingNote can be set
	 * here.
	 */
	private PackingNote causeNote;
	/**
	 * Bare int code with no check on its value; 0 until set.
	 */
	private int origin;
	private PackingNote packingNote;
	/**
	 * chargeStartDate and endDate are read-only here and never compared, so either may be null.
	 */
	private Date chargeStartDate;
	private int delOnPNL;
	private Date endDate;
	private int netQty;
	private DistributionPoint distributionPoint;

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public ReasonCode getAdjustmentReason() {
		return adjustmentReason;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public PackingNote getCauseNote() {
		return causeNote;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public Date getChargeStartDate() {
		return chargeStartDate;
	}

	public int getDelOnPNL() {
		return delOnPNL;
	}

	public Date getEndDate() {
		return endDate;
	}

	public int getNetQty() {
		return netQty;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}
}
