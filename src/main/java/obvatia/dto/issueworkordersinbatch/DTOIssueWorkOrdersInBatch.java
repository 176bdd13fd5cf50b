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

	public void setAvailableStock(int availableStock) {
		this.availableStock = availableStock;
	}

	public long getRelatedCustomerNumber() {
		return relatedCustomerNumber;
	}

	public void setRelatedCustomerNumber(long relatedCustomerNumber) {
		this.relatedCustomerNumber = relatedCustomerNumber;
	}

	public int getTodo() {
		return todo;
	}

	public void setTodo(int todo) {
		this.todo = todo;
	}

	public int getFilled() {
		return filled;
	}

	public void setFilled(int filled) {
		this.filled = filled;
	}

	public String getFinMethodCode() {
		return finMethodCode;
	}

	public void setFinMethodCode(String finMethodCode) {
		this.finMethodCode = finMethodCode;
	}

	public String getFinMethodDescription() {
		return finMethodDescription;
	}

	public void setFinMethodDescription(String finMethodDescription) {
		this.finMethodDescription = finMethodDescription;
	}

	public String getGradeCode() {
		return gradeCode;
	}

	public void setGradeCode(String gradeCode) {
		this.gradeCode = gradeCode;
	}

	public String getGradeDescription() {
		return gradeDescription;
	}

	public void setGradeDescription(String gradeDescription) {
		this.gradeDescription = gradeDescription;
	}

	public int getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(int issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getProductGroupCode() {
		return productGroupCode;
	}

	public void setProductGroupCode(String productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public String getProductGroupDescription() {
		return productGroupDescription;
	}

	public void setProductGroupDescription(String productGroupDescription) {
		this.productGroupDescription = productGroupDescription;
	}

	public String getRelatedCustomerName() {
		return relatedCustomerName;
	}

	public void setRelatedCustomerName(String relatedCustomerName) {
		this.relatedCustomerName = relatedCustomerName;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}

	public void setCustomerOwned(boolean customerOwned) {
		this.customerOwned = customerOwned;
	}
}
