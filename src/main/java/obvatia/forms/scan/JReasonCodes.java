/*
 * Shows two tabs. The first works on ReasonCode records through the garment manager and edits them
 * in a JReasonCode form. The second lists customers fetched from the scan manager; its dialog has
 * database access switched off and opens a JCustomerReasonCode form. That form keeps a snapshot of
 * the customer's reason code rows, taken each time it maps a customer. On save it compares the
 * snapshot with the rows now in its table by reason code ID and sends only the differences. Every
 * save and delete of a customer's reason codes goes through the scan manager.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.scan.CustomerReason;
import obvatia.forms.garment.JReasonCode;
import obvatia.models.garment.ReasoncodeTableModel;
import obvatia.models.scan.CustomersForReasonCodeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Reason code maintenance: a tab with the reason codes and a tab with the customers, each opening the
 * reason codes that customer may use.
 */
public class JReasonCodes extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private ReasonCodeTable tabReasonCodeTable;
	private CustomersForReasonCodeTable tabCustomerReasonCodeTable;

	public JReasonCodes(DTODialogInfo dialogInfo, ReasonCodeForm form) {
		super(dialogInfo, form);
	}

	@Override
	protected void jbInit() {
		// res is set before the tables are built, since both inner table constructors read their
		// titles from it.
		res = ABSResourceBundle.getBundle("ReasonCode_Res");
		tabReasonCodeTable = new ReasonCodeTable(getDialogInfo());
		tabCustomerReasonCodeTable = new CustomersForReasonCodeTable(getDialogInfo());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("title_ReasonCodes"), tabReasonCodeTable);
		tabs.addTab(res.getString("titleCustomerReasonCodes"), tabCustomerReasonCodeTable);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	public JABSTablePanel getTabReasonCodeTable() {
		return tabReasonCodeTable;
	}

	public JABSTablePanel getTabCustomerReasonCodeTable() {
		return tabCustomerReasonCodeTable;
	}

	/** All reason codes, maintained in the reason code screen. */
	private class ReasonCodeTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		ReasonCodeTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, ADD | MODIFY | DELETE | DUPLICATE | SHOW_COLUMNS | PRINT, false, true, false);
			setTitle(res.getString("title_ReasonCodes"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ReasoncodeTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			// Reason codes come from the garment manager, while the customer list and customer
			// reason codes go through the scan manager.
			return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ReasonCode.class);
		}

		@Override
		public void deleteRecord(long id) throws Exception {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(id, ReasonCode.class);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			return new JDataEntryDialog<ReasonCode>(getDialogInfo(), getAccessLevel(), tableModel) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JReasonCode(getDialogInfo());
				}
			};
		}
	}

	/** The customers; opening one shows and changes the reason codes it may use. */
	private class CustomersForReasonCodeTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		CustomersForReasonCodeTable(DTODialogInfo dialogInfo) {
			// Only MODIFY and SHOW_COLUMNS are set, so customers can be opened here but not added,
			// deleted or duplicated.
			super(dialogInfo, false, MODIFY | SHOW_COLUMNS, false, true, false);
			setTitle(res.getString("titleCustomerReasonCodes"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new CustomersForReasonCodeTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllCustomersForReasonCode(sc);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			JDataEntryDialog<Customer> dialog = new JDataEntryDialog<Customer>(getDialogInfo(), getAccessLevel(), tableModel) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JCustomerReasonCode(getDialogInfo());
				}
			};
			// the rows are the customers themselves
			dialog.setDbAccessEnabled(false);
			dialog.setTitleForm(res.getString("titleCustomerReasonCodes"));
			return dialog;
		}
	}

	/**
	 * The reason codes of one customer; saving sends the added (flag I) and removed (flag D) reason codes to
	 * the server.
	 */
	private static class JCustomerReasonCode extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtCustomer;
		private CustomerReasonCodeTable reasonCodeTable;
		private transient List<CustomerReason> savedReasonCodes;

		JCustomerReasonCode(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new Customer());
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
			// Starts empty so that store or remove called before any customer is mapped compares
			// against nothing and deletes nothing.
			savedReasonCodes = new ArrayList<>();
			JLabel lblCustomer = new JLabel(res.getString("colCustomerNumber"));
			txtCustomer = new JABSRedisplayField();
			txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblCustomer.setLabelFor(txtCustomer);
			reasonCodeTable = new CustomerReasonCodeTable(getDialogInfo());
			reasonCodeTable.setParentPresentationObject(this);
			ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
			header.addComponent(lblCustomer, 1, 1);
			header.addComponent(txtCustomer, 1, 2);
			setLayout(new BorderLayout());
			add(header, BorderLayout.NORTH);
			add(reasonCodeTable, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			Customer customer = (Customer) po;
			// The customer number becomes text by concatenation with an empty string; the name is
			// passed as the second value.
			txtCustomer.setText(customer.getNumber() + "", customer.getName());
			// A customer with ID 0, such as the empty one set in the constructor, reaches the
			// table as null.
			reasonCodeTable.setCustomer(customer.getID() == 0 ? null : customer);
			// The copy is a new list, so rows added to or removed from the table later don't
			// change the snapshot; the row objects themselves are shared.
			savedReasonCodes = new ArrayList<>(reasonCodeTable.getTableModel().getDataArray());
		}

		@Override
		public void create() throws Exception {
			// Creating saves the same way as storing, because only the customer's reason code
			// links are written, not the customer.
			store();
		}

		@Override
		public void store() throws Exception {
			List<CustomerReason> current = reasonCodeTable.getTableModel().getDataArray();
			List<CustomerReason> changes = new ArrayList<>();
			for (CustomerReason saved : savedReasonCodes) {
				if (!contains(current, saved)) {
					saved.setDbFlag('D');
					changes.add(saved);
				}
			}
			for (CustomerReason cr : current) {
				if (!contains(savedReasonCodes, cr)) {
					cr.setDbFlag('I');
					changes.add(cr);
				}
			}
			// No server call is made when nothing changed.
			if (!changes.isEmpty()) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateCustomerReasonCodes(changes);
			}
			// Maps the customer again, so the snapshot is retaken from the table and the next save
			// compares against what was just saved.
			mapObjectToScreen(getCurrentObject());
		}

		@Override
		public void remove() throws Exception {
			// One server delete per snapshot row, by customer ID and reason code ID; rows added to
			// the table since the last mapping are not in the snapshot and are not touched.
			for (CustomerReason saved : savedReasonCodes) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).deleteCustomerReasonCodes(getCurrentObject().getID(),
						saved.getReasonCode().getID());
			}
		}

		/**
		 * Rows match on reason code ID only, not on object identity. Each check is a linear scan,
		 * so store costs about snapshot size times table size.
		 */
		private static boolean contains(List<CustomerReason> list, CustomerReason cr) {
			for (CustomerReason c : list) {
				if (c.getReasonCode().getID() == cr.getReasonCode().getID()) {
					return true;
				}
			}
			return false;
		}
	}
}
