/*
 * Lets the user type a client number or pick a client from a list, and shows the client's name
 * beside the number. Both paths go through getClients. It restricts the query to the customer
 * given to setCustomerAndPresort, optionally to one presort number, and to the extra criteria held
 * in additionalSC. The customer must therefore be set before typing or searching. The pick list is
 * a dialog built on the first find and refilled with a fresh query on each later one.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Client;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.SimpleFindDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Field for entering a client (resident) of the customer set, by number or chosen from the
 * customer's clients; with a presort number only the clients of that presort.
 */
public class ClientTS extends EntityFileldTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private transient Customer customer;
	/**
	 * Any negative value disables the presort filter; 0 and up add an equality condition.
	 */
	private int presortNumber = -1;
	/**
	 * Built on the first find and reused; this field is registered as its selection listener.
	 */
	private SimpleFindDialog dlgSelect;

	public ClientTS(DTODialogInfo dialogInfo) {
		super(dialogInfo, 1, true);
		setType(0);
		setName(res.getString("Client"));
	}

	/**
	 * @param presortNumber -1 for clients of any presort
	 */
	public void setCustomerAndPresort(Customer customer, int presortNumber) {
		this.customer = customer;
		this.presortNumber = presortNumber;
	}

	@Override
	public void setDataObject(Object dataObject) {
		Client client = (Client) dataObject;
		txtEntity.setText(client == null ? "" : String.valueOf(client.getClientNumber()));
		txtRedisplayInfo[0].setText(client == null ? "" : client.getName());
		super.setDataObject(client);
	}

	private List<Client> getClients(Long clientNumber) throws Exception {
		SelectionCriteria sc = new SelectionCriteria();
		// customer must be non-null here; setText refuses input without one and actionPerformed
		// returns early.
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		// null lists every client of the customer, as the pick list needs; a number narrows the
		// result to that client.
		if (clientNumber != null) {
			sc.addCondition("clientNumber", SelectionCriteria.EQUAL, clientNumber, SelectionCriteria.AND);
		}
		if (presortNumber >= 0) {
			sc.addCondition("presortNumber", SelectionCriteria.EQUAL, Integer.valueOf(presortNumber), SelectionCriteria.AND);
		}
		// The conditions built here are joined with additionalSC before the query runs.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientCollectionForCombo(sc.concatWithSC(additionalSC));
	}

	@Override
	public void setText(String text) throws Exception {
		// Without a customer there is nothing to search in, so the input is refused with the
		// customer-number message.
		if (customer == null) {
			throw new IllegalArgumentException(res.getString("Customer_number"));
		}
		Long number;
		try {
			number = Long.valueOf(text.trim());
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_Client"), ex);
		}
		List<Client> clients = getClients(number);
		if (clients == null || clients.isEmpty()) {
			throw new IllegalArgumentException(res.getString("Client_not_found"));
		}
		// If several clients match, the first one returned is taken.
		setDataObject(clients.get(0));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from other sources are ignored, and so is a find pressed before a customer is
		// set.
		if (e.getSource() != btnFind || customer == null) {
			return;
		}
		try {
			if (dlgSelect == null) {
				dlgSelect = new SimpleFindDialog(getDialogInfo(), getFrameForTSFindDialogs()) {
					@Override
					protected String getDescription(Object obj) {
						Client client = (Client) obj;
						return client.getClientNumber() + " " + client.getName();
					}

					@Override
					protected Color getBackground(Object obj) {
						return null;
					}
				};
				dlgSelect.setTitle(res.getString("Client"));
				dlgSelect.addSelectedItemListener(this);
			}
			// Queried anew on every open, so a change of customer or presort since the last open
			// is reflected.
			dlgSelect.setDataObjects(getClients(null));
			dlgSelect.setVisible(true);
		} catch (Exception ex) {
			// A failing query is shown in an error dialog and the list does not open.
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}
}
