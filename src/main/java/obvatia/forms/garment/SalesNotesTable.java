package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.garment.SalesNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The sales notes (sales work orders) of a selection, one DTOWorkOrderSalesNotesTable per row; the
 * route control chooser assigns the selected ones to a route.
 */
public class SalesNotesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public SalesNotesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SalesNotesTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The grid's criteria go straight to the server; no filtering happens here.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWorkordersForMaintainSalesNotes(sc);
	}
}
