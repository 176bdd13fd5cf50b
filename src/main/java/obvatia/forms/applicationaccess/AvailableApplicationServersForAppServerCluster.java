/*
 * Fills the available side of a chooser with servers that a cluster of the given type may hold,
 * shaped as rows of the cluster. The selected rows decide what is left out. The cluster type must
 * be set through setClusterType before the available list is built, because the server query
 * depends on it.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.bl.applicationaccess.AppServerClusterContent;
import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.AppServerClusterDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the application servers of a cluster from those that a cluster of its type may hold.
 */
public class AvailableApplicationServersForAppServerCluster extends JABSAvailableOptions {

	/**
	 * Holds 0 until setClusterType is called, and that value is what the query would receive.
	 */
	private int clusterType;

	public AvailableApplicationServersForAppServerCluster(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
		setTitleForm(res.getString("titleAppServerClusterContents"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	public void setClusterType(int clusterType) {
		this.clusterType = clusterType;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new AppServerClusterDetailsTableModel();
	}

	/** The servers as contents of the parent cluster; servers already in the cluster are left out. */
	@Override
	public List getInitialCollectionAvailable() {
		List<AppServerClusterContent> available = new ArrayList<>();
		List<String> chosen = new ArrayList<>();
		// Servers are matched by name, not by object. For example, if the selected contents are
		// named A and the server returns A and B, only B is offered.
		for (Object selected : getCollectionSelected()) {
			chosen.add(((AppServerClusterContent) selected).getServerName());
		}
		try {
			for (ApplicationServer server : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.getAllAvailableApplicationServersForCluster(clusterType)) {
				if (!chosen.contains(server.getServerName())) {
					// Each offered row is new, with ID 0, and is tied to the parent object. That
					// parent must be an AppServerCluster or the cast fails.
					AppServerClusterContent content = new AppServerClusterContent(0);
					content.setAppServerCluster((AppServerCluster) getParentObject());
					content.setServerName(server.getServerName());
					content.setServerPort(server.getServerPort());
					available.add(content);
				}
			}
		} catch (Exception ex) {
			// If the call fails part way through the loop, the rows built before the failure are
			// still returned.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
