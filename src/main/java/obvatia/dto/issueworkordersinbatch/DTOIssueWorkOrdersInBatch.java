/*
 * One summary row for issuing work orders in batch: product, product group, size, grade and
 * finishing method codes with descriptions, a related customer, stock and progress counts, and a
 * customer-owned flag. Only issueQuantity can be changed through a setter; everything else is
 * read-only here.
 */
package obvatia.dto.issueworkordersinbatch;

import java.io.Serializable;

public class DTOIssueWorkOrdersInBatch implements Serializable {

	private int availableStock;
	private long relatedCustomerNumber;
	private int todo;
	private int filled;
	private String finMethodCode;
	private String finMethodDescription;
	private String gradeCode;
	private String gradeDescription;
	private int issueQuantity;
	private String productCode;
	private String productDescription;
	private String productGroupCode;
	private String productGroupDescription;
	private String relatedCustomerName;
	private String sizeCode;
	private String sizeDescription;
	private int total;
	private boolean customerOwned;

	public int getAvailableStock() {
		return availableStock;
	}

	public long getRelatedCustomerNumber() {
		return relatedCustomerNumber;
	}

	public int getTodo() {
		return todo;
	}

	public int getFilled() {
		return filled;
	}

	public String getFinMethodCode() {
		return finMethodCode;
	}

	public String getFinMethodDescription() {
		return finMethodDescription;
	}

	public String getGradeCode() {
		return gradeCode;
	}

	public String getGradeDescription() {
		return gradeDescription;
	}

	public int getIssueQuantity() {
		return issueQuantity;
	}

	/**
	 * There is no range check, so negative or oversized quantities are stored as given.
	 */
	public void setIssueQuantity(int issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getProductGroupCode() {
		return productGroupCode;
	}

	public String getProductGroupDescription() {
		return productGroupDescription;
	}

	public String getRelatedCustomerName() {
		return relatedCustomerName;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public int getTotal() {
		return total;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}
}
