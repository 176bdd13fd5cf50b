/*
 * Holds one history entry for a pack. It has the pack sequence and remark, and for sterilization
 * the charge number, sterilizer, employee, timestamp and reject reason. For creation, assembly,
 * loading, delivery, cancellation and recall it has a timestamp and an employee string. It also
 * carries the reason code, label layout, treatment type, system user and two expiration values.
 * Every member is a getter, so the class cannot be changed through its own methods.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Timestamp;

public class DTOORHistory implements Serializable {

	/**
	 * The upper-case getter prefixes change the JavaBeans property names. Introspector leaves a
	 * name unchanged when its first two letters are upper case, so getUPC_PackSequence yields the
	 * property UPC_PackSequence, not upc_PackSequence.
	 */
	private int upc_PackSequence;
	private String upc_Remark;
	/**
	 * A long here, while the deposit pack contents class holds its charge number as a String.
	 */
	private long ups_ChargeNumber;
	private String ups_RejectReasoncode_Description;
	private String ups_SterilizationEmployeeName;
	private Timestamp ups_SterilizationTimestamp;
	private long ups_Sterilization_EmployeeNumber;
	private String ups_Sterilizer_Code;
	private String ups_Sterilizer_Description;
	/**
	 * For each step except sterilization, the employee is one String. The sterilization employee
	 * instead has a separate name and a long number.
	 */
	private String up_AssembleEmployee_NumberName;
	private Timestamp up_AssembleTimestamp;
	private String up_CancelEmployeeNumberName;
	private Timestamp up_CancelTimestamp;
	private String up_CreationEmployeeNumberName;
	private Timestamp up_CreationTimestamp;
	private String up_DeliverEmployeeNumberName;
	private Timestamp up_DeliverTimestamp;
	private String up_LabelLayout_Code_Description;
	private String up_LoadEmployeeNumberName;
	private Timestamp up_LoadTimestamp;
	private String up_ReasonCode_CodeDescription;
	private String up_RecallEmployeeNumberName;
	private Timestamp up_RecallTimestamp;
	/**
	 * Both expiration fields are Timestamps, so unlike java.sql.Date values they carry a time of
	 * day.
	 */
	private Timestamp up_StockExpirationDate;
	private String up_Systemuser_Username;
	private Timestamp up_Timestamp;
	private String up_TreatmentType_Code;
	private String up_TreatmentType_Description;
	private Timestamp up_UniqueItem_ExpirationDate;
	/**
	 * A String here, while the deposit pack contents class stores primaryID as a long.
	 */
	private String up_UniqueItem_PrimaryID;

	/**
	 * Bound by the property name UPC_PackSequence. Any expression or mapping that uses the field
	 * name upc_PackSequence will not find this getter.
	 */
	public int getUPC_PackSequence() {
		return upc_PackSequence;
	}

	public String getUPC_Remark() {
		return upc_Remark;
	}

	public long getUPS_ChargeNumber() {
		return ups_ChargeNumber;
	}

	public String getUPS_RejectReasoncode_Description() {
		return ups_RejectReasoncode_Description;
	}

	public String getUPS_SterilizationEmployeeName() {
		return ups_SterilizationEmployeeName;
	}

	public Timestamp getUPS_SterilizationTimestamp() {
		return ups_SterilizationTimestamp;
	}

	/**
	 * Property name UPS_Sterilization_EmployeeNumber, following the same two-capitals rule as the
	 * other getters here.
	 */
	public long getUPS_Sterilization_EmployeeNumber() {
		return ups_Sterilization_EmployeeNumber;
	}

	public String getUPS_Sterilizer_Code() {
		return ups_Sterilizer_Code;
	}

	public String getUPS_Sterilizer_Description() {
		return ups_Sterilizer_Description;
	}

	/**
	 * The UP_ prefix also starts with two capitals, so the property is
	 * UP_AssembleEmployee_NumberName exactly as written.
	 */
	public String getUP_AssembleEmployee_NumberName() {
		return up_AssembleEmployee_NumberName;
	}

	public Timestamp getUP_AssembleTimestamp() {
		return up_AssembleTimestamp;
	}

	public String getUP_CancelEmployeeNumberName() {
		return up_CancelEmployeeNumberName;
	}

	public Timestamp getUP_CancelTimestamp() {
		return up_CancelTimestamp;
	}

	public String getUP_CreationEmployeeNumberName() {
		return up_CreationEmployeeNumberName;
	}

	public Timestamp getUP_CreationTimestamp() {
		return up_CreationTimestamp;
	}

	public String getUP_DeliverEmployeeNumberName() {
		return up_DeliverEmployeeNumberName;
	}

	public Timestamp getUP_DeliverTimestamp() {
		return up_DeliverTimestamp;
	}

	public String getUP_LabelLayout_Code_Description() {
		return up_LabelLayout_Code_Description;
	}

	public String getUP_LoadEmployeeNumberName() {
		return up_LoadEmployeeNumberName;
	}

	public Timestamp getUP_LoadTimestamp() {
		return up_LoadTimestamp;
	}

	public String getUP_ReasonCode_CodeDescription() {
		return up_ReasonCode_CodeDescription;
	}

	public String getUP_RecallEmployeeNumberName() {
		return up_RecallEmployeeNumberName;
	}

	public Timestamp getUP_RecallTimestamp() {
		return up_RecallTimestamp;
	}

	public Timestamp getUP_StockExpirationDate() {
		return up_StockExpirationDate;
	}

	public String getUP_Systemuser_Username() {
		return up_Systemuser_Username;
	}

	public Timestamp getUP_Timestamp() {
		return up_Timestamp;
	}

	public String getUP_TreatmentType_Code() {
		return up_TreatmentType_Code;
	}

	public String getUP_TreatmentType_Description() {
		return up_TreatmentType_Description;
	}

	public Timestamp getUP_UniqueItem_ExpirationDate() {
		return up_UniqueItem_ExpirationDate;
	}

	/**
	 * Property name UP_UniqueItem_PrimaryID. The value is returned as a String with no parsing.
	 */
	public String getUP_UniqueItem_PrimaryID() {
		return up_UniqueItem_PrimaryID;
	}
}
