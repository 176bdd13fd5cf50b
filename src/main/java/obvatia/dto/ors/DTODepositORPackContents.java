/*
 * Holds the record of one deposited pack: stay and status codes, charge and shipment list numbers,
 * business units, product, label layout, sterilizer, treatment type, expiration date and stock
 * location. For each of creation, assembly, loading and sterilization it keeps the employee name,
 * employee number and timestamp. It extends PersistentObject. Four setters, for stayCode, buID,
 * primaryID and prodBuID, are its only write paths, and every other field is only read.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTODepositORPackContents extends PersistentObject {

	/**
	 * setStayCode replaces the code alone. stayDesc and stayChangeDate have no setters, so they
	 * keep their earlier values after the code changes.
	 */
	private String stayCode;
	/**
	 * Held as a String here, whereas the history class stores ups_ChargeNumber as a long.
	 * Comparing the two needs a conversion.
	 */
	private String chargeNumber;
	private long shipmentListNumber;
	private String assembleEmpName;
	private long assembleEmpNumber;
	/**
	 * java.sql.Timestamp values, which keep fractional seconds down to nanoseconds. expirationDate
	 * is a java.sql.Date and keeps only the day.
	 */
	private Timestamp assembleEndTimestamp;
	private Timestamp assembleTimestamp;
	private String buCode;
	private String buDesc;
	/**
	 * setBuID changes only this ID and leaves buCode and buDesc as they were. prodBuID is a
	 * separate field with its own setter, and neither setter updates the other.
	 */
	private long buID;
	private String creationEmpName;
	private long creationEmpNumber;
	private Timestamp creationTimestamp;
	private String depositStockLocation;
	private Date expirationDate;
	private String labelLayoutCode;
	private String labelLayoutDesc;
	private String loadEmpName;
	private long loadEmpNumber;
	private Timestamp loadTimestamp;
	/**
	 * A long here, while the history class keeps up_UniqueItem_PrimaryID as a String.
	 */
	private long primaryID;
	private String productCode;
	private String productDesc;
	private String statusCode;
	private String statusDesc;
	private Timestamp stayChangeDate;
	private String stayDesc;
	/**
	 * An int, not a boolean. Any int is stored, and the class attaches no meaning to particular
	 * values.
	 */
	private int sterile;
	private String sterilizationEmpName;
	private long sterilizationEmpNumber;
	private Timestamp sterilizationTimestamp;
	private String sterilizerCode;
	private String sterilizerDesc;
	private String treatmentTypeCode;
	private String treatmentTypeDesc;
	private long prodBuID;

	public String getStayCode() {
		return stayCode;
	}

	public void setStayCode(String stayCode) {
		this.stayCode = stayCode;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public long getShipmentListNumber() {
		return shipmentListNumber;
	}

	public String getAssembleEmpName() {
		return assembleEmpName;
	}

	public long getAssembleEmpNumber() {
		return assembleEmpNumber;
	}

	public Timestamp getAssembleEndTimestamp() {
		return assembleEndTimestamp;
	}

	public Timestamp getAssembleTimestamp() {
		return assembleTimestamp;
	}

	public String getBuCode() {
		return buCode;
	}

	public String getBuDesc() {
		return buDesc;
	}

	public long getBuID() {
		return buID;
	}

	public void setBuID(long buID) {
		this.buID = buID;
	}

	public String getCreationEmpName() {
		return creationEmpName;
	}

	public long getCreationEmpNumber() {
		return creationEmpNumber;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getDepositStockLocation() {
		return depositStockLocation;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public String getLabelLayoutDesc() {
		return labelLayoutDesc;
	}

	public String getLoadEmpName() {
		return loadEmpName;
	}

	public long getLoadEmpNumber() {
		return loadEmpNumber;
	}

	public Timestamp getLoadTimestamp() {
		return loadTimestamp;
	}

	public long getPrimaryID() {
		return primaryID;
	}

	/**
	 * Accepts any long, including 0 and negative values, with no check.
	 */
	public void setPrimaryID(long primaryID) {
		this.primaryID = primaryID;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public Timestamp getStayChangeDate() {
		return stayChangeDate;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public int getSterile() {
		return sterile;
	}

	public String getSterilizationEmpName() {
		return sterilizationEmpName;
	}

	public long getSterilizationEmpNumber() {
		return sterilizationEmpNumber;
	}

	public Timestamp getSterilizationTimestamp() {
		return sterilizationTimestamp;
	}

	public String getSterilizerCode() {
		return sterilizerCode;
	}

	public String getSterilizerDesc() {
		return sterilizerDesc;
	}

	public String getTreatmentTypeCode() {
		return treatmentTypeCode;
	}

	public String getTreatmentTypeDesc() {
		return treatmentTypeDesc;
	}

	public long getProdBuID() {
		return prodBuID;
	}

	public void setProdBuID(long prodBuID) {
		this.prodBuID = prodBuID;
	}
}
