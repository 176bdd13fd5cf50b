/*
 * Read-only grid of the delayed delivery note lines of one client. ClientDetailTable supplies an
 * empty list while no client with a positive ID is set, and otherwise calls loadRows with that
 * client's ID.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.ClientDelNoteLineDelayed;
import obvatia.models.pwb.ClientDelayedProductsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the products of a client whose delivery was delayed.
 */
public class ClientDelayedProductsTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ClientDelayedProductsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleDelayedProducts"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientDelayedProductsTableModel();
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		// Asks the PWB manager for every ClientDelNoteLineDelayed whose CLIENT_ID equals the given
		// ID, using the shared criteria of ClientDetailTable.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), ClientDelNoteLineDelayed.class);
	}
}
