package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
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
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The customer's own turnover group split (tax definition EU) of its products, weighing
 * categories, special charges and invoice line types, one tab each.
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
		setCurrentObject(new Customer());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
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

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		for (JABSTablePanel table : new JABSTablePanel[] {productsTable, weighingsTable, specialChargesTable, invLineTypeTable}) {
			table.populate();
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, Customer.class);
	}

	@Override
	public void store() {
		// the definitions are shown here; the customer itself is not changed
	}

	/** The customer's definitions of one kind. */
	private abstract static class DefinitionTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private final Class<? extends PersistentObject> definitionClass;
		private final JSpecificTaxAndTurnoverDefinition parent;

		DefinitionTable(JSpecificTaxAndTurnoverDefinition parent, Class<? extends PersistentObject> definitionClass) {
			super(parent.getDialogInfo(), false, PRINT | SHOW_COLUMNS);
			this.parent = parent;
			this.definitionClass = definitionClass;
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			Customer customer = (Customer) parent.getCurrentObject();
			if (customer == null || customer.getID() <= 0) {
				return new ArrayList<>();
			}
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, definitionClass);
		}
	}
}
