/*
 * Builds one grid of peak user rows for all active application servers. For each server it asks
 * the configuration manager twice, once for PROFILE_SINGLE_TASK and once for the next profile
 * value. Rows are grouped by server, then by profile, in the order the server list is returned.
 * The constructor fills the grid.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.PeakUsers;
import obvatia.models.applicationaccess.PeakUsersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The peak user counts of each active application server, for both licence profiles.
 */
public class ServerTotalPeakUsersTable extends JABSTablePanel {

	public ServerTotalPeakUsersTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PeakUsersTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		IConfigurationMgr mgr = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo());
		List<PeakUsers> rows = new ArrayList<>();
		List<ApplicationServer> servers = mgr.getAllActiveApplicationServers();
		// A null server list gives an empty grid instead of an exception.
		for (ApplicationServer server : servers == null ? new ArrayList<ApplicationServer>() : servers) {
			// The loop runs exactly twice: for PROFILE_SINGLE_TASK and for PROFILE_SINGLE_TASK +
			// 1.
			for (int profile = PeakUsersTableModel.PROFILE_SINGLE_TASK; profile <= PeakUsersTableModel.PROFILE_SINGLE_TASK + 1; profile++) {
				// Each call passes the server name, the profile and 0.
				List<PeakUsers> peaks = mgr.getPeakUsers(server.getServerName(), profile, 0);
				// A null result for one server and profile is skipped, so the other combinations
				// still show.
				if (peaks != null) {
					rows.addAll(peaks);
				}
			}
		}
		return rows;
	}
}
