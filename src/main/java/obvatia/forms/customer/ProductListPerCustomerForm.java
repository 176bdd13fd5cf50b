package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.models.customer.ProductListPerCustomerSmallTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The product list of a customer: the customer is chosen in the header, its products are listed
 * and the one selected is shown and edited with its prices below.
 */
public class ProductListPerCustomerForm extends JDataEntryPanel<ProductListPerCustomer> {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
	/**
	 * Set in createPresentationObject; the key-field and customer methods below use it.
	 */
	protected MyPresentation presentation;
	private boolean customerSelectionDisabled;

	/** The product of the list with the customer field and the list of the customer's products. */
	public static class MyPresentation extends JProductListPerCustomer {
		private static final long serialVersionUID = 1L;
		public JABSCustomerSearchField srfCustomer;
		private JABSTablePanel productsTable;
		private JStandardDeliveryLines standardDeliveryLines;
		private JButton btnBudgets;

		public MyPresentation(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() {
			super.jbInit();
			srfCustomer = new JABSCustomerSearchField(getDialogInfo());
			srfCustomer.setNotNull(true);
			srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			// Protected so a subclass can offer customers of other business units.
			buFilter();
			productsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.PRINT, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected IABSTableModel initTableModel() {
					return new ProductListPerCustomerSmallTableModel();
				}

				@Override
				public Collection getCollection(SelectionCriteria sc) throws Exception {
					Customer customer = srfCustomer.getSelectedCustomer();
					// Without a customer the table gets no collection and lists nothing.
					if (customer == null) {
						return null;
					}
					// The customer condition is added to the caller's criteria object itself.
					SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
					criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
					return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ProductListPerCustomer.class);
				}
			};
			// The listener uses standardDeliveryLines, created below; no row is selected before
			// showCustomer populates the table.
			productsTable.getTable().getSelectionModel().addListSelectionListener(e -> {
				// Intermediate selection events are skipped, so a drag loads the entry only once.
				if (!e.getValueIsAdjusting() && productsTable.getSelectedObject() instanceof ProductListPerCustomer plpc) {
					setCurrentObject(plpc);
					standardDeliveryLines.setCurrentObject(plpc);
				}
			});
			standardDeliveryLines = new JStandardDeliveryLines(getDialogInfo(), getMode(), getAccessLevel());
			standardDeliveryLines.setPlpcPresentation(this);
			JTabbedPane tabs = new JTabbedPane();
			// getComponent(0) is the entry panel built by super.jbInit(); adding it to the tab
			// takes it out of this panel, so this must come before removeAll().
			tabs.addTab(res.getString("lblProduct_Text"), getComponent(0));
			tabs.addTab(ABSResourceBundle.getBundle("StandardDelivery_Res").getString("titleStandardDeliveryLines"), standardDeliveryLines);
			removeAll();
			JPanel header = new JPanel();
			header.add(new JLabel(res.getString("lblCustomer_Text")));
			header.add(srfCustomer);
			// an entry's customer budget definitions are shown only with these modules (ProductListPerCustomerTableModel columns 138-140)
			btnBudgets = new JButton(res.getString("titleBudgetsPerCustomerProduct"));
			btnBudgets.setVisible(ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING)
					|| ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING)
					|| ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROL) && ProxyAppServer.getInstance().hasModule(ABSModules.WEBPORTALBI));
			btnBudgets.addActionListener(e -> actionBudgets());
			header.add(btnBudgets);
			add(header, BorderLayout.NORTH);
			add(productsTable, BorderLayout.CENTER);
			add(tabs, BorderLayout.SOUTH);
		}

		/** The budgets of a stored entry are chosen while it is edited. */
		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			super.mapObjectToScreen(po);
			btnBudgets.setEnabled(canEnable() && po.getID() > 0);
		}

		/** The wash, rent and sales budget definitions of the entry shown, chosen among its customer's; kept on Save and exit. */
		private void actionBudgets() {
			ProductListPerCustomer plpc = (ProductListPerCustomer) getCurrentObject();
			ProductListPerCustomerBudgetsDlg budgets = new ProductListPerCustomerBudgetsDlg(getDialogInfo(), null) {
				private static final long serialVersionUID = 1L;

				@Override
				protected boolean actionsBeforeClosing() {
					// While the budget dialog cannot be closed, it stays open and the entry is
					// unchanged.
					if (!canBeClosed()) {
						return false;
					}
					// The entry is changed only in memory; marking the form changed makes a later
					// save store the budgets.
					plpc.setCustomerBudegetDef(getWashSelectedItem());
					plpc.setRentCustBudgetDefinition(getRentSelectedItem());
					plpc.setSalesCustBudgetDefinition(getSalesSelectedItem());
					MyPresentation.this.setSomethingChanged(true);
					return true;
				}
			};
			budgets.setParentPlpcAndSelect(plpc);
			// The budgets offered depend on the customer and on the entry's active period.
			budgets.refresh(getCustomer().getID(), plpc.getDateActive(), plpc.getDateInactive());
			budgets.setSelectedItems(plpc);
			budgets.setVisible(true);
		}

		/** The saved product is listed among the customer's products. */
		@Override
		public void create() throws Exception {
			super.create();
			// Repopulates the list so the created entry appears among the customer's products.
			productsTable.populate();
		}

		@Override
		public void store() throws Exception {
			super.store();
			productsTable.populate();
		}

		/** Only customers of the current business unit. */
		protected void buFilter() {
			srfCustomer.setFilterForBusinessUnit(true);
		}

		/** Lists the products of the customer chosen and shows the first one. */
		void showCustomer(Customer customer) {
			setCustomer(customer);
			// With no customer the delivery lines keep their previous customer, and the table
			// lists nothing.
			if (customer != null) {
				standardDeliveryLines.setCustomer(customer);
			}
			productsTable.populate();
			if (productsTable.getTableModel().getRowCount() > 0) {
				productsTable.selectFirstRowByDefault();
			} else {
				// With no products a new blank entry is shown, so the previous customer's entry
				// does not stay on screen.
				setCurrentObject(new ProductListPerCustomer());
			}
		}
	}

	/** The screen as the main window opens it: read-only dialogs get the read-only access level. */
	public ProductListPerCustomerForm(DTODialogInfo dialogInfo, Frame frame) {
		// Read-only dialogs open with access level 1, all others with 0.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame);
	}

	public ProductListPerCustomerForm(DTODialogInfo dialogInfo, int accessLevel, Frame frame) {
		super(dialogInfo, accessLevel, frame, res.getString("titleProductListPerCustomer"), BUTTON_ADD | BUTTON_MODIFY | BUTTON_DELETE);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new MyPresentation(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// Choosing a customer in the field lists its products.
		presentation.srfCustomer.addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	@Override
	protected void actionEnterPressed() {
		presentation.showCustomer(presentation.srfCustomer.getSelectedCustomer());
		actionAfterLoad();
	}

	@Override
	public void firstKeyFieldGetFocus() {
		presentation.srfCustomer.selectDefaultValue();
	}

	@Override
	public void enableKeyFields() {
		// Honors the disable flag, so enabling the key fields does not reopen the customer choice.
		presentation.srfCustomer.setEnabled(!customerSelectionDisabled);
	}

	/** Whether the customer can be shown (a saved customer); tells the user otherwise. */
	public boolean isValidCust(Customer customer) {
		// An ID of 0 or less is a customer that is not stored.
		if (customer == null || customer.getID() <= 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectCustomer"), getTitle(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/** Shows the product list of a customer given by another screen. */
	public void fillCustomerFromAdjustInvoiceHeader(Customer customer) {
		presentation.srfCustomer.setPersistentObject(customer);
		actionEnterPressed();
	}

	public void setCustomerSelectionEnabled(boolean enabled) {
		// The flag is kept so that later enableKeyFields calls keep the field disabled.
		customerSelectionDisabled = !enabled;
		presentation.srfCustomer.setEnabled(enabled);
	}
}
