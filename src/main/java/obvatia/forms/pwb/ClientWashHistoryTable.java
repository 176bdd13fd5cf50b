/*
 * Shows a client's delivery notes through the client-bound table of ClientDetailTable: loadRows
 * fetches every ClientDeliveryNote that matches clientCriteria for the given client id, and
 * ClientWashHistoryTableModel lays them out.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.models.pwb.ClientWashHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the delivery notes of a client, the wash history.
 */
public class ClientWashHistoryTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ClientWashHistoryTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleWashHistory"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientWashHistoryTableModel();
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), ClientDeliveryNote.class);
	}
}
