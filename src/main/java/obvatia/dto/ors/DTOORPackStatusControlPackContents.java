/*
 * Holds one item of a pack's contents. It has the ID code, position, row and sequence numbers,
 * product, size and finishing method codes with descriptions and colour, lot number, non-unique
 * quantity, remark, return and last scan dates, status and stay codes, system user and an item ID.
 * It extends PersistentObject, and sequenceNumber is the only field with a setter.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOORPackStatusControlPackContents extends PersistentObject {

	/**
	 * Read through getIDCode. Its first two letters are capitals, so the JavaBeans property is
	 * IDCode and not idCode.
	 */
	private String idCode;
	private String finishingMethodColor;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	private Date lastScanDate;
	private String lotNumber;
	/**
	 * Position and row numbers are ints. The class does not check that either is positive or
	 * unique.
	 */
	private int positionNumber;
	private String productCode;
	private String productDesc;
	/**
	 * A long quantity kept next to the unique item ID. The class does not require one to be zero
	 * when the other is set.
	 */
	private long quantityNonUnique;
	private String remark;
	private Date returnDate;
	private int rowNumber;
	private long sequenceNumber;
	private String sizeCode;
	private String sizeDesc;
	private String statusCode;
	private String statusDesc;
	private String stayCode;
	private String stayDesc;
	private String systemUser;
	private long upucUniqueItemID;

	public String getIDCode() {
		return idCode;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public Date getLastScanDate() {
		return lastScanDate;
	}

	public String getLotNumber() {
		return lotNumber;
	}

	public int getPositionNumber() {
		return positionNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public long getQuantityNonUnique() {
		return quantityNonUnique;
	}

	public String getRemark() {
		return remark;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Accepts any long, including duplicates of other rows' sequence numbers, because uniqueness
	 * is not checked here.
	 */
	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDesc() {
		return sizeDesc;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getStayCode() {
		return stayCode;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public String getSystemUser() {
		return systemUser;
	}

	/**
	 * Its getter gives the bean property upucUniqueItemID, and the value is a long.
	 */
	public long getUpucUniqueItemID() {
		return upucUniqueItemID;
	}
}
