/*
 * Edits a customer's turnover group definitions in four grids, each listing one definition class
 * for the current customer. Grid rows are added and changed through DefinitionDialog, which has
 * database access switched off, so nothing reaches the server until store. store walks every row
 * of every grid, clears its db flag, then deletes ('D'), creates ('I', after setting the customer
 * ID) or updates ('U') it and repopulates the grid. mapObjectToScreen and setMode pass a newly
 * shown customer and the form's mode on to all four grids. JDefinitionLine reaches the turnover
 * group and percentage by reflection, so one row form serves all four definition classes.
 */
package obvatia.forms.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerInvLineTypeTogDef;
import obvatia.bl.customer.CustomerProductTogDef;
import obvatia.bl.customer.CustomerSpecialChargeTogDef;
import obvatia.bl.customer.CustomerWeighingCategTogDef;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.billing.CustomerInvLineTypeTurnoverTableModel;
import obvatia.models.billing.CustomerProductTurnoverTableModel;
import obvatia.models.billing.CustomerSpecialChargeTurnoverTableModel;
import obvatia.models.billing.CustomerWeighingCategTurnoverTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The customer's own turnover group split (tax definition EU) of its products, weighing
 * categories, special charges and invoice line types, one tab each. In modify mode the grids add,
 * change and delete their rows (turnover group and percentage) through a row dialog; the form's
 * save stores them for the customer.
 */
