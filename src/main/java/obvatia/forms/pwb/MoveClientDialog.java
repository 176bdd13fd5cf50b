/*
 * Lets the user pick a new customer for one client and stores that change through the PWB manager.
 * The text field and search field are created in initializeMainPanel, which must already have run
 * when the constructor uses them, so it runs during the super constructor. The constructor then
 * fills the client field, wires the search field to the OK button, and shows the dialog itself. On
 * OK the new customer is set on the client, the client is updated on the server, and the given
 * client table is repopulated.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Client;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Moves a client to another customer.
 */
public class MoveClientDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtClient;
	private JABSCustomerSearchField srfNewCustomer;
	private final transient Client client;
	private final ClientTable clientTable;

	public MoveClientDialog(DTODialogInfo dialogInfo, JFrame frame, Client client, ClientTable clientTable) {
		super(dialogInfo, frame, false, false, "");
		this.client = client;
		this.clientTable = clientTable;
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleMoveClient"));
		// The client is shown by its number and name; client must not be null here.
		txtClient.setText(String.valueOf(client.getClientNumber()), client.getName());
		// The check runs on each action of the search field, so clearing the field disables OK
		// again.
		srfNewCustomer.addActionListener(e -> btnOk.setEnabled(srfNewCustomer.getPersistentObject() != null));
		btnOk.setEnabled(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
		txtClient = new JABSRedisplayField();
		txtClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfNewCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfNewCustomer.setNotNull(true);
		srfNewCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(new JLabel(res.getString("Name")), 1, 1);
		mainPanel.addComponent(txtClient, 1, 2);
		JLabel lblCustomer = new JLabel(res.getString("lblNewCustomer"));
		lblCustomer.setLabelFor(srfNewCustomer);
		mainPanel.addComponent(lblCustomer, 2, 1);
		mainPanel.addComponent(srfNewCustomer, 2, 2);
	}

	@Override
	public boolean actionOk() {
		Customer newCustomer = (Customer) srfNewCustomer.getPersistentObject();
		// With no customer chosen, or the client's current customer chosen again, nothing is sent
		// to the server and the table is not reloaded.
		if (newCustomer == null || newCustomer.equals(client.getCustomer())) {
			return false;
		}
		try {
			client.setCustomer(newCustomer);
			ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(client);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		// The table is reloaded only after the update succeeded, so its rows show the client under
		// the new customer.
		clientTable.populate();
		return true;
	}
}
