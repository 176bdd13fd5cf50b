/*
 * Holds the quantities for one product and size: total ordered, available, to deliver and not
 * reducible, plus a shortage percentage. Only the available quantity and the short percentage can
 * be set through this class.
 */
package obvatia.dto.delivery;

import java.io.Serializable;

/** Ordered, available and deliverable quantities of a product when shortages are spread over customers. */
public class DTOLinenSmoothenerQuantities implements Serializable {

	private int qtyAvailable;
	private int qtyToDeliver;
	private int qtyNotReducible;
	/**
	 * A double set directly by setShortPercentage; nothing here derives it from totalOrderedQty
	 * and qtyAvailable, so the two are not kept in step.
	 */
	private double shortPercentage;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private int totalOrderedQty;

	public int getQtyAvailable() {
		return qtyAvailable;
	}

	public void setQtyAvailable(int qtyAvailable) {
		this.qtyAvailable = qtyAvailable;
	}

	public int getQtyToDeliver() {
		return qtyToDeliver;
	}

	public int getQtyNotReducible() {
		return qtyNotReducible;
	}

	public double getShortPercentage() {
		return shortPercentage;
	}

	public void setShortPercentage(double shortPercentage) {
		this.shortPercentage = shortPercentage;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public int getTotalOrderedQty() {
		return totalOrderedQty;
	}
}
