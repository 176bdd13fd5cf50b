package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Timestamp;

public class DTOORHistory implements Serializable {

	private int upc_PackSequence;
	private String upc_Remark;
	private long ups_ChargeNumber;
	private String ups_RejectReasoncode_Description;
	private String ups_SterilizationEmployeeName;
	private Timestamp ups_SterilizationTimestamp;
	private long ups_Sterilization_EmployeeNumber;
	private String ups_Sterilizer_Code;
	private String ups_Sterilizer_Description;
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
	private Timestamp up_StockExpirationDate;
	private String up_Systemuser_Username;
	private Timestamp up_Timestamp;
	private String up_TreatmentType_Code;
	private String up_TreatmentType_Description;
	private Timestamp up_UniqueItem_ExpirationDate;
	private String up_UniqueItem_PrimaryID;

	public int getUPC_PackSequence() {
		return upc_PackSequence;
	}

	public void setUPC_PackSequence(int upc_PackSequence) {
		this.upc_PackSequence = upc_PackSequence;
	}

	public String getUPC_Remark() {
		return upc_Remark;
	}

	public void setUPC_Remark(String upc_Remark) {
		this.upc_Remark = upc_Remark;
	}

	public long getUPS_ChargeNumber() {
		return ups_ChargeNumber;
	}

	public void setUPS_ChargeNumber(long ups_ChargeNumber) {
		this.ups_ChargeNumber = ups_ChargeNumber;
	}

	public String getUPS_RejectReasoncode_Description() {
		return ups_RejectReasoncode_Description;
	}

	public void setUPS_RejectReasoncode_Description(String ups_RejectReasoncode_Description) {
		this.ups_RejectReasoncode_Description = ups_RejectReasoncode_Description;
	}

	public String getUPS_SterilizationEmployeeName() {
		return ups_SterilizationEmployeeName;
	}

	public void setUPS_SterilizationEmployeeName(String ups_SterilizationEmployeeName) {
		this.ups_SterilizationEmployeeName = ups_SterilizationEmployeeName;
	}

	public Timestamp getUPS_SterilizationTimestamp() {
		return ups_SterilizationTimestamp;
	}

	public void setUPS_SterilizationTimestamp(Timestamp ups_SterilizationTimestamp) {
		this.ups_SterilizationTimestamp = ups_SterilizationTimestamp;
	}

	public long getUPS_Sterilization_EmployeeNumber() {
		return ups_Sterilization_EmployeeNumber;
	}

	public void setUPS_Sterilization_EmployeeNumber(long ups_Sterilization_EmployeeNumber) {
		this.ups_Sterilization_EmployeeNumber = ups_Sterilization_EmployeeNumber;
	}

	public String getUPS_Sterilizer_Code() {
		return ups_Sterilizer_Code;
	}

	public void setUPS_Sterilizer_Code(String ups_Sterilizer_Code) {
		this.ups_Sterilizer_Code = ups_Sterilizer_Code;
	}

	public String getUPS_Sterilizer_Description() {
		return ups_Sterilizer_Description;
	}

	public void setUPS_Sterilizer_Description(String ups_Sterilizer_Description) {
		this.ups_Sterilizer_Description = ups_Sterilizer_Description;
	}

	public String getUP_AssembleEmployee_NumberName() {
		return up_AssembleEmployee_NumberName;
	}

	public void setUP_AssembleEmployee_NumberName(String up_AssembleEmployee_NumberName) {
		this.up_AssembleEmployee_NumberName = up_AssembleEmployee_NumberName;
	}

	public Timestamp getUP_AssembleTimestamp() {
		return up_AssembleTimestamp;
	}

	public void setUP_AssembleTimestamp(Timestamp up_AssembleTimestamp) {
		this.up_AssembleTimestamp = up_AssembleTimestamp;
	}

	public String getUP_CancelEmployeeNumberName() {
		return up_CancelEmployeeNumberName;
	}

	public void setUP_CancelEmployeeNumberName(String up_CancelEmployeeNumberName) {
		this.up_CancelEmployeeNumberName = up_CancelEmployeeNumberName;
	}

	public Timestamp getUP_CancelTimestamp() {
		return up_CancelTimestamp;
	}

	public void setUP_CancelTimestamp(Timestamp up_CancelTimestamp) {
		this.up_CancelTimestamp = up_CancelTimestamp;
	}

	public String getUP_CreationEmployeeNumberName() {
		return up_CreationEmployeeNumberName;
	}

