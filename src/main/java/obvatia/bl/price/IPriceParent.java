package obvatia.bl.price;

import java.sql.Date;
import java.util.List;

/**
 * An object that carries prices and discounts per price type (IPriceListTypes): all of them and
 * the one that currently applies.
 */
public interface IPriceParent {

	long getID();

	Date getDateActive();

	Date getDateInactive();

	GenericPrice getCurrentPrice(int priceType);

	void setCurrentPrice(int priceType, GenericPrice price);

	/**
	 * Typed lists, unlike the raw lists of GeneralPriceList.
	 */
	List<GenericPrice> getAllPrices(int priceType);

	void setAllPrices(int priceType, List<GenericPrice> prices);

	GenericDiscount getCurrentDiscount(int priceType);

	void setCurrentDiscount(int priceType, GenericDiscount discount);

	List<GenericDiscount> getAllDiscounts(int priceType);

	void setAllDiscounts(int priceType, List<GenericDiscount> discounts);

	/**
	 * A price's applicability depends on two extra flags; a discount's applicability depends on
	 * the price type alone.
	 */
	boolean isPriceApplicable(int priceType, boolean hasUnderUse, boolean ssCOGEnabled);

	boolean isDiscountApplicable(int priceType);
}
