package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Timestamp;

public class DTOORHistory implements Serializable {

	private int upC_PackSequence;
	private String upC_Remark;
	private long upS_ChargeNumber;
	private String upS_RejectReasoncode_Description;
	private String upS_SterilizationEmployeeName;
	private Timestamp upS_SterilizationTimestamp;
	private long upS_Sterilization_EmployeeNumber;
	private String upS_Sterilizer_Code;
	private String upS_Sterilizer_Description;
	private String uP_AssembleEmployee_NumberName;
	private Timestamp uP_AssembleTimestamp;
	private String uP_CancelEmployeeNumberName;
	private Timestamp uP_CancelTimestamp;
	private String uP_CreationEmployeeNumberName;
	private Timestamp uP_CreationTimestamp;
	private String uP_DeliverEmployeeNumberName;
	private Timestamp uP_DeliverTimestamp;
	private String uP_LabelLayout_Code_Description;
	private String uP_LoadEmployeeNumberName;
	private Timestamp uP_LoadTimestamp;
	private String uP_ReasonCode_CodeDescription;
	private String uP_RecallEmployeeNumberName;
	private Timestamp uP_RecallTimestamp;
	private Timestamp uP_StockExpirationDate;
	private String uP_Systemuser_Username;
	private Timestamp uP_Timestamp;
	private String uP_TreatmentType_Code;
	private String uP_TreatmentType_Description;
	private Timestamp uP_UniqueItem_ExpirationDate;
	private String uP_UniqueItem_PrimaryID;

	public int getUPC_PackSequence() {
		return upC_PackSequence;
	}

	public void setUPC_PackSequence(int upC_PackSequence) {
		this.upC_PackSequence = upC_PackSequence;
	}

	public String getUPC_Remark() {
		return upC_Remark;
	}

	public void setUPC_Remark(String upC_Remark) {
		this.upC_Remark = upC_Remark;
	}

	public long getUPS_ChargeNumber() {
		return upS_ChargeNumber;
	}

	public void setUPS_ChargeNumber(long upS_ChargeNumber) {
		this.upS_ChargeNumber = upS_ChargeNumber;
	}

	public String getUPS_RejectReasoncode_Description() {
		return upS_RejectReasoncode_Description;
	}

	public void setUPS_RejectReasoncode_Description(String upS_RejectReasoncode_Description) {
		this.upS_RejectReasoncode_Description = upS_RejectReasoncode_Description;
	}

	public String getUPS_SterilizationEmployeeName() {
		return upS_SterilizationEmployeeName;
	}

	public void setUPS_SterilizationEmployeeName(String upS_SterilizationEmployeeName) {
		this.upS_SterilizationEmployeeName = upS_SterilizationEmployeeName;
	}

	public Timestamp getUPS_SterilizationTimestamp() {
		return upS_SterilizationTimestamp;
	}

	public void setUPS_SterilizationTimestamp(Timestamp upS_SterilizationTimestamp) {
		this.upS_SterilizationTimestamp = upS_SterilizationTimestamp;
	}

	public long getUPS_Sterilization_EmployeeNumber() {
		return upS_Sterilization_EmployeeNumber;
	}

	public void setUPS_Sterilization_EmployeeNumber(long upS_Sterilization_EmployeeNumber) {
		this.upS_Sterilization_EmployeeNumber = upS_Sterilization_EmployeeNumber;
	}

	public String getUPS_Sterilizer_Code() {
		return upS_Sterilizer_Code;
	}

	public void setUPS_Sterilizer_Code(String upS_Sterilizer_Code) {
		this.upS_Sterilizer_Code = upS_Sterilizer_Code;
	}

	public String getUPS_Sterilizer_Description() {
		return upS_Sterilizer_Description;
	}

	public void setUPS_Sterilizer_Description(String upS_Sterilizer_Description) {
		this.upS_Sterilizer_Description = upS_Sterilizer_Description;
	}

	public String getUP_AssembleEmployee_NumberName() {
		return uP_AssembleEmployee_NumberName;
	}

	public void setUP_AssembleEmployee_NumberName(String uP_AssembleEmployee_NumberName) {
		this.uP_AssembleEmployee_NumberName = uP_AssembleEmployee_NumberName;
	}

	public Timestamp getUP_AssembleTimestamp() {
		return uP_AssembleTimestamp;
	}

	public void setUP_AssembleTimestamp(Timestamp uP_AssembleTimestamp) {
		this.uP_AssembleTimestamp = uP_AssembleTimestamp;
	}

	public String getUP_CancelEmployeeNumberName() {
		return uP_CancelEmployeeNumberName;
	}

	public void setUP_CancelEmployeeNumberName(String uP_CancelEmployeeNumberName) {
		this.uP_CancelEmployeeNumberName = uP_CancelEmployeeNumberName;
	}

	public Timestamp getUP_CancelTimestamp() {
		return uP_CancelTimestamp;
	}

