/*
 * Holds one button of a TouchScreenPage: the product, size, finishing method and repair type it
 * stands for, its place given by a string row and a long column, its color, a settable count, and
 * active and customer-owned switches. Its text is read one line at a time from a DescriptionObject
 * through getDescriptionObjectFromList, which returns null instead of failing when the text or the
 * line is missing.
 */
package obvatia.bl.pwb;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.RepairType;

/** A button on a touch screen page for a product to count. */
public class TouchScreenButton extends PersistentObjectDesc implements IPOChild {

	private char dbFlag;
	private String color;
	private long columnNumber;
	private FinishingMethod finishingMethod;
	private Product product;
	private RepairType repairType;
	/**
	 * The row is kept as a String while the column is a long, and this class does not check the
	 * two together.
	 */
	private String rowNumber;
	private SizeDefinition sizeDefinition;
	private TouchScreenPage touchScreenPage;
	private boolean customerOwned;
	/**
	 * Set freely through setCount; nothing here keeps it at or above zero.
	 */
	private int count;
	private boolean active;

	/** Line index (from 0) of the button text's lines, or null when the text has fewer lines. */
	public String getDescriptionObjectFromList(DescriptionObject description, int index) {
		// Covers a null object, a null list and an index past the end. A negative index is not
		// checked, and get then throws. Example: with a two-line list, index 1 gives the second
		// line and index 2 gives null.
		if (description == null || description.getDescriptionList() == null || index >= description.getDescriptionList().size()) {
			return null;
		}
		return description.getDescriptionList().get(index);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getColor() {
		return color;
	}

	public long getColumnNumber() {
		return columnNumber;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public RepairType getRepairType() {
		return repairType;
	}

	public String getRowNumber() {
		return rowNumber;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public TouchScreenPage getTouchScreenPage() {
		return touchScreenPage;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
