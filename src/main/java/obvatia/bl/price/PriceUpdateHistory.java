/*
 * Records one price change made by a price update. It keeps which price was touched (product,
 * size, finishing method, weighing category or special charge flag, with customer or chain and
 * route transaction type), the old and new price, lock date and price index code, the percentage
 * applied, the start date and the job part that logged it. Only product, size, finishing method
 * and customer have setters; the other fields are read-only here.
 */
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

/** Change of a price by a price update, with old and new price. */
public class PriceUpdateHistory extends PersistentObject {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private AbsLogProcessJobPart absLogProcessJobPart;
	private RouteTransactionType routeTransactionType;
	/**
	 * A flag rather than a SpecialCharge reference, so this record shows only that a special
	 * charge price changed, not which charge.
	 */
	private boolean specialCharge;
	private WeighingCategory weighingCategory;
	private int adjustmentType;
	private Chain chain;
	private Customer customer;
	private Date newLockDate;
	private double newPrice;
	/**
	 * Index codes are held as plain strings rather than PriceIndex references, so the record keeps
	 * the code text it was given.
	 */
	private String newPriceIndexCode;
	private Date oldLockDate;
	private double oldPrice;
	private String oldPriceIndexCode;
	private double percentage;
	private Date startDate;
	private Date undoPriceUpdateForDate;

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public AbsLogProcessJobPart getAbsLogProcessJobPart() {
		return absLogProcessJobPart;
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public boolean getSpecialCharge() {
		return specialCharge;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public int getAdjustmentType() {
		return adjustmentType;
	}

	public Chain getChain() {
		return chain;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Date getNewLockDate() {
		return newLockDate;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public String getNewPriceIndexCode() {
		return newPriceIndexCode;
	}

	public Date getOldLockDate() {
		return oldLockDate;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public String getOldPriceIndexCode() {
		return oldPriceIndexCode;
	}

	public double getPercentage() {
		return percentage;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getUndoPriceUpdateForDate() {
		return undoPriceUpdateForDate;
	}
}
