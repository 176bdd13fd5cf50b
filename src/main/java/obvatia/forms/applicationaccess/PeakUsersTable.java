/*
 * Shows in a grid the peak user rows that the configuration manager reports as current. The grid
 * has column and print actions, and the constructor fills it straight away.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.PeakUsersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The peak user counts of the current period, per server and licence profile.
 */
public class PeakUsersTable extends JABSTablePanel {

	public PeakUsersTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// The grid is loaded as part of construction, so no separate populate call is needed.
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PeakUsersTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The criteria passed in are ignored; the rows are exactly what getActualPeakUsers
		// returns.
		return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getActualPeakUsers();
	}
}
