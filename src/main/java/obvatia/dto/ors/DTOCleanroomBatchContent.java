package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOCleanroomBatchContent implements Serializable {

	private int routeNumber;
	private String consPointName;
	private long consPointNo;
	private String customerContainer;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
	private String finishingMethodCode;
	private Date minSterilizationDate;
	private String productCode;
	private String productDescription;
	private int quantity;
	private String sizeCode;

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getConsPointName() {
		return consPointName;
	}

	public void setConsPointName(String consPointName) {
		this.consPointName = consPointName;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public void setConsPointNo(long consPointNo) {
		this.consPointNo = consPointNo;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public void setCustomerContainer(String customerContainer) {
		this.customerContainer = customerContainer;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public void setDepartmentNo(long departmentNo) {
		this.departmentNo = departmentNo;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public void setMinSterilizationDate(Date minSterilizationDate) {
		this.minSterilizationDate = minSterilizationDate;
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

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
}
