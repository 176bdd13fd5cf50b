package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.garment.WearersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;

/**
 * The wearers of a customer: the customer is chosen in the search field and his wearers (per
 * employment) are listed; a wearer opens in the wearer form (JWearer). As master data screen the
 * wearers may be added and changed, otherwise they are only shown.
 */
public class JWearers extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Whether the wearers screen is the master data screen (wearers may be added and changed). */
	private static boolean isMaster = true;

	protected transient ABSResourceBundle res;
	/** The customer whose wearers are listed. */
	JABSCustomerSearchField srfCustomer;
	protected JABSCheckBox cbOnlyActive;
	/** The wearers of the customer. */
	protected WearersTable wearerTable;
	private boolean openFromContract;

	public JWearers(DTODialogInfo dialogInfo, int accessLevel) {
		super(dialogInfo, 3, accessLevel);
		setCurrentObject(new Customer());
	}

	public JWearers(DTODialogInfo dialogInfo, int mode, int accessLevel) {
		super(dialogInfo, mode, accessLevel);
		setCurrentObject(new Customer());
	}

	/** The wearers (employments) of the customer of the screen. */
	public class WearersTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;
		private boolean calledFromSwitchboard;

		public WearersTable() {
			// As master, the grid offers add, modify and delete. Otherwise it offers only modify;
			// both have columns and print.
			super(JWearers.this.getDialogInfo(), false, isMaster ? ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT : MODIFY | SHOW_COLUMNS | PRINT);
			setParentPresentationObject(JWearers.this);
			setTitle(ABSResourceBundle.getBundle("Wearer_Res").getString("titleWearers"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new WearersTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			Customer customer = srfCustomer.getSelectedCustomer();
			if (customer == null) {
				// With no customer chosen the grid is empty, and the server is not asked.
				return new ArrayList<>();
			}
			return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShortWearerEmploymentsForCustomer(customer.getID(),
					cbOnlyActive.isSelected(), sc == null ? new SelectionCriteria() : sc);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			JDataEntryDialog<WearerEmployment> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JWearer(getDialogInfo());
				}

				@Override
				public void actionAfterSave() {
					super.actionAfterSave();
					// After a wearer is saved, the grid is read again so the list shows the
					// change.
					WearersTable.this.populate();
				}
			};
			dialog.setTitleForm(ABSResourceBundle.getBundle("Wearer_Res").getString("titleWearer"));
			dialog.setSize(950, 800);
			return dialog;
		}

		@Override
		public void deleteRecord(long id) throws Exception {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWearerEmploymentAndWearer(id);
		}

		/** Whether the screen was opened from the customer dashboard. */
		public void setCalledFromSwitchboard(boolean calledFromSwitchboard) {
			this.calledFromSwitchboard = calledFromSwitchboard;
			refreshToolbar();
		}

		/** A wearer is added to the chosen customer (not from a contract's dashboard). */
		@Override
		protected void refreshToolbar() {
			super.refreshToolbar();
			if (btnAdd != null) {
				// Add needs full access, a mode other than 3 and a chosen customer. It is off when
				// opened from a contract's dashboard. btnAdd is checked for null, since the grid
				// may be built without ADD.
				btnAdd.setEnabled(hasFullAccess() && getMode() != 3 && srfCustomer.getSelectedCustomer() != null
						&& !(calledFromSwitchboard && openFromContract));
			}
		}
	}

	@Override
	protected void jbInit() {
		initialize();
	}

	/** Builds the customer field and the grid of wearers. */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("Wearer_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		srfCustomer.addActionListener(e -> customerSelected());
		cbOnlyActive = new JABSCheckBox(res.getString("cbOnlyActive"));
		cbOnlyActive.setSelected(true);
		// This listener reads wearerTable, which is built below. It only runs on a click, after
		// initialize has finished.
		cbOnlyActive.addActionListener(e -> wearerTable.populate());
		buFilter();
		wearerTable = new WearersTable();
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		header.addComponent(srfCustomer, 1, 2);
		header.addComponent(cbOnlyActive, 1, 3);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(wearerTable, BorderLayout.CENTER);
	}

	/** Limits the customers to those of the current business unit. */
	protected void buFilter() {
		srfCustomer.setFilterForProcessedOrDefaultBU(true);
	}

	private void customerSelected() {
		Customer customer = srfCustomer.getSelectedCustomer();
		// Clearing the field leaves the current object as it was, so the grid is not read again.
		if (customer != null) {
			setCurrentObject(customer);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		wearerTable.setParentObject(po);
		wearerTable.populate();
		// The toolbar is refreshed after the grid, since Add depends on the chosen customer.
		wearerTable.refreshToolbar();
	}

	/** Whether the screen was opened from a contract (only its customer's wearers show). */
	public void setOpenFromContract(boolean openFromContract) {
		this.openFromContract = openFromContract;
		// Opened from a contract, the customer cannot be changed.
		srfCustomer.setEnabled(!openFromContract);
	}

	public boolean isOpenFromContract() {
		return openFromContract;
	}

	/** Whether the wearers screen is the master data screen. */
	public static void setIsMaster(boolean master) {
		isMaster = master;
	}

	public static boolean isMaster() {
		return isMaster;
	}

	public JABSCustomerSearchField getSrfCustomer() {
		return srfCustomer;
	}
}
