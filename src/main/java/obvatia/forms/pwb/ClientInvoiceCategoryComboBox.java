/*
 * Combo box whose items are the ClientInvoiceCategory records of one customer. Callers build it
 * through createComboBox, load it with refresh(customerID), and only then call setDefaultSelected,
 * which looks through the rows that refresh loaded.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.models.pwb.ClientInvoiceCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the client invoice categories of a residential customer.
 */
public class ClientInvoiceCategoryComboBox extends JABSComboBox {

	private ClientInvoiceCategoryComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ClientInvoiceCategoryComboModel());
	}

	/**
	 * The constructor is private, so this factory is the only way to create the box.
	 */
	public static ClientInvoiceCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ClientInvoiceCategoryComboBox(dialogInfo);
	}

	/**
	 * Loads every category whose customer_id equals the given ID. If the call fails, the handler
	 * reports it and the rows loaded before stay in place.
	 */
	public void refresh(long customerID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, ClientInvoiceCategory.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Selects the customer's default category, if it has one. */
	public void setDefaultSelected() {
		// Picks the first row flagged as default; any later default rows are ignored. If no row is
		// flagged, the current selection stays as it is.
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			if (((ClientInvoiceCategory) tableModel.getObjectAt(row)).isDefaultCategory()) {
				setSelectedItem(tableModel.getObjectAt(row));
				return;
			}
		}
	}
}
