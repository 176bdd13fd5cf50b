package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.bl.customer.Chain;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;

import java.sql.Date;

public class PriceUpdateHistory extends PersistentObject {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private AbsLogProcessJobPart absLogProcessJobPart;
	private RouteTransactionType routeTransactionType;
	private boolean specialCharge;
	private WeighingCategory weighingCategory;
	private int adjustmentType;
	private Chain chain;
	private Customer customer;
	private Date newLockDate;
	private double newPrice;
	private String newPriceIndexCode;
	private Date oldLockDate;
	private double oldPrice;
	private String oldPriceIndexCode;
	private double percentage;
	private Date startDate;
	private Date undoPriceUpdateForDate;

	public zzm.M_PriceUpdateHistory_FinishingMethod getFinishingMethod() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_Product getProduct() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_SizeDefinition getSizeDefinition() {
		return null;
	}

	public AbsLogProcessJobPart getAbsLogProcessJobPart() {
		return absLogProcessJobPart;
	}

	public zzm.M_PriceUpdateHistory_RouteTransactionType getRouteTransactionType() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_SpecialCharge getSpecialCharge() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_WeighingCategory getWeighingCategory() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_AdjustmentType getAdjustmentType() {
		return null;
	}

	public Chain getChain() {
		return chain;
	}

	public Customer getCustomer() {
		return customer;
	}

	public zzm.M_PriceUpdateHistory_NewLockDate getNewLockDate() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_NewPrice getNewPrice() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_NewPriceIndexCode getNewPriceIndexCode() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_OldLockDate getOldLockDate() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_OldPrice getOldPrice() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_OldPriceIndexCode getOldPriceIndexCode() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_Percentage getPercentage() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_StartDate getStartDate() {
		return null;
	}

	public zzm.M_PriceUpdateHistory_UndoPriceUpdateForDate getUndoPriceUpdateForDate() {
		return null;
	}
}
