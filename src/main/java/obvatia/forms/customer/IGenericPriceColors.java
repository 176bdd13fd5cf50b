package obvatia.forms.customer;

import java.awt.Color;

/**
 * Colours of a price field by where its price comes from: the backgrounds of the general ones
 * and, here, the text colours.
 */
public interface IGenericPriceColors extends obvatia.util.IGenericPriceColors {

	Color FG_DEFAULT = Color.BLACK;
	/**
	 * General price list prices get dark amber text, customer-specific prices dark green.
	 */
	Color FG_GENERAL = new Color(128, 96, 0);
	Color FG_SPECIFIC = new Color(0, 96, 0);
}
