/*
 * Renders table cells holding prices, discounts or plain numbers as right-aligned text with a
 * fixed number of decimals. When a price cell is not selected, it is coloured by whether the price
 * comes from a general price list. Any other cell that is not selected is reset to the table's own
 * colours.
 */
package obvatia.forms.customer;

import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.swing.table.IABSColourCellRenderer;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a price cell right aligned with the currency's decimals. A cell holding a price object
 * shows its amount in the colours of a general (price list) or customer-specific price; a discount
 * object shows its percentage.
 */
public class GenericPriceCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * There is one format per renderer, in the default locale. setNoOfDecimals changes it for
	 * every cell this renderer draws.
	 */
	private final NumberFormat numberFormat = NumberFormat.getInstance();

	public GenericPriceCellRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
		setNoOfDecimals(2);
	}

	public void setNoOfDecimals(int decimals) {
		// Minimum and maximum are set equal, so with 2 decimals 12.5 shows as 12.50 in an English
		// locale.
		numberFormat.setMinimumFractionDigits(decimals);
		numberFormat.setMaximumFractionDigits(decimals);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Values of other types, such as strings or null, are passed through unformatted.
		Object shown = value;
		if (value instanceof GenericPrice price) {
			shown = numberFormat.format(price.getPrice());
		} else if (value instanceof GenericDiscount discount) {
			shown = numberFormat.format(discount.getDiscount());
		} else if (value instanceof Number number) {
			shown = numberFormat.format(number.doubleValue());
		}
		Component c = super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
		if (isSelected) {
			// A selected cell keeps the selection colours set by super.
			return c;
		}
		if (value instanceof GenericPrice price) {
			boolean general = price.getGeneralPriceList() != null;
			c.setBackground(general ? IGenericPriceColors.BK_GENERAL : IGenericPriceColors.BK_SPECIFIC);
			c.setForeground(general ? IGenericPriceColors.FG_GENERAL : IGenericPriceColors.FG_SPECIFIC);
		} else {
			// The renderer component is reused for every cell, so without this reset a price
			// cell's colours would carry over to the next cell drawn.
			c.setBackground(table.getBackground());
			c.setForeground(table.getForeground());
		}
		return c;
	}
}
