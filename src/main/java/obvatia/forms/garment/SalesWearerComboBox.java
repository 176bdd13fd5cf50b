/*
 * Combo box over an ABSPOTableModel of sales wearers; refresh fills it from the garment manager
 * with customer and active conditions, and getDisplayText shows a wearer by name, falling back to
 * the superclass for other values.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.SalesWearer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the active sales wearers of a customer, shown by name.
 */
public class SalesWearerComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private SalesWearerComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}

	public static SalesWearerComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new SalesWearerComboBox(dialogInfo);
	}

	@Override
	protected String getDisplayText(Object value) {
		return value instanceof SalesWearer sw ? sw.getName() : super.getDisplayText(value);
	}

	/** The customer's active sales wearers; -1 empties the list. */
	public void refresh(long customerID) {
		// Any negative ID, not only -1, empties the model without a server call; 0 is still
		// queried.
		if (customerID < 0) {
			tableModel.removeAllRows();
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllSalesWearers(sc));
		} catch (Exception ex) {
			// On failure the earlier list is left in place.
			ExceptionHandler.handle(ex);
		}
	}
}
