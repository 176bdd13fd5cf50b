/*
 * Carries the data sent with a scanned unique residential item as plain values: ids, numbers and
 * texts of the item, its batch, master batch and in-scan batch, client and delivery note,
 * customer, department and room, product, product group, size and finishing method, plus sorting
 * texts and color, status, stay, flags and a warning. Unlike ResidentialItemScan, it holds no
 * linked objects. It is Serializable, which lets a PWBException that holds one be serialized along
 * with it. Some fields have only getters and some only setters.
 */
package obvatia.bl.pwb;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** What the server knows of a scanned unique residential item: item, client, customer, batch and product. */
public class URIScanInfo implements Serializable {

	/**
	 * The batch fields are flat copies: a code, a color as a hex string, a date, an id and a
	 * number. The master batch and the in-scan batch keep only an id, or an id and number. None of
	 * these has a setter here.
	 */
	private String batchCode;
	private String batchColorHexa;
	private Date batchDate;
	private long batchID;
	private long batchNumber;
	/**
	 * The delivery note number and its sequence number have getters only, so they read 0 unless
	 * filled outside the methods shown.
	 */
	private long clientDelNoteNumber;
	private int clientDelNoteSeqNumber;
	/**
	 * clientID is a long while clientNumber is an int; they are set separately and not checked
	 * against each other.
	 */
	private long clientID;
	private String clientName;
	private int clientNumber;
	private int clientPresortNumber;
	private long customerID;
	private String customerName;
	/**
	 * customerNumber is a long, but clientNumber is an int, so a client number above
	 * Integer.MAX_VALUE cannot be held here.
	 */
	private long customerNumber;
	private String departmentDescription;
	private long departmentNo;
	private String finishingMethodCode;
	private String finishingMethodDescr;
	private long finishingMethodID;
	/**
	 * Raw List with no element type and no setter, returned as stored; callers must cast elements
	 * and be ready for null.
	 */
	private List flags;
	/**
	 * The id of the item itself; it is a primitive, so it reads 0 when never set.
	 */
	private long id;
	private long inscanBatchID;
	private long masterBatchID;
	private long masterBatchNumber;
	private int noOfImages;
	private String productCode;
	private String productDescription;
	private long productID;
	private String roomNo;
	private String sizeCode;
	private String sizeDescription;
	private long sizeID;
	/**
	 * Two free sorting texts and a color string, each set independently; nothing here checks the
	 * color's format or that the texts are present.
	 */
	private String sortingInfo1;
	private String sortingInfo2;
	private String sortingInfoColor;
	private String statusDescription;
	/**
	 * A Timestamp with time of day, whereas batchDate is a java.sql.Date that holds only a date.
	 */
	private Timestamp stayChangeDate;
	private String stayDescription;
	/**
	 * The warning has only a getter, so it stays null unless it is filled outside the setters
	 * shown.
	 */
	private String warning;
	private boolean assigned;
	/**
	 * customerPoolScan has only a getter and reads false by default.
	 */
	private boolean customerPoolScan;
	/**
	 * productGroupCode, productGroupDescription and uriPrimaryID have setters but no getters in
	 * this class. Their values still travel when the object is serialized.
	 */
	private String productGroupCode;
	private String productGroupDescription;
	private String uriPrimaryID;

	public String getBatchCode() {
		return batchCode;
	}

	public String getBatchColorHexa() {
		return batchColorHexa;
	}

	public Date getBatchDate() {
		return batchDate;
	}

	public long getBatchID() {
		return batchID;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public long getClientDelNoteNumber() {
		return clientDelNoteNumber;
	}

	public int getClientDelNoteSeqNumber() {
		return clientDelNoteSeqNumber;
	}

	public long getClientID() {
		return clientID;
	}

	public void setClientID(long clientID) {
		this.clientID = clientID;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public int getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(int clientNumber) {
		this.clientNumber = clientNumber;
	}

	public int getClientPresortNumber() {
		return clientPresortNumber;
	}

	public void setClientPresortNumber(int clientPresortNumber) {
		this.clientPresortNumber = clientPresortNumber;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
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

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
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

	public String getFinishingMethodDescr() {
		return finishingMethodDescr;
	}

	public void setFinishingMethodDescr(String finishingMethodDescr) {
		this.finishingMethodDescr = finishingMethodDescr;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public List getFlags() {
		return flags;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getInscanBatchID() {
		return inscanBatchID;
	}

	public long getMasterBatchID() {
		return masterBatchID;
	}

	public long getMasterBatchNumber() {
		return masterBatchNumber;
	}

	public int getNoOfImages() {
		return noOfImages;
	}

	public void setNoOfImages(int noOfImages) {
		this.noOfImages = noOfImages;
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

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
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

	public long getSizeID() {
		return sizeID;
	}

	public void setSizeID(long sizeID) {
		this.sizeID = sizeID;
	}

	public String getSortingInfo1() {
		return sortingInfo1;
	}

	public void setSortingInfo1(String sortingInfo1) {
		this.sortingInfo1 = sortingInfo1;
	}

	public String getSortingInfo2() {
		return sortingInfo2;
	}

	public void setSortingInfo2(String sortingInfo2) {
		this.sortingInfo2 = sortingInfo2;
	}

	public String getSortingInfoColor() {
		return sortingInfoColor;
	}

	public void setSortingInfoColor(String sortingInfoColor) {
		this.sortingInfoColor = sortingInfoColor;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public Timestamp getStayChangeDate() {
		return stayChangeDate;
	}

	public void setStayChangeDate(Timestamp stayChangeDate) {
		this.stayChangeDate = stayChangeDate;
	}

	public String getStayDescription() {
		return stayDescription;
	}

	public void setStayDescription(String stayDescription) {
		this.stayDescription = stayDescription;
	}

	public String getWarning() {
		return warning;
	}

	public boolean isAssigned() {
		return assigned;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public boolean isCustomerPoolScan() {
		return customerPoolScan;
	}

	public void setProductGroupCode(String productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public void setProductGroupDescription(String productGroupDescription) {
		this.productGroupDescription = productGroupDescription;
	}

	public void setUriPrimaryID(String uriPrimaryID) {
		this.uriPrimaryID = uriPrimaryID;
	}
}
