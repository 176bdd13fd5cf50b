/*
 * Holds one pack's status record: the product with its size definition, treatment type, finishing
 * method and label layout, the cart and packing note it belongs to, and its distribution point
 * down to department and customer. For each stage (creation, assembly, sterilization, load,
 * delivery, cancel, recall) it keeps an employee number, an employee name and a timestamp. Most
 * codes come paired with a description field. Every field has a getter, but only
 * distributionPointNumber and primaryID can be changed through this class.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The base class PersistentObject supplies the ID, system user ID and timestamp accessors that the
 * price list assembler calls on its subclasses, so those values sit beside the fields declared
 * here.
 */
public class DTOORPackStatusControlPacks extends PersistentObject {

	/**
	 * stayCode pairs with stayDesc; like every String field here it stays null until filled.
	 */
	private String stayCode;
	/**
	 * sterile is a plain int that is 0 unless set, and no code in this class interprets its
	 * values.
	 */
	private int sterile;
	/**
	 * Employee numbers are longs that default to 0, and each one is matched further down by a name
	 * and a timestamp for the same stage, for example assembleEmpNumber with assembleEmpName and
	 * assembleTimestamp.
	 */
	private long assembleEmpNumber;
	private String buCode;
	private long cancelEmpNumber;
	/**
	 * cartNumber is numeric while cartPrimaryID is text; the class keeps no link between the two.
	 */
	private long cartNumber;
	/**
	 * chargeNumber is held as text even though it is called a number, so compare it with equals
	 * rather than with ==.
	 */
	private String chargeNumber;
	private long creationEmpNumber;
	private long deliveryEmpNumber;
	/**
	 * The department customer number, department number and point number each have a matching name
	 * or description field, and nothing here checks that the three belong together.
	 */
	private long distributionPointDepartmentCustomerNumber;
	private long distributionPointDepartmentNumber;
	/**
	 * This is one of only two writable fields; setting it leaves distributionPointDesc and the
	 * department fields unchanged.
	 */
	private long distributionPointNumber;
	/**
	 * The finishing method carries a colour as well as its code and description.
	 */
	private String finishingMethodColor;
	private long loadEmpNumber;
	private long packingNoteNumber;
	private String productCode;
	private String productDesc;
	private long recallEmpNumber;
	private String statusCode;
	private long sterilizationEmpNumber;
	private String assembleEmpName;
	/**
	 * Event times use java.sql.Timestamp, while expirationDate, packingNoteDeliveryDate and
	 * stockExpirationDate use java.sql.Date, which holds no time of day.
	 */
	private Timestamp assembleTimestamp;
	private String buDesc;
	private String cancelEmpName;
	/**
	 * Cancel, recall and reject each carry a reason code and its description, but reject has no
	 * employee or timestamp fields of its own.
	 */
	private String cancelReasonCode;
	private String cancelReasonCodeDesc;
	private Timestamp cancelTimestamp;
	private String cartPrimaryID;
	private String cartTypeCode;
	private String cartTypeDesc;
	private String creationEmpName;
	private Timestamp creationTimestamp;
	private String deliveryBUCode;
	private String deliveryBUDesc;
	private String deliveryEmpName;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private Timestamp deliveryTimestamp;
	private String distributionPointDepartmentCustomerName;
	private String distributionPointDepartmentDesc;
	private String distributionPointDesc;
	/**
	 * expirationDate and stockExpirationDate are separate values, and no code here relates or
	 * orders them.
	 */
	private Date expirationDate;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	private String labelLayoutCode;
	private String labelLayoutDesc;
	private String loadEmpName;
	private Timestamp loadTimestamp;
	private Date packingNoteDeliveryDate;
	/**
	 * primaryID is a long key of its own, distinct from the text cartPrimaryID and from the
	 * inherited ID.
	 */
	private long primaryID;
	private String recallEmpName;
	private String recallReasonCode;
	private String recallReasonCodeDesc;
	private Timestamp recallTimestamp;
	private String rejectReasonCode;
	private String rejectReasonCodeDesc;
	private String sizeDefinitionCode;
	private String sizeDefinitionDesc;
	private String statusDesc;
	private String stayDesc;
	private String sterilizationEmpName;
	private Timestamp sterilizationTimestamp;
	private String sterilizerCode;
	private String sterilizerDesc;
	private Date stockExpirationDate;
	private String treatmentTypeCode;
	private String treatmentTypeDesc;

