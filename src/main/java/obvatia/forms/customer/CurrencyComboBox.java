/*
 * Combo box filled once, at creation, with every currency (null criteria) from the customer
 * manager; nothing here reloads it later.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Currency;
import obvatia.models.customer.CurrencyComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the currencies.
 */
public class CurrencyComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private CurrencyComboBox(DTODialogInfo dialogInfo, CurrencyComboModel model) {
		super(dialogInfo, model);
	}

	public static CurrencyComboBox createComboBox(DTODialogInfo dialogInfo) {
		CurrencyComboModel model = new CurrencyComboModel();
		try {
			// On a failed load the error is handled and the box is still returned, with the model
			// as it was constructed.
			model.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Currency.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new CurrencyComboBox(dialogInfo, model);
	}
}
