package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerInventory;

import java.sql.Timestamp;

public class RouteTransaction extends PersistentObject implements IPOChild {

	private Wearer wearer;
	private RouteTransactionType routeTransactionType;
	private WearerInventory wearerInventory;
	private InvoiceLine invoiceLine;
	private ProductListPerCustomer plpc;
	private Stop stop;
	private ReasonCode reasonCode;
	private char dbFlag;
	private double doubleValue1;
	private Integer numberValue1;
	private int approvalStatus;
	private int processStatus;
	private CustomerLink customerLink;
	private Integer numberValue2;
	private long workOrderNumber;
	private Timestamp approvalTimestamp;
	private long approvedBySystemUserID;
	private long creationSystemUserID;
	private double doubleValue2;
	private double doubleValue3;
	private int frequency;
	private Timestamp importedTimestamp;
	private double newProductPrice;
	private double numberValue6;
	private Timestamp pdaCreationTimestamp;
	private String processErrorMessage;
	private long processedBySystemUserID;
	private Timestamp processedTimestamp;
	private String qualityGradeDesc;
	private double stringValue6;
	private double stringValue7;
	private boolean refuseRejectApproved;

	public zzm.M_RouteTransaction_Wearer getWearer() {
		return null;
	}

	public zzm.M_RouteTransaction_RouteTransactionType getRouteTransactionType() {
		return null;
	}

	public zzm.M_RouteTransaction_WearerInventory getWearerInventory() {
		return null;
	}

	public zzm.M_RouteTransaction_InvoiceLine getInvoiceLine() {
		return null;
	}

	public zzm.M_RouteTransaction_Plpc getPlpc() {
		return null;
	}

	public zzm.M_RouteTransaction_Stop getStop() {
		return null;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public zzm.M_RouteTransaction_DoubleValue1 getDoubleValue1() {
		return null;
	}

	public Integer getNumberValue1() {
		return numberValue1;
	}

	public void setNumberValue1(Integer numberValue1) {
		this.numberValue1 = numberValue1;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public zzm.M_RouteTransaction_ProcessStatus getProcessStatus() {
		return null;
	}

	public zzm.M_RouteTransaction_CustomerLink getCustomerLink() {
		return null;
	}

	public Integer getNumberValue2() {
		return numberValue2;
	}

	public void setNumberValue2(Integer numberValue2) {
		this.numberValue2 = numberValue2;
	}

	public zzm.M_RouteTransaction_WorkOrderNumber getWorkOrderNumber() {
		return null;
	}

	public zzm.M_RouteTransaction_ApprovalTimestamp getApprovalTimestamp() {
		return null;
	}

	public zzm.M_RouteTransaction_ApprovedBySystemUserID getApprovedBySystemUserID() {
		return null;
	}

	public zzm.M_RouteTransaction_CreationSystemUserID getCreationSystemUserID() {
		return null;
	}

	public zzm.M_RouteTransaction_DoubleValue2 getDoubleValue2() {
		return null;
	}

	public zzm.M_RouteTransaction_DoubleValue3 getDoubleValue3() {
		return null;
	}

	public zzm.M_RouteTransaction_Frequency getFrequency() {
		return null;
	}

	public zzm.M_RouteTransaction_ImportedTimestamp getImportedTimestamp() {
		return null;
	}

	public zzm.M_RouteTransaction_NewProductPrice getNewProductPrice() {
		return null;
	}

	public zzm.M_RouteTransaction_NumberValue6 getNumberValue6() {
		return null;
	}

	public zzm.M_RouteTransaction_PdaCreationTimestamp getPdaCreationTimestamp() {
		return null;
	}

	public zzm.M_RouteTransaction_ProcessErrorMessage getProcessErrorMessage() {
		return null;
	}

	public zzm.M_RouteTransaction_ProcessedBySystemUserID getProcessedBySystemUserID() {
		return null;
	}

	public zzm.M_RouteTransaction_ProcessedTimestamp getProcessedTimestamp() {
		return null;
	}

	public zzm.M_RouteTransaction_QualityGradeDesc getQualityGradeDesc() {
		return null;
	}

	public zzm.M_RouteTransaction_StringValue6 getStringValue6() {
		return null;
	}

	public zzm.M_RouteTransaction_StringValue7 getStringValue7() {
		return null;
	}

	public boolean hasRefuseRejectApproved() {
		return refuseRejectApproved;
	}

	public void setRefuseRejectApproved(boolean refuseRejectApproved) {
		this.refuseRejectApproved = refuseRejectApproved;
	}
}
