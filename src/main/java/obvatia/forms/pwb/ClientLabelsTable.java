/*
 * Read-only grid of the PrintQueueResidentialItem rows of one client. Like the other
 * ClientDetailTable grids, it loads only after setClientID gets a positive ID.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.models.pwb.ClientLabelsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the labels printed for the items of a client.
 */
public class ClientLabelsTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ClientLabelsTable(DTODialogInfo dialogInfo, int accessLevel) {
		// No parent presentation object is set, because the base constructor skips that step for
		// null.
		super(dialogInfo, null);
		// The access level comes straight from the caller, since there is no parent to take it
		// from.
		setAccessLevel(accessLevel);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleLabels"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientLabelsTableModel();
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), PrintQueueResidentialItem.class);
	}
}
