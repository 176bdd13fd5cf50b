package obvatia.forms.customer;

import obvatia.bl.price.GeneralRentDiscount;
import obvatia.bl.price.GenericDiscount;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

/** The rent discounts (per product, size and finishing method) of a general discount list. */
public class GeneralRentDiscountTable extends GeneralDiscountTable {

	private static final long serialVersionUID = 1L;

	public GeneralRentDiscountTable(JABSPresentationObject parent) {
		super(parent);
		setTitle(ABSResourceBundle.getBundle("Prices_Res").getString("Rent_Discount_History"));
	}

	@Override
	protected GenericDiscount createDiscountLine() {
		// Every line added to this list becomes a rent discount, so the subclass fixes the
		// discount's kind.
		return new GeneralRentDiscount();
	}
}
