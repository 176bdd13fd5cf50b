/*
 * Read-only grid of the ResidentialItemScan rows of one client. Through ClientDetailTable, it
 * stays empty until setClientID sets a positive ID, and then it loads every scan whose CLIENT_ID
 * matches.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.ResidentialItemScan;
import obvatia.models.pwb.ClientSpecialScansTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the special scans of the items of a client.
 */
public class ClientSpecialScansTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ClientSpecialScansTable(JABSPresentationObject parent) {
		// Passing the parent form gives the grid that form's dialog info and makes the form its
		// parent presentation object.
		super(parent.getDialogInfo(), parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleSpecialScans"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientSpecialScansTableModel();
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), ResidentialItemScan.class);
	}
}
