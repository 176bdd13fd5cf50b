package obvatia.forms.customer;

import obvatia.bl.price.GenericPrice;
import obvatia.util.ABSResourceBundle;

import java.text.NumberFormat;
import java.util.List;

/**
 * Tooltip of a price field whose product is charged per size: one line per price (per size
 * billing group when the customer uses product size surcharge pricing) with its amount and start
 * date.
 */
public class GenericPriceFieldToolTipUtils {

	private final ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");

	public String initializeToolTipForSpecialSize(List<GenericPrice> prices, NumberFormat numberFormat, boolean useProdSizeSurchargePricing) {
		if (prices == null || prices.isEmpty()) {
			// With no prices, the tooltip is a plain message rather than a table.
			return res.getString("Price_needs_to_be1");
		}
		StringBuilder tip = new StringBuilder("<html><table>");
		for (GenericPrice price : prices) {
			String source;
			// A size billing group shows only with size surcharge pricing; otherwise the price
			// list's code, else customer-specific.
			if (useProdSizeSurchargePricing && price.getSizeBillingGroup() != null) {
				source = price.getSizeBillingGroup().getCode();
			} else if (price.getGeneralPriceList() != null) {
				source = price.getGeneralPriceList().getCode();
			} else {
				source = res.getString("Customer_Specific");
			}
			// A null format prints the raw double, e.g. 12.5 rather than 12.50.
			tip.append("<tr><td>").append(escape(source)).append("</td><td align=right>")
					.append(numberFormat == null ? String.valueOf(price.getPrice()) : numberFormat.format(price.getPrice()))
					.append("</td><td>").append(price.getStartDate() == null ? "" : price.getStartDate()).append("</td></tr>");
		}
		return tip.append("</table></html>").toString();
	}

	private static String escape(String text) {
		// Codes go into HTML, so &, < and > are escaped; & goes first so the added entities are
		// not escaped again.
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