	public void setUP_CreationEmployeeNumberName(String up_CreationEmployeeNumberName) {
		this.up_CreationEmployeeNumberName = up_CreationEmployeeNumberName;
	}

	public Timestamp getUP_CreationTimestamp() {
		return up_CreationTimestamp;
	}

	public void setUP_CreationTimestamp(Timestamp up_CreationTimestamp) {
		this.up_CreationTimestamp = up_CreationTimestamp;
	}

	public String getUP_DeliverEmployeeNumberName() {
		return up_DeliverEmployeeNumberName;
	}

	public void setUP_DeliverEmployeeNumberName(String up_DeliverEmployeeNumberName) {
		this.up_DeliverEmployeeNumberName = up_DeliverEmployeeNumberName;
	}

	public Timestamp getUP_DeliverTimestamp() {
		return up_DeliverTimestamp;
	}

	public void setUP_DeliverTimestamp(Timestamp up_DeliverTimestamp) {
		this.up_DeliverTimestamp = up_DeliverTimestamp;
	}

	public String getUP_LabelLayout_Code_Description() {
		return up_LabelLayout_Code_Description;
	}

	public void setUP_LabelLayout_Code_Description(String up_LabelLayout_Code_Description) {
		this.up_LabelLayout_Code_Description = up_LabelLayout_Code_Description;
	}

	public String getUP_LoadEmployeeNumberName() {
		return up_LoadEmployeeNumberName;
	}

	public void setUP_LoadEmployeeNumberName(String up_LoadEmployeeNumberName) {
		this.up_LoadEmployeeNumberName = up_LoadEmployeeNumberName;
	}

	public Timestamp getUP_LoadTimestamp() {
		return up_LoadTimestamp;
	}

	public void setUP_LoadTimestamp(Timestamp up_LoadTimestamp) {
		this.up_LoadTimestamp = up_LoadTimestamp;
	}

	public String getUP_ReasonCode_CodeDescription() {
		return up_ReasonCode_CodeDescription;
	}

	public void setUP_ReasonCode_CodeDescription(String up_ReasonCode_CodeDescription) {
		this.up_ReasonCode_CodeDescription = up_ReasonCode_CodeDescription;
	}

	public String getUP_RecallEmployeeNumberName() {
		return up_RecallEmployeeNumberName;
	}

	public void setUP_RecallEmployeeNumberName(String up_RecallEmployeeNumberName) {
		this.up_RecallEmployeeNumberName = up_RecallEmployeeNumberName;
	}

	public Timestamp getUP_RecallTimestamp() {
		return up_RecallTimestamp;
	}

	public void setUP_RecallTimestamp(Timestamp up_RecallTimestamp) {
		this.up_RecallTimestamp = up_RecallTimestamp;
	}

	public Timestamp getUP_StockExpirationDate() {
		return up_StockExpirationDate;
	}

	public void setUP_StockExpirationDate(Timestamp up_StockExpirationDate) {
		this.up_StockExpirationDate = up_StockExpirationDate;
	}

	public String getUP_Systemuser_Username() {
		return up_Systemuser_Username;
	}

	public void setUP_Systemuser_Username(String up_Systemuser_Username) {
		this.up_Systemuser_Username = up_Systemuser_Username;
	}

	public Timestamp getUP_Timestamp() {
		return up_Timestamp;
	}

	public void setUP_Timestamp(Timestamp up_Timestamp) {
		this.up_Timestamp = up_Timestamp;
	}

	public String getUP_TreatmentType_Code() {
		return up_TreatmentType_Code;
	}

	public void setUP_TreatmentType_Code(String up_TreatmentType_Code) {
		this.up_TreatmentType_Code = up_TreatmentType_Code;
	}

	public String getUP_TreatmentType_Description() {
		return up_TreatmentType_Description;
	}

	public void setUP_TreatmentType_Description(String up_TreatmentType_Description) {
		this.up_TreatmentType_Description = up_TreatmentType_Description;
	}

	public Timestamp getUP_UniqueItem_ExpirationDate() {
		return up_UniqueItem_ExpirationDate;
	}

	public void setUP_UniqueItem_ExpirationDate(Timestamp up_UniqueItem_ExpirationDate) {
		this.up_UniqueItem_ExpirationDate = up_UniqueItem_ExpirationDate;
	}

	public String getUP_UniqueItem_PrimaryID() {
		return up_UniqueItem_PrimaryID;
	}

	public void setUP_UniqueItem_PrimaryID(String up_UniqueItem_PrimaryID) {
		this.up_UniqueItem_PrimaryID = up_UniqueItem_PrimaryID;
	}
}