	public String getStayCode() {
		return stayCode;
	}

	public int getSterile() {
		return sterile;
	}

	public long getAssembleEmpNumber() {
		return assembleEmpNumber;
	}

	/**
	 * Because the getter is named getBUCode, JavaBeans introspection sees the property as BUCode
	 * rather than buCode; getBUDesc behaves the same way.
	 */
	public String getBUCode() {
		return buCode;
	}

	public long getCancelEmpNumber() {
		return cancelEmpNumber;
	}

	public long getCartNumber() {
		return cartNumber;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public long getCreationEmpNumber() {
		return creationEmpNumber;
	}

	public long getDeliveryEmpNumber() {
		return deliveryEmpNumber;
	}

	public long getDistributionPointDepartmentCustomerNumber() {
		return distributionPointDepartmentCustomerNumber;
	}

	public long getDistributionPointDepartmentNumber() {
		return distributionPointDepartmentNumber;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	/**
	 * Assigns only the number; the point's description and the department values keep whatever
	 * they held before.
	 */
	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public long getLoadEmpNumber() {
		return loadEmpNumber;
	}

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public long getRecallEmpNumber() {
		return recallEmpNumber;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public long getSterilizationEmpNumber() {
		return sterilizationEmpNumber;
	}

	public String getAssembleEmpName() {
		return assembleEmpName;
	}

	public Timestamp getAssembleTimestamp() {
		return assembleTimestamp;
	}

	public String getBUDesc() {
		return buDesc;
	}

	public String getCancelEmpName() {
		return cancelEmpName;
	}

	public String getCancelReasonCode() {
		return cancelReasonCode;
	}

	public String getCancelReasonCodeDesc() {
		return cancelReasonCodeDesc;
	}

	public Timestamp getCancelTimestamp() {
		return cancelTimestamp;
	}

	public String getCartPrimaryID() {
		return cartPrimaryID;
	}

	public String getCartTypeCode() {
		return cartTypeCode;
	}

	public String getCartTypeDesc() {
		return cartTypeDesc;
	}

	public String getCreationEmpName() {
		return creationEmpName;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getDeliveryBUCode() {
		return deliveryBUCode;
	}

	public String getDeliveryBUDesc() {
		return deliveryBUDesc;
	}

	public String getDeliveryEmpName() {
		return deliveryEmpName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public Timestamp getDeliveryTimestamp() {
		return deliveryTimestamp;
	}

	public String getDistributionPointDepartmentCustomerName() {
		return distributionPointDepartmentCustomerName;
	}

	public String getDistributionPointDepartmentDesc() {
		return distributionPointDepartmentDesc;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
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

	public Timestamp getLoadTimestamp() {
		return loadTimestamp;
	}

	public Date getPackingNoteDeliveryDate() {
		return packingNoteDeliveryDate;
	}

	public long getPrimaryID() {
		return primaryID;
	}

	/**
	 * Overwrites the key without any check, so 0 or a negative value is stored like any other.
	 */
	public void setPrimaryID(long primaryID) {
		this.primaryID = primaryID;
	}

	public String getRecallEmpName() {
		return recallEmpName;
	}

	public String getRecallReasonCode() {
		return recallReasonCode;
	}

	public String getRecallReasonCodeDesc() {
		return recallReasonCodeDesc;
	}

	public Timestamp getRecallTimestamp() {
		return recallTimestamp;
	}

	public String getRejectReasonCode() {
		return rejectReasonCode;
	}

	public String getRejectReasonCodeDesc() {
		return rejectReasonCodeDesc;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public String getSizeDefinitionDesc() {
		return sizeDefinitionDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public String getSterilizationEmpName() {
		return sterilizationEmpName;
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

	public Date getStockExpirationDate() {
		return stockExpirationDate;
	}

	public String getTreatmentTypeCode() {
		return treatmentTypeCode;
	}

	public String getTreatmentTypeDesc() {
		return treatmentTypeDesc;
	}
}
