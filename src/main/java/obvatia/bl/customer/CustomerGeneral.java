/*
 * Holds general customer settings and acts as an IPriceParent whose only real price data sit in
 * two maps: price lists keyed by event service type, and one current price per price type. The
 * discount methods store nothing and return null, an empty list or false, and isPriceApplicable
 * always answers true. Both activity dates are null. The constructor runs fillDefaultValues, which
 * creates both maps empty, so lookups work before any price is set and return null for absent
 * keys.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceParent;

import java.sql.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerGeneral extends PersistentObject implements IPriceParent {

	private boolean nonGarmentChargeResidualValue;
	private boolean nonGarmentChargeLossCharge;
	private ResidualValueScheme residualValueScheme;
	private boolean chargeIncreaseOfCircInv;
	private boolean chargeDecreaseOfCircInv;
	private String globalLocationNumber;
	private boolean internalAdminCustomer;
	
	/**
	 * Key is the event service type. setAllPrices replaces one entry, and
	 * setAllCustomerServiceEventPrices replaces the whole map.
	 */
	private Map<Integer, List<GenericPrice>> allCustomerServiceEventPrices;
	/**
	 * One price per price type; setCurrentPrice overwrites the earlier entry for the same type.
	 */
	private Map<Integer, GenericPrice> currentPrices;

	public CustomerGeneral() {
		this(-1);
	}
	
	public CustomerGeneral(long ID) {
		super(ID);
		fillDefaultValues();
	}
	
	/**
	 * Replaces both maps with new empty ones, discarding any prices already loaded. The
	 * circulating-inventory flags, globalLocationNumber and internalAdminCustomer are left as they
	 * are.
	 */
	@Override
	public void fillDefaultValues() {
		nonGarmentChargeResidualValue = false;
		nonGarmentChargeLossCharge = false;
		residualValueScheme = null;
	
		this.setAllCustomerServiceEventPrices(new HashMap<Integer, List<GenericPrice>>());
		this.currentPrices = new HashMap<Integer, GenericPrice>();
	}

	public boolean isNonGarmentChargeResidualValue() {
		return nonGarmentChargeResidualValue;
	}
	
	public void setNonGarmentChargeResidualValue(boolean nonGarmentChargeResidualValue) {
		this.nonGarmentChargeResidualValue = nonGarmentChargeResidualValue;
	}
	
	public boolean isNonGarmentChargeLossCharge() {
		return nonGarmentChargeLossCharge;
	}
	
	public void setNonGarmentChargeLossCharge(boolean nonGarmentChargeLossCharge) {
		this.nonGarmentChargeLossCharge = nonGarmentChargeLossCharge;
	}
	
	public ResidualValueScheme getResidualValueScheme() {
		return residualValueScheme;
	}
	
	public void setResidualValueScheme(ResidualValueScheme residualValueScheme) {
		this.residualValueScheme = residualValueScheme;
	}

	public boolean isChargeIncreaseOfCircInv() {
		return chargeIncreaseOfCircInv;
	}

	public void setChargeIncreaseOfCircInv(boolean chargeIncreaseOfCircInv) {
		this.chargeIncreaseOfCircInv = chargeIncreaseOfCircInv;
	}

	public boolean isChargeDecreaseOfCircInv() {
		return chargeDecreaseOfCircInv;
	}

	public void setChargeDecreaseOfCircInv(boolean chargeDecreaseOfCircInv) {
		this.chargeDecreaseOfCircInv = chargeDecreaseOfCircInv;
	}	
	
	public String getGlobalLocationNumber() {
		return globalLocationNumber;
	}

	public void setGlobalLocationNumber(String globalLocationNumber) {
		this.globalLocationNumber = globalLocationNumber;
	}

	/**
	 * Key is the event service type
	 * @param allCustomerServiceEventPrices prices per event service type
	 */
	public void setAllCustomerServiceEventPrices(Map<Integer, List<GenericPrice>> allCustomerServiceEventPrices) {
		this.allCustomerServiceEventPrices = allCustomerServiceEventPrices;
	}

	/**
	 * Returns null when no price was put for that type, e.g. getCurrentPrice(2) before
	 * setCurrentPrice(2, p).
	 */
	public GenericPrice getCurrentPrice(int priceType) {
		return this.currentPrices.get(priceType);
	}

	/**
	 * Always null, because no discounts are kept.
	 */
	public GenericDiscount getCurrentDiscount(int priceType) {
		return null;
	}
	
	public void setCurrentPrice(int priceType, GenericPrice price) {
		this.currentPrices.put(priceType, price);
	}

	public void setAllCurrentPrices(Map<Integer, GenericPrice> currentPrices) {
		this.currentPrices = currentPrices;
	}

	public void setCurrentDiscount(int priceType, GenericDiscount discount) { }

	/**
	 * Returns null, not an empty list, for a type with no stored list.
	 */
	public List<GenericPrice> getAllPrices(int eventServiceType) {
		return allCustomerServiceEventPrices.get(eventServiceType);
	}

	/**
	 * Stores the given list itself under the key, replacing any earlier list for that type.
	 */
	public void setAllPrices(int eventServiceType, List<GenericPrice> prices) {
		allCustomerServiceEventPrices.put(eventServiceType, prices);

	}

	/**
	 * Collections.emptyList() is immutable, so a caller that adds to the result gets
	 * UnsupportedOperationException.
	 */
	public List<GenericDiscount> getAllDiscounts(int priceType) {
		return Collections.emptyList();
	}

	public void setAllDiscounts(int priceType, List<GenericDiscount> discounts) { }

	/**
	 * Ignores all three arguments.
	 */
	public boolean isPriceApplicable(int priceType, boolean hasUnderUse, boolean ssCOGEnabled) {
		return true;
	}
	
	public boolean isDiscountApplicable(int priceType) {
		return false;
	}
	
	/**
	 * No activity period is kept, so both date getters return null.
	 */
	public Date getDateActive() {
		return null;
	}

	public Date getDateInactive() {		
		return null;
	}

	public List<GenericPrice> getAllSalesPrices() {
		return Collections.emptyList();
	}

	/**
	 * Discards the list, so getAllSalesPrices keeps returning an empty list.
	 */
	public void setAllSalesPrices(List prices) { }

	public boolean isInternalAdminCustomer() {
		return internalAdminCustomer;
	}

	public void setInternalAdminCustomer(boolean internalAdminCustomer) {
		this.internalAdminCustomer = internalAdminCustomer;
	}
}
