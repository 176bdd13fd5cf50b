/*
 * Read-only grid of the pool items of one client, built on ClientDetailTable. loadRows takes a
 * client id and asks the garment manager for that client's pool items. The table model and the
 * title are set here, and the rest of the grid's behaviour comes from the base class.
 */
package obvatia.forms.pwb;

import obvatia.models.pwb.PoolItemsClientTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the pool items that a client has.
 */
public class PoolItemsClientTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public PoolItemsClientTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titlePoolItems"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PoolItemsClientTableModel();
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).gePoolItemsPerClient(clientID);
	}
}
