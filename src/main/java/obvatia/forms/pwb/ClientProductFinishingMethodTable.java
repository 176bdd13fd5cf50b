/*
 * Grid of a client's product finishing methods. setClient fills it from the rows the client
 * already holds, while the Load button calls getCollection, which reads ProductFinishingMethod
 * rows again for the stored client ID and, when one is set, for the customer too. Deletes stay in
 * the grid until the client is saved.
 */
package obvatia.forms.pwb;

import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.pwb.Client;
import obvatia.models.pwb.ClientProductFinishingMethodTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The finishing method that a client has per product; the rows come with the client and are saved
 * with it. Reloading reads them again for the client and its customer.
 */
public class ClientProductFinishingMethodTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * -1 means no stored client. getCollection then returns an empty list.
	 */
	private long clientID = -1;
	/**
	 * -1 or 0 means no customer filter is added.
	 */
	private long customerID = -1;

	public ClientProductFinishingMethodTable(JABSPresentationObject parent) {
		// LOAD is what calls getCollection; setClient fills the grid without using it.
		super(parent.getDialogInfo(), false, LOAD | DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleProductFinishingMethods"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientProductFinishingMethodTableModel();
	}

	public void setClient(Client client) {
		// The ID is kept only for a later reload. The rows shown come from the client object
		// itself.
		clientID = client == null ? -1 : client.getID();
		tableModel.populate(client == null || client.getAllClientProdFinishingMethods() == null ? new ArrayList<>()
				: client.getAllClientProdFinishingMethods());
		displayCounter();
	}

	/**
	 * Only stored for the next reload; the rows on screen do not change.
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// A client that has not been stored yet has nothing in the database to load.
		if (clientID <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("CLIENT_ID", SelectionCriteria.EQUAL, Long.valueOf(clientID), SelectionCriteria.AND);
		// With clientID 12 and customerID 3, the criteria are CLIENT_ID = 12 AND CUSTOMER_ID = 3.
		// With customerID -1, only CLIENT_ID = 12 applies.
		if (customerID > 0) {
			criteria.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(criteria, ProductFinishingMethod.class);
	}
}
