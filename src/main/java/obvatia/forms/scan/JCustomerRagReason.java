/*
 * A form for one customer's rag reasons. mapObjectToScreen loads the customer into the header and
 * table and keeps a copy of the table rows in savedRagReasons. store compares the table with that
 * copy by rag reason ID, marks removals D and additions I, sends them in one call and then maps
 * again so the copy matches the table. remove deletes each rag reason of the copy with its own
 * server call.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.CustomerRagReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * The rag reasons of one customer: the customer and the table of its rag reasons; saving sends the added
 * (flag I) and removed (flag D) rag reasons to the server.
 */
public class JCustomerRagReason extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtCustomer;
	private CustomerRagReasonTable ragReasonTable;
	/** The rag reasons of the customer as saved, to find what was added and removed. */
	private transient List<CustomerRagReason> savedRagReasons;

	public JCustomerRagReason(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty Customer so the form has a current object before setCustomer is
		// called.
		setCurrentObject(new Customer());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
		// Set here so store and remove find an empty list, not null, before the first customer is
		// mapped.
		savedRagReasons = new ArrayList<>();
		JLabel lblCustomer = new JLabel(res.getString("colCustomerNumber"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblCustomer.setLabelFor(txtCustomer);
		ragReasonTable = new CustomerRagReasonTable(getDialogInfo());
		ragReasonTable.setParentPresentationObject(this);

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(lblCustomer, 1, 1);
		header.addComponent(txtCustomer, 1, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(ragReasonTable, BorderLayout.CENTER);
	}

	/** Shows the customer and its rag reasons. */
	public void setCustomer(Customer customer) {
		setCurrentObject(customer);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Customer customer = (Customer) po;
		txtCustomer.setText(customer.getNumber() + "", customer.getName());
		// A customer with ID 0 gives the table null instead of the customer.
		ragReasonTable.setCustomer(customer.getID() == 0 ? null : customer);
		// Copied into a new list so that rows added to or removed from the table later do not
		// change the copy that store compares with.
		savedRagReasons = new ArrayList<>(ragReasonTable.getTableModel().getDataArray());
	}

	@Override
	public void create() throws Exception {
		// A create is saved the same way as a change: by the difference between the table and the
		// copy.
		store();
	}

	@Override
	public void store() throws Exception {
		List<CustomerRagReason> current = ragReasonTable.getTableModel().getDataArray();
		List<CustomerRagReason> changes = new ArrayList<>();
		// Example: copy with rag reasons 1 and 2, table with 2 and 3; reason 1 is sent with flag
		// D, reason 3 with flag I, and reason 2 is not sent.
		for (CustomerRagReason saved : savedRagReasons) {
			if (!contains(current, saved)) {
				saved.setDbFlag('D');
				changes.add(saved);
			}
		}
		for (CustomerRagReason crr : current) {
			if (!contains(savedRagReasons, crr)) {
				crr.setDbFlag('I');
				changes.add(crr);
			}
		}
		// When the table and the copy hold the same rag reason IDs, no server call is made.
		if (!changes.isEmpty()) {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateCustomerRagReasons(changes);
		}
		// Mapping the current object again resets the copy from the table, so the next store
		// compares with what was just sent.
		mapObjectToScreen(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		for (CustomerRagReason saved : savedRagReasons) {
			// Deletes by customer ID and rag reason ID, one call for each entry of the copy.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).deleteCustomerRagReasons(getCurrentObject().getID(), saved.getRagReason().getID());
		}
	}

	/**
	 * Matches by rag reason ID rather than by object identity, so a row recreated for the same rag
	 * reason counts as present; each call is a linear scan.
	 */
	private static boolean contains(List<CustomerRagReason> list, CustomerRagReason crr) {
		for (CustomerRagReason c : list) {
			if (c.getRagReason().getID() == crr.getRagReason().getID()) {
				return true;
			}
		}
		return false;
	}
}
