/*
 * Table panel of purchase order headers with modify, load, show-columns and print actions.
 * getCollection fetches the headers matching the panel's selection criteria through the garment
 * manager's generic query, and the status control table model shows them. createDataEntryDialog
 * builds a data entry dialog whose form is a JPurchaseOrder.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.models.garment.PurchaseOrdersStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

/**
 * Purchase orders (headers) that meet the criteria, to print or export the selected ones; a
 * purchase order opens in the purchase order form.
 */
public class PurchaseOrdersTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public PurchaseOrdersTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, MODIFY | LOAD | SHOW_COLUMNS | PRINT, false, true, true, true);
		setTitle(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("titlePurchaseOrders"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PurchaseOrdersStatusControlTableModel();
	}

	/** A purchase order opens in the purchase order form. */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// tableModel is passed in, so the dialog is built on the same model as this grid; the
		// anonymous subclass only supplies the form.
		JDataEntryDialog<PurchaseOrderHeader> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JPurchaseOrder(getDialogInfo());
			}
		};
		dialog.setTitleForm(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("titlePurchaseOrder"));
		// Fixed size of 1000 by 750 pixels for the purchase order form.
		dialog.setSize(1000, 750);
		return dialog;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, PurchaseOrderHeader.class);
	}
}
