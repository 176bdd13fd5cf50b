/*
 * Links an alternative product and size to the pack content it may replace. Through IPOSequence it
 * is ordered among the other alternatives by its sequence number.
 */
package obvatia.bl.ors;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.PackContents;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A product and size that may replace a pack content when the pack is assembled. */
public class PackContentsAlternative extends PersistentObject implements IPOSequence {

	private char dbFlag;
	private Product product;
	private SizeDefinition sizeDefinition;
	private PackContents packContents;
	/**
	 * A short, so sequence values cannot exceed 32767; it is 0 until set.
	 */
	private short sequenceNumber;

	/**
	 * Uses -1 as the ID, as the other default constructors in this package do, and leaves every
	 * reference field null.
	 */
	public PackContentsAlternative() {
		this(-1);
	}

	public PackContentsAlternative(long id) {
		super(id);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public PackContents getPackContents() {
		return packContents;
	}

	public void setPackContents(PackContents packContents) {
		this.packContents = packContents;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
