/*
 * Discount list header that IGeneralPriceDiscountList exposes by code and description, adding an
 * active flag, an integer price type and its discount lines.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;

import java.util.List;

/** General discount list with its discount lines. */
public class GeneralDiscountList extends PersistentObject implements IGeneralPriceDiscountList {

	private String code;
	private boolean active;
	private int priceType;
	/**
	 * A raw List with no element type; the getter hands out the very list the setter received, so
	 * edits made through it change this object.
	 */
	private List discountLines;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public List getDiscountLines() {
		return discountLines;
	}

	public void setDiscountLines(List discountLines) {
		this.discountLines = discountLines;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
