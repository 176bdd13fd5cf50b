package obvatia.forms.customer;

import obvatia.bl.price.GeneralWashDiscount;
import obvatia.bl.price.GenericDiscount;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

/** The wash discounts (per product, size and finishing method) of a general discount list. */
public class GeneralWashDiscountTable extends GeneralDiscountTable {

	private static final long serialVersionUID = 1L;

	public GeneralWashDiscountTable(JABSPresentationObject parent) {
		super(parent);
		setTitle(ABSResourceBundle.getBundle("Prices_Res").getString("Wash_Discount_History"));
	}

	@Override
	protected GenericDiscount createDiscountLine() {
		// New lines become wash discounts; unlike the weight table, the base model and line form
		// are kept.
		return new GeneralWashDiscount();
	}
}
