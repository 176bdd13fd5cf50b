/*
 * Read-only grid of a client's UniqueResidentialItem rows, built on ClientDetailTable. setClient
 * reduces the client to its id. loadRows then fetches the items through the PWB manager, using the
 * criteria that clientCriteria builds for that id.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.models.pwb.ItemsPerClientTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

/**
 * Read only: the residential items of a client, with their product, size and status.
 */
public class ProductInfoPerClientTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ProductInfoPerClientTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleProducts"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ItemsPerClientTableModel(getDialogInfo());
	}

	public void setClient(Client client) {
		// A null client is passed on as id -1 rather than as null.
		setClientID(client == null ? -1 : client.getID());
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		// The filter comes from clientCriteria in the base class, so it matches the other client
		// detail tables.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), UniqueResidentialItem.class);
	}
}
