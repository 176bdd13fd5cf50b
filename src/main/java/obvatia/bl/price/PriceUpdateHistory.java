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

	public void setAbsLogProcessJobPart(AbsLogProcessJobPart absLogProcessJobPart) {
		this.absLogProcessJobPart = absLogProcessJobPart;
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public void setRouteTransactionType(RouteTransactionType routeTransactionType) {
		this.routeTransactionType = routeTransactionType;
	}

	public boolean getSpecialCharge() {
		return specialCharge;
	}

	public void setSpecialCharge(boolean specialCharge) {
		this.specialCharge = specialCharge;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public int getAdjustmentType() {
		return adjustmentType;
	}

	public void setAdjustmentType(int adjustmentType) {
		this.adjustmentType = adjustmentType;
	}

	public Chain getChain() {
		return chain;
	}

	public void setChain(Chain chain) {
		this.chain = chain;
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

	public void setNewLockDate(Date newLockDate) {
		this.newLockDate = newLockDate;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public String getNewPriceIndexCode() {
		return newPriceIndexCode;
	}

	public void setNewPriceIndexCode(String newPriceIndexCode) {
		this.newPriceIndexCode = newPriceIndexCode;
	}

	public Date getOldLockDate() {
		return oldLockDate;
	}

	public void setOldLockDate(Date oldLockDate) {
		this.oldLockDate = oldLockDate;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getOldPriceIndexCode() {
		return oldPriceIndexCode;
	}

	public void setOldPriceIndexCode(String oldPriceIndexCode) {
		this.oldPriceIndexCode = oldPriceIndexCode;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getUndoPriceUpdateForDate() {
		return undoPriceUpdateForDate;
	}

	public void setUndoPriceUpdateForDate(Date undoPriceUpdateForDate) {
		this.undoPriceUpdateForDate = undoPriceUpdateForDate;
	}
}
