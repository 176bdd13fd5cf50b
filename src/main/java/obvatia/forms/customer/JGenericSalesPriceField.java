/*
 * Passes the caller's price type unchanged to the generic price field and adds nothing else.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class JGenericSalesPriceField extends JGenericPriceField {

	public JGenericSalesPriceField(DTODialogInfo dialogInfo, int type) {
		super(dialogInfo, type);
	}
}
