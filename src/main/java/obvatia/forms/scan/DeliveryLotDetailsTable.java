/*
 * Table panel of DeliveryLoadDetail records, offering only show-columns and print. It is
 * registered with its JDeliveryLotDetails parent and loads rows with the selection criteria it is
 * given.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.models.scan.DeliveryLotDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/** The details of the delivery lot shown by its parent screen (the selection names the delivery load). */
public class DeliveryLotDetailsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public DeliveryLotDetailsTable(JDeliveryLotDetails parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false);
		// Registering the parent is what links this table to the parent screen's selection.
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DeliveryLotDetailsTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// The criteria are passed to the server unchanged.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, DeliveryLoadDetail.class);
	}
}
