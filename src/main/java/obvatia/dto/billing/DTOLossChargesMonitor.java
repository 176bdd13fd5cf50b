package obvatia.dto.billing;

import java.io.Serializable;
import java.sql.Date;

public class DTOLossChargesMonitor implements Serializable {

	private Date lossDate;
	private String bank;
	private String customerName;
	private long customerNumber;
	private String depotCode;
	private String depotName;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private String invoicingBUCode;
	private String invoicingBUDescription;
	private double lossPrice;
	private String plantCode;
	private String plantName;
	private String processingBUCode;
	private String processingBUDescription;
	private String productCode;
	private String productDescription;
	private int quantity;
	private String routeCode;
	private String routeDescription;
	private long routeNumber;
	private String sizeCode;
	private String sizeDescription;
	private double totalValue;
	private Object typeOfLoss;
	private long wearerLockerNumber;
	private String wearerName;
	private long wearerNumber;

	public zzm.M_DTOLossChargesMonitor_LossDate getLossDate() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_Bank getBank() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_CustomerName getCustomerName() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_CustomerNumber getCustomerNumber() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_DepotCode getDepotCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_DepotName getDepotName() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_FinishingMethodCode getFinishingMethodCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_FinishingMethodDescription getFinishingMethodDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_InvoicingBUCode getInvoicingBUCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_InvoicingBUDescription getInvoicingBUDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_LossPrice getLossPrice() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_PlantCode getPlantCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_PlantName getPlantName() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_ProcessingBUCode getProcessingBUCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_ProcessingBUDescription getProcessingBUDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_ProductCode getProductCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_ProductDescription getProductDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_Quantity getQuantity() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_RouteCode getRouteCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_RouteDescription getRouteDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_RouteNumber getRouteNumber() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_SizeCode getSizeCode() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_SizeDescription getSizeDescription() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_TotalValue getTotalValue() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_TypeOfLoss getTypeOfLoss() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_WearerLockerNumber getWearerLockerNumber() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_WearerName getWearerName() {
		return null;
	}

	public zzm.M_DTOLossChargesMonitor_WearerNumber getWearerNumber() {
		return null;
	}
}
