/*
 * Records a loan of a product in a given size: the quantities delivered, returned, corrected as
 * returned and billed for loss, the start, expected return and actual return dates, and a note
 * number and a reference number. It implements IPOChild and carries a one-character dbFlag. The
 * dbFlag, product, note number, size and corrected returned quantity are settable, and the rest
 * are only read.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** Items lent to a customer without a rental agreement. */
public class UnrelatedLoan extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Product product;
	private long noteNumber;
	private SizeDefinition sizeDefinition;
	private int billedForLossQty;
	/**
	 * This is kept apart from returnedQty. setCorrectedReturnedQty changes only this field, so
	 * returnedQty stays unchanged, for example 8 returned and corrected to 9.
	 */
	private int correctedReturnedQty;
	private int deliveredQty;
	private Date expectedReturnDate;
	private String referenceNumber;
	private Date returnDate;
	private int returnedQty;
	private Date startDate;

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

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public int getBilledForLossQty() {
		return billedForLossQty;
	}

	public int getCorrectedReturnedQty() {
		return correctedReturnedQty;
	}

	public void setCorrectedReturnedQty(int correctedReturnedQty) {
		this.correctedReturnedQty = correctedReturnedQty;
	}

	public int getDeliveredQty() {
		return deliveredQty;
	}

	public Date getExpectedReturnDate() {
		return expectedReturnDate;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public int getReturnedQty() {
		return returnedQty;
	}

	public Date getStartDate() {
		return startDate;
	}
}
