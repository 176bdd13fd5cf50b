package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.PeakUsersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The history of the peak user counts of all customers and plants together.
 */
public class HistoryTotalPeakUsersTable extends JABSTablePanel {

	public HistoryTotalPeakUsersTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// The data loads as soon as the panel is built. getCollection ignores the selection
		// criteria, so there is nothing to wait for.
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PeakUsersTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// 0: not one customer or plant, the totals
		return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getHistoryPeakUsers(0);
	}
}
