package obvatia.bl.price;

/** A general price list or discount list, as a combo box shows it. */
public interface IGeneralPriceDiscountList {

	/**
	 * Either value may be null; GeneralPriceList returns its fields as they are.
	 */
	String getCode();

	String getDescription();
}