	public void setUP_CancelTimestamp(Timestamp uP_CancelTimestamp) {
		this.uP_CancelTimestamp = uP_CancelTimestamp;
	}

	public String getUP_CreationEmployeeNumberName() {
		return uP_CreationEmployeeNumberName;
	}

	public void setUP_CreationEmployeeNumberName(String uP_CreationEmployeeNumberName) {
		this.uP_CreationEmployeeNumberName = uP_CreationEmployeeNumberName;
	}

	public Timestamp getUP_CreationTimestamp() {
		return uP_CreationTimestamp;
	}

	public void setUP_CreationTimestamp(Timestamp uP_CreationTimestamp) {
		this.uP_CreationTimestamp = uP_CreationTimestamp;
	}

	public String getUP_DeliverEmployeeNumberName() {
		return uP_DeliverEmployeeNumberName;
	}

	public void setUP_DeliverEmployeeNumberName(String uP_DeliverEmployeeNumberName) {
		this.uP_DeliverEmployeeNumberName = uP_DeliverEmployeeNumberName;
	}

	public Timestamp getUP_DeliverTimestamp() {
		return uP_DeliverTimestamp;
	}

	public void setUP_DeliverTimestamp(Timestamp uP_DeliverTimestamp) {
		this.uP_DeliverTimestamp = uP_DeliverTimestamp;
	}

	public String getUP_LabelLayout_Code_Description() {
		return uP_LabelLayout_Code_Description;
	}

	public void setUP_LabelLayout_Code_Description(String uP_LabelLayout_Code_Description) {
		this.uP_LabelLayout_Code_Description = uP_LabelLayout_Code_Description;
	}

	public String getUP_LoadEmployeeNumberName() {
		return uP_LoadEmployeeNumberName;
	}

	public void setUP_LoadEmployeeNumberName(String uP_LoadEmployeeNumberName) {
		this.uP_LoadEmployeeNumberName = uP_LoadEmployeeNumberName;
	}

	public Timestamp getUP_LoadTimestamp() {
		return uP_LoadTimestamp;
	}

	public void setUP_LoadTimestamp(Timestamp uP_LoadTimestamp) {
		this.uP_LoadTimestamp = uP_LoadTimestamp;
	}

	public String getUP_ReasonCode_CodeDescription() {
		return uP_ReasonCode_CodeDescription;
	}

	public void setUP_ReasonCode_CodeDescription(String uP_ReasonCode_CodeDescription) {
		this.uP_ReasonCode_CodeDescription = uP_ReasonCode_CodeDescription;
	}

	public String getUP_RecallEmployeeNumberName() {
		return uP_RecallEmployeeNumberName;
	}

	public void setUP_RecallEmployeeNumberName(String uP_RecallEmployeeNumberName) {
		this.uP_RecallEmployeeNumberName = uP_RecallEmployeeNumberName;
	}

	public Timestamp getUP_RecallTimestamp() {
		return uP_RecallTimestamp;
	}

	public void setUP_RecallTimestamp(Timestamp uP_RecallTimestamp) {
		this.uP_RecallTimestamp = uP_RecallTimestamp;
	}

	public Timestamp getUP_StockExpirationDate() {
		return uP_StockExpirationDate;
	}

	public void setUP_StockExpirationDate(Timestamp uP_StockExpirationDate) {
		this.uP_StockExpirationDate = uP_StockExpirationDate;
	}

	public String getUP_Systemuser_Username() {
		return uP_Systemuser_Username;
	}

	public void setUP_Systemuser_Username(String uP_Systemuser_Username) {
		this.uP_Systemuser_Username = uP_Systemuser_Username;
	}

	public Timestamp getUP_Timestamp() {
		return uP_Timestamp;
	}

	public void setUP_Timestamp(Timestamp uP_Timestamp) {
		this.uP_Timestamp = uP_Timestamp;
	}

	public String getUP_TreatmentType_Code() {
		return uP_TreatmentType_Code;
	}

	public void setUP_TreatmentType_Code(String uP_TreatmentType_Code) {
		this.uP_TreatmentType_Code = uP_TreatmentType_Code;
	}

	public String getUP_TreatmentType_Description() {
		return uP_TreatmentType_Description;
	}

	public void setUP_TreatmentType_Description(String uP_TreatmentType_Description) {
		this.uP_TreatmentType_Description = uP_TreatmentType_Description;
	}

	public Timestamp getUP_UniqueItem_ExpirationDate() {
		return uP_UniqueItem_ExpirationDate;
	}

	public void setUP_UniqueItem_ExpirationDate(Timestamp uP_UniqueItem_ExpirationDate) {
		this.uP_UniqueItem_ExpirationDate = uP_UniqueItem_ExpirationDate;
	}

	public String getUP_UniqueItem_PrimaryID() {
		return uP_UniqueItem_PrimaryID;
	}

	public void setUP_UniqueItem_PrimaryID(String uP_UniqueItem_PrimaryID) {
		this.uP_UniqueItem_PrimaryID = uP_UniqueItem_PrimaryID;
	}
}