public class JSpecificTaxAndTurnoverDefinition extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	JABSCustomerSearchField srfCustomer;
	JTabbedPane mainPanel;
	JABSTablePanel productsTable;
	JABSTablePanel weighingsTable;
	JABSTablePanel specialChargesTable;
	JABSTablePanel invLineTypeTable;

	public JSpecificTaxAndTurnoverDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Ensures getCurrentObject is non-null before a customer is loaded; getCollection,
		// actionsBeforeAdd and store still check the ID before doing anything.
		setCurrentObject(new Customer());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Each anonymous subclass supplies its grid's table model; the class passed in decides
		// what getCollection loads and what DefinitionDialog instantiates.
		productsTable = new DefinitionTable(this, CustomerProductTogDef.class) {
			@Override
			protected IABSTableModel initTableModel() {
				return new CustomerProductTurnoverTableModel();
			}
		};
		weighingsTable = new DefinitionTable(this, CustomerWeighingCategTogDef.class) {
			@Override
			protected IABSTableModel initTableModel() {
				return new CustomerWeighingCategTurnoverTableModel();
			}
		};
		specialChargesTable = new DefinitionTable(this, CustomerSpecialChargeTogDef.class) {
			@Override
			protected IABSTableModel initTableModel() {
				return new CustomerSpecialChargeTurnoverTableModel();
			}
		};
		invLineTypeTable = new DefinitionTable(this, CustomerInvLineTypeTogDef.class) {
			@Override
			protected IABSTableModel initTableModel() {
				return new CustomerInvLineTypeTurnoverTableModel();
			}
		};
		for (JABSTablePanel table : tables()) {
			addChildObject(table);
		}
		mainPanel = new JTabbedPane();
		mainPanel.addTab(res.getString("tabProducts"), productsTable);
		mainPanel.addTab(res.getString("tabWeighingCategories"), weighingsTable);
		mainPanel.addTab(res.getString("tabSpecialCharges"), specialChargesTable);
		mainPanel.addTab(res.getString("tabInvoiceLineTypes"), invLineTypeTable);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(res.getString("lblCustomer")));
		top.add(srfCustomer);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Fixed order products, weighings, special charges, invoice line types; a new array is built
	 * on each call, so it holds nulls until jbInit has created the grids.
	 */
	private JABSTablePanel[] tables() {
		return new JABSTablePanel[] {productsTable, weighingsTable, specialChargesTable, invLineTypeTable};
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// Each grid reloads through getCollection for the newly shown customer.
		for (JABSTablePanel table : tables()) {
			table.populate();
		}
	}

	/** The grids are changed in the form's modify mode only. */
	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		// setMode can run before jbInit; productsTable stands in for all four grids, which jbInit
		// creates together.
		if (productsTable != null) {
			for (JABSTablePanel table : tables()) {
				table.setMode(mode);
			}
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, Customer.class);
	}

	/** Saves the grids' added, changed and deleted rows for the customer; the customer itself is not changed. */
	@Override
	public void store() throws Exception {
		Customer customer = (Customer) getCurrentObject();
		// Without a stored customer there is nothing to attach rows to, so nothing is sent.
		if (customer == null || customer.getID() <= 0) {
			return;
		}
		for (JABSTablePanel table : tables()) {
			for (Object o : table.getTableModel().getDataArray()) {
				PersistentObject definition = (PersistentObject) o;
				// The flag is read and then cleared before the server call, so the repopulated
				// grid starts with unflagged rows.
				char flag = ((IPOChild) o).getDbFlag();
				((IPOChild) o).setDbFlag(' ');
				if (flag == 'D') {
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(definition.getID(), definition.getClass());
				} else if (flag == 'I') {
					// The customer ID is set through a setCustomerID(long) method found by name; a
					// definition class without it throws NoSuchMethodException out of store.
					definition.getClass().getMethod("setCustomerID", long.class).invoke(definition, customer.getID());
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(definition);
				} else if (flag == 'U') {
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(definition);
				}
			}
			// Repopulating after each grid's rows are sent replaces the in-memory rows with what
			// the server now holds.
			table.populate();
		}
	}

	/** Deletes the customer's definitions (the stored rows of the four grids); the customer itself stays. */
	@Override
	public void remove() throws Exception {
		for (JABSTablePanel table : tables()) {
			for (Object o : table.getTableModel().getDataArray()) {
				// Only rows with an ID above zero are deleted; unsaved rows simply disappear when
				// the grid repopulates.
				if (((PersistentObject) o).getID() > 0) {
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(((PersistentObject) o).getID(), ((PersistentObject) o).getClass());
				}
			}
			table.populate();
		}
	}

	/** The customer's definitions of one kind. */
	private abstract static class DefinitionTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private final Class<? extends PersistentObject> definitionClass;
		private final JSpecificTaxAndTurnoverDefinition parent;

		DefinitionTable(JSpecificTaxAndTurnoverDefinition parent, Class<? extends PersistentObject> definitionClass) {
			// Rows can be added, modified and deleted, and the grid also offers printing and
			// column selection.
			super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | PRINT | SHOW_COLUMNS);
			this.parent = parent;
			this.definitionClass = definitionClass;
		}

		@Override
		protected boolean actionsBeforeAdd() {
			Customer customer = (Customer) parent.getCurrentObject();
			// Rows can be added only once a stored customer is loaded.
			return customer != null && customer.getID() > 0;
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			return new DefinitionDialog(getDialogInfo(), getAccessLevel(), tableModel, definitionClass);
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			Customer customer = (Customer) parent.getCurrentObject();
			if (customer == null || customer.getID() <= 0) {
				return new ArrayList<>();
			}
			// Narrows the grid's criteria to the current customer's ID before loading the
			// definitions of this grid's class.
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, definitionClass);
		}
	}

	/** Adds and changes one row of a grid: the row reaches the grid, the form's save stores it. */
	private static class DefinitionDialog extends JDataEntryDialog {
		private static final long serialVersionUID = 1L;

		DefinitionDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel,
				Class<? extends PersistentObject> definitionClass) throws Exception {
			super(dialogInfo, accessLevel, myModel);
			// The row form then gets a fresh definition from the class's no-argument constructor;
			// the cast assumes createPresentationObject returned a JDefinitionLine, and reflection
			// failures propagate out of this constructor.
			setDbAccessEnabled(false);
			((JDefinitionLine) absPresentationObject).setCurrentObject(definitionClass.getDeclaredConstructor().newInstance());
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JDefinitionLine(getDialogInfo());
		}
	}

	/** A turnover group and its percentage. */
	private static class JDefinitionLine extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private TurnoverGroupComboBox cmbTurnoverGroup;
		private JABSRealTextField txtPercentage;

		JDefinitionLine(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res");
			cmbTurnoverGroup = TurnoverGroupComboBox.createComboBox(getDialogInfo());
			cmbTurnoverGroup.setNotNull(true);
			cmbTurnoverGroup.setFieldName(res.getString("Code"));
			txtPercentage = new JABSRealTextField(6, 2);
			// A two-by-two grid with 4-pixel gaps: labels on the left, the combo box and
			// percentage input on the right.
			setLayout(new GridLayout(2, 2, 4, 4));
			add(new JLabel(res.getString("Code")));
			add(cmbTurnoverGroup);
			add(new JLabel(res.getString("Percentage")));
			add(txtPercentage);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			// With no object there is nothing to show, and the fields keep their contents.
			if (po == null) {
				return;
			}
			try {
				// The getters are found by name on the runtime class; a missing method or a failed
				// call is rethrown as IllegalStateException.
				cmbTurnoverGroup.setSelectedItem(po.getClass().getMethod("getTurnoverGroup").invoke(po));
				txtPercentage.setValue((Double) po.getClass().getMethod("getPercentage").invoke(po));
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			try {
				// setPercentage is looked up with a primitive double parameter, so a definition
				// class must declare exactly setPercentage(double) for this to work.
				po.getClass().getMethod("setTurnoverGroup", TurnoverGroup.class).invoke(po, cmbTurnoverGroup.getSelectedItem());
				po.getClass().getMethod("setPercentage", double.class).invoke(po, txtPercentage.getValue());
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}
}
