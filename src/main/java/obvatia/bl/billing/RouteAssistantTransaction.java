package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.TransactionType;

import java.sql.Date;
import java.sql.Timestamp;

public class RouteAssistantTransaction extends PersistentObject {

	private CustomerDeliverySchemePerWeek deliveryScheme;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private BusinessUnit businessUnit;
	private CustomerLink customerLink;
	private Object cancelledByUser;
	private Object processedByUser;
	private Stop stop;
	private int billingMethod;
	private int circQuantity;
	private Date dateActive;
	private String errorMessage;
	private int fixedQuantity;
	private Timestamp importTimestamp;
	private double minPercentage;
	private long newStopNumber;
	private double price;
	private Timestamp processTimestamp;
	private Date quitDate;
	private Status status;
	private Date tempDelStopEndDate;
	private Date tempDelStopStartDate;
	private TransactionType transactionType;
	private boolean tempDelStopRent;

	public zzm.M_RouteAssistantTransaction_DeliveryScheme getDeliveryScheme() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_FinishingMethod getFinishingMethod() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_Product getProduct() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_SizeDefinition getSizeDefinition() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_CustomerLink getCustomerLink() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_CancelledByUser getCancelledByUser() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_ProcessedByUser getProcessedByUser() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_Stop getStop() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_BillingMethod getBillingMethod() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_CircQuantity getCircQuantity() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_DateActive getDateActive() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_ErrorMessage getErrorMessage() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_FixedQuantity getFixedQuantity() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_ImportTimestamp getImportTimestamp() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_MinPercentage getMinPercentage() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_NewStopNumber getNewStopNumber() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_Price getPrice() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_ProcessTimestamp getProcessTimestamp() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_QuitDate getQuitDate() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_Status getStatus() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_TempDelStopEndDate getTempDelStopEndDate() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_TempDelStopStartDate getTempDelStopStartDate() {
		return null;
	}

	public zzm.M_RouteAssistantTransaction_TransactionType getTransactionType() {
		return null;
	}

	public boolean isTempDelStopRent() {
		return tempDelStopRent;
	}
}
