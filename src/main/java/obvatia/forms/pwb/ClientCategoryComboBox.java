/*
 * Creates a combo box of client categories that starts empty. refresh fills it with the categories
 * of one customer, using a single customer_id condition passed to the PWB manager.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientCategory;
import obvatia.models.pwb.ClientCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the client categories of a residential customer.
 */
public class ClientCategoryComboBox extends JABSComboBox {

	private ClientCategoryComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ClientCategoryComboModel());
	}

	public static ClientCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ClientCategoryComboBox(dialogInfo);
	}

	public void refresh(long customerID) {
		SelectionCriteria sc = new SelectionCriteria();
		// The ID is boxed as a Long for the condition value. Any ID is passed as it is, with no
		// check for 0 or negative values.
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		try {
			// If loading fails, the model keeps the previous customer's list and the exception
			// goes to the handler.
			tableModel.setDataArray(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, ClientCategory.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
