/*
 * Records one rent adjustment of a client: on a given date, a quantity of a product in a size and
 * finishing method changes, with a reason code and a free-text remark. It is a persistent child
 * with read-write access to every field. ClientRentAdjustmentView extends it with the client and
 * price for listing.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** A change of the quantity of a product that a client rents. */
public class ClientRentAdjustment extends PersistentObject implements IPOChild {

	private char dbFlag;
	private ReasonCode reasonCode;
	/**
	 * Null until setAdjustmentDate is called, as object fields start null.
	 */
	private Date adjustmentDate;
	private Product product;
	/**
	 * Stored as a plain int, and nothing in this class restricts its sign or range.
	 */
	private int quantity;
	private FinishingMethod finishingMethod;
	private String remark;
	private SizeDefinition sizeDefinition;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public Date getAdjustmentDate() {
		return adjustmentDate;
	}

	public void setAdjustmentDate(Date adjustmentDate) {
		this.adjustmentDate = adjustmentDate;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
}
