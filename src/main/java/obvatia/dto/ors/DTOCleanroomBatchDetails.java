package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class DTOCleanroomBatchDetails implements Serializable {

	private int routeNumber;
	private int countOut;
	private int countIn;
	private int scanIn;
	private List<String> charges;
	private String consPointName;
	private long consPointNo;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private String parentProductCode;
	private String parentProductDescription;
	private int scanOut;
	private String sizeCode;
	private String sizeDescription;
	private String productCode;
	private String productDescription;
	private String customerContainer;
	private int diff;
	private String idCode;
	private Date inscanDate;
	private String inscanUser;
	private Date minSterilizationDate;
	private int totalInForDeliveryDate;
	private int totalOutForDeliveryDate;
	private String wearerName;
	private int crbCustomerStatus;
	private Date outscanDate;
	private String outscanUser;
	private Date requiredSterilizationDate;
	private boolean pool;
	private long finishingMethodID;
	private long productID;
	private long sizeID;
	private long uniqueItemId;

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public int getCountOut() {
		return countOut;
	}

	public void setCountOut(int countOut) {
		this.countOut = countOut;
	}

	public int getCountIn() {
		return countIn;
	}

	public void setCountIn(int countIn) {
		this.countIn = countIn;
	}

	public int getScanIn() {
		return scanIn;
	}

	public void setScanIn(int scanIn) {
		this.scanIn = scanIn;
	}

	public List<String> getCharges() {
		return charges;
	}

	public void setCharges(List<String> charges) {
		this.charges = charges;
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

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

	public String getParentProductCode() {
		return parentProductCode;
	}

	public void setParentProductCode(String parentProductCode) {
		this.parentProductCode = parentProductCode;
	}

	public String getParentProductDescription() {
		return parentProductDescription;
	}

	public void setParentProductDescription(String parentProductDescription) {
		this.parentProductDescription = parentProductDescription;
	}

	public int getScanOut() {
		return scanOut;
	}

	public void setScanOut(int scanOut) {
		this.scanOut = scanOut;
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

	public String getCustomerContainer() {
		return customerContainer;
	}

	public void setCustomerContainer(String customerContainer) {
		this.customerContainer = customerContainer;
	}

	public int getDiff() {
		return diff;
	}

	public void setDiff(int diff) {
		this.diff = diff;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public Date getInscanDate() {
		return inscanDate;
	}

	public void setInscanDate(Date inscanDate) {
		this.inscanDate = inscanDate;
	}

	public String getInscanUser() {
		return inscanUser;
	}

	public void setInscanUser(String inscanUser) {
		this.inscanUser = inscanUser;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public void setMinSterilizationDate(Date minSterilizationDate) {
		this.minSterilizationDate = minSterilizationDate;
	}

	public int getTotalInForDeliveryDate() {
		return totalInForDeliveryDate;
	}

	public void setTotalInForDeliveryDate(int totalInForDeliveryDate) {
		this.totalInForDeliveryDate = totalInForDeliveryDate;
	}

	public int getTotalOutForDeliveryDate() {
		return totalOutForDeliveryDate;
	}

	public void setTotalOutForDeliveryDate(int totalOutForDeliveryDate) {
		this.totalOutForDeliveryDate = totalOutForDeliveryDate;
	}

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}

	public void setCrbCustomerStatus(int crbCustomerStatus) {
		this.crbCustomerStatus = crbCustomerStatus;
	}

	public Date getOutscanDate() {
		return outscanDate;
	}

	public void setOutscanDate(Date outscanDate) {
		this.outscanDate = outscanDate;
	}

	public String getOutscanUser() {
		return outscanUser;
	}

	public void setOutscanUser(String outscanUser) {
		this.outscanUser = outscanUser;
	}

	public Date getRequiredSterilizationDate() {
		return requiredSterilizationDate;
	}

	public void setRequiredSterilizationDate(Date requiredSterilizationDate) {
		this.requiredSterilizationDate = requiredSterilizationDate;
	}

	public boolean isPool() {
		return pool;
	}

	public void setPool(boolean pool) {
		this.pool = pool;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public long getSizeID() {
		return sizeID;
	}

	public void setSizeID(long sizeID) {
		this.sizeID = sizeID;
	}

	public long getUniqueItemId() {
		return uniqueItemId;
	}

	public void setUniqueItemId(long uniqueItemId) {
		this.uniqueItemId = uniqueItemId;
	}
}
