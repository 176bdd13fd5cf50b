/*
 * Builds a customer budget screen: a customer search field above two tabs, one for budget units
 * and one for budget definitions. Choosing a customer makes it the current object and tells both
 * tables to react, and switching tabs refreshes the selected table's counter.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.garment.CustomerBudgetUnitTable;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CustomerBudgetDefinitionFormPresObject extends JABSPresentationObject {

	/**
	 * Transient, so not serialized; initialize loads it again.
	 */
	private transient ABSResourceBundle res;

	private JLabel lblCustomer;

	private JABSCustomerSearchField srfCustomer;
	
	private JTabbedPane tabbedPanel;

	private CustomerBudgetUnitTable customerBudgetUnitsTable;

	private CustomerBudgetDefinitionTable customerBudgetDefinitionTable;

	
	public CustomerBudgetDefinitionFormPresObject(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	
	@Override
	public int getMode() {
		return 2;
	}

	
	/**
	 * Does nothing: no field here maps to or from a persistent object, and load returns null.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
	}

	
	@Override
	protected void mapScreenToObject(PersistentObject po) {
	}

	
	@Override
	public PersistentObject load(long oID) {
		return null;
	}

	
	@Override
	public void store() {
	}

	
	@Override
	public void create() {
	}

	
	@Override
	public void remove() {
	}
	

	
	/**
	 * Reached from the search field's listener and from enableKeyFields; the current object is set
	 * before either table is told.
	 */
	private void actionCustomerChanged() {
		Customer cust = srfCustomer.getSelectedCustomer();
		setCurrentObject(cust);

		customerBudgetUnitsTable.actionAfterSelectingCustomer();
		customerBudgetDefinitionTable.actionAfterSelectingCustomer();		
	}
	

	
	protected void initialize() {
		
		// The bundle must hold lblCustomer, titleTabBudgetUnits and titleTabBudgetDefinitions.
		res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res"); 
		
		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer"));
		
		// Both tables exist before the search field's listener is added, so a customer change
		// always finds them.
		customerBudgetUnitsTable = new CustomerBudgetUnitTable(this);
		customerBudgetDefinitionTable = new CustomerBudgetDefinitionTable(this);
		
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		srfCustomer.setFilterForInvoicedOrDefaultBU(true);
		srfCustomer.addActionListener(event -> actionCustomerChanged() );		
	}
	

	void populateTable() {
		customerBudgetUnitsTable.populate();
		customerBudgetDefinitionTable.populate();
	}
	
	
	@Override
	protected void jbInit() {
		// Runs first so the bundle, label, field and tables exist before layout uses them.
		initialize();

		JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerPanel.add(lblCustomer);
		headerPanel.add(srfCustomer);

		tabbedPanel = new JTabbedPane();

		tabbedPanel.addTab(res.getString("titleTabBudgetUnits"), customerBudgetUnitsTable);
		tabbedPanel.addTab(res.getString("titleTabBudgetDefinitions"), customerBudgetDefinitionTable);
		tabbedPanel.addChangeListener(e -> {                    	 
            int index = ((JTabbedPane)e.getSource()).getSelectedIndex();
            
            // Indexes follow the addTab order; any other index, such as -1 with no tab selected,
            // does nothing.
            switch (index) {
				case 0: {
					customerBudgetUnitsTable.displayCounter();
					break;
				} 
				case 1: {
					customerBudgetDefinitionTable.displayCounter();
					break;
				}
			}
		});		

		setLayout( new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(tabbedPanel, BorderLayout.CENTER);	
	}
	

	@Override
	public JABSTablePanel getTableForCounter() {
		// Defaults to the units table, which is also returned when no tab is selected.
		JABSTablePanel tp = customerBudgetUnitsTable;
		int index = tabbedPanel.getSelectedIndex();

		switch (index) {
			case 0:  {
				tp = customerBudgetUnitsTable;
				break;
			}
			case 1:  {
				tp = customerBudgetDefinitionTable;
				break;
			}
		}
		return tp;
 	}


	@Override
	public void setFocusOnFirstField() {
		srfCustomer.selectDefaultValue();		
	}


	public void enableKeyFields() {
		srfCustomer.setEnabled(true);
		// Re-runs the customer change so both tables match what the field now holds.
		actionCustomerChanged();
	}

}
