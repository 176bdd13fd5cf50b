/*
 * Describes the rent of a product, size and finishing method for a customer and business unit
 * between a start date and an end date, and serves it as an IPriceParent. Prices are kept per int
 * price type in two maps, one for the current price and one for the full price list. Every
 * discount method is fixed: it returns null, an empty list or false, and it ignores any discount
 * passed in. Only the product, size, finishing method, business unit and customer have setters.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rent of a product for a residential customer, with its prices per type. */
public class ResidentialRent extends PersistentObject implements IPriceParent {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizedefinition;
	private BusinessUnit businessUnit;
	private int autoAddQuantity;
	private Customer customer;
	private Date endDate;
	private Date startDate;

	// rent prices per price type (IPriceListTypes); residential rent has no discounts
	private Map<Integer, GenericPrice> currentPrices = new HashMap<Integer, GenericPrice>();
	/**
	 * Both maps start empty, so getCurrentPrice or getAllPrices for a price type that was never
	 * set returns null. Setting a type again replaces its earlier entry, and passing null stores
	 * null for that type; the int key is boxed to Integer on each call.
	 */
	private Map<Integer, List<GenericPrice>> allPrices = new HashMap<Integer, List<GenericPrice>>();

	/**
	 * Returns startDate, and getDateInactive returns endDate, so these give the same values as
	 * getStartDate and getEndDate; an unset date stays null.
	 */
	public Date getDateActive() {
		return startDate;
	}

	public Date getDateInactive() {
		return endDate;
	}

	public GenericPrice getCurrentPrice(int priceType) {
		return currentPrices.get(priceType);
	}

	public void setCurrentPrice(int priceType, GenericPrice price) {
		currentPrices.put(priceType, price);
	}

	public List<GenericPrice> getAllPrices(int priceType) {
		return allPrices.get(priceType);
	}

	/**
	 * The list is stored as given, not copied, so later changes the caller makes to it show
	 * through getAllPrices.
	 */
	public void setAllPrices(int priceType, List<GenericPrice> prices) {
		allPrices.put(priceType, prices);
	}

	/**
	 * Discounts are not kept: this returns null for every price type, and setCurrentDiscount below
	 * discards its argument.
	 */
	public GenericDiscount getCurrentDiscount(int priceType) {
		return null;
	}

	public void setCurrentDiscount(int priceType, GenericDiscount discount) {
	}

	public List<GenericDiscount> getAllDiscounts(int priceType) {
		// Returns Collections.emptyList(), which is immutable, so callers must not add to it;
		// setAllDiscounts discards whatever it is given.
		return Collections.emptyList();
	}

	public void setAllDiscounts(int priceType, List<GenericDiscount> discounts) {
	}

	/**
	 * Accepts every price type whatever hasUnderUse and ssCOGEnabled say, while
	 * isDiscountApplicable answers false for every type.
	 */
	public boolean isPriceApplicable(int priceType, boolean hasUnderUse, boolean ssCOGEnabled) {
		return true;
	}

	public boolean isDiscountApplicable(int priceType) {
		return false;
	}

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

	public SizeDefinition getSizedefinition() {
		return sizedefinition;
	}

	public void setSizedefinition(SizeDefinition sizedefinition) {
		this.sizedefinition = sizedefinition;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	/**
	 * Has no setter, so the quantity is filled outside the methods shown and reads 0 until then.
	 */
	public int getAutoAddQuantity() {
		return autoAddQuantity;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getStartDate() {
		return startDate;
	}
}
