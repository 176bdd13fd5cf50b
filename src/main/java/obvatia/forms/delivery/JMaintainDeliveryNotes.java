package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Maintain packing and delivery notes: the notes of a delivery period, of all customers or of one
 * customer, as delivery notes and (with the point of sale module) as sales notes. Each grid asks
 * this form for the conditions of its tab.
 */
public class JMaintainDeliveryNotes extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSDateField dfFrom;
	private JABSDateField dfTo;
	private JABSNumberTextField txtNoteNumber;
	private ABSRBBtnGroup rbStatus;
	JABSCustomerSearchField srfCustomer;
	private JABSButton btnSearch;
	private JTabbedPane tabs;
	private List<PackingDeliveryNotesTable> tables;
	/** Only the notes processed or invoiced by the current business unit are listed. */
	private boolean checkBU = true;
	/** The business unit the notes are limited to (set by buFilter); null lists those of every unit. */
	protected transient BusinessUnit filterBusinessUnit;

	public JMaintainDeliveryNotes(DTODialogInfo dialogInfo, int mode) {
		super(dialogInfo, mode);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		dfFrom = new JABSDateField();
		dfTo = new JABSDateField();
		dfTo.setEndDateField();
		txtNoteNumber = new JABSNumberTextField(12);
		ABSRBBtnGroupModel statusModel = new ABSRBBtnGroupModel();
		statusModel.configureABSRBBtnGroup(res.getString("lblAllNotes"), res.getString("Packingnote1"), res.getString("Deliverynote1"),
				res.getString("Cancel"));
		rbStatus = statusModel.createABSRBBtnGroup();
		// Option 1 is the first label, all notes; getExtendedSelectionCriteriaPerAll adds no
		// status condition for it.
		rbStatus.setSelectedValue(1);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Choosing a customer reloads the tab shown at once, without the search button.
		srfCustomer.addActionListener(e -> publicPopulate());
		btnSearch = new JABSButton(false);
		btnSearch.setText(res.getString("btnSearch"));
		btnSearch.addActionListener(e -> publicPopulate());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("Delivery_date")), 1, 1);
		panel.addComponent(dfFrom, 1, 2);
		panel.addComponent(dfTo, 1, 3);
		panel.addComponent(new JLabel(res.getString("Notenumber")), 2, 1);
		panel.addComponent(txtNoteNumber, 2, 2);
		panel.addComponent(new JLabel(res.getString("Status")), 3, 1);
		JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The options are numbered from 1 in the order of the labels given to the model.
		for (int option = 1; option <= 4; option++) {
			statusPanel.add(rbStatus.getRBButton(option));
		}
		panel.addComponent(statusPanel, 3, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("Customer")), 4, 1);
		panel.addComponent(srfCustomer, 4, 2, 3, 1);
		panel.addComponent(btnSearch, 5, 2);

		tables = new ArrayList<>();
		tabs = new JTabbedPane();
		// tables and tabs are filled together, so a tab's index is also the index of its grid in
		// tables; tabs 3 and 4 exist only with the point of sale module.
		addTab(res.getString("lblDeliveryNotes"), 1);
		addTab(res.getString("Customer"), 2);
		if (ProxyAppServer.getInstance().hasModule(ABSModules.POINTOFSALE)) {
			addTab(res.getString("lblSalesNotes"), 3);
			addTab(res.getString("lblSalesNotesCustomer"), 4);
		}
		tabs.addChangeListener(e -> refreshCustomerField());
		// The change listener fires only on later changes, so the first tab's state is set here.
		refreshCustomerField();
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private void addTab(String title, int tabNr) {
		PackingDeliveryNotesTable table = new PackingDeliveryNotesTable(this, tabNr);
		tables.add(table);
		tabs.addTab(title, table);
	}

	/** The customer field is used by the customer tabs (2 and 4). */
	private void refreshCustomerField() {
		int tabNr = getSelectedTabNr();
		srfCustomer.setEnabled(tabNr == 2 || tabNr == 4);
	}

	/** The tab number (1 to 4) of the grid shown. */
	private int getSelectedTabNr() {
		int index = tabs.getSelectedIndex();
		// With no tab selected the header acts as on tab 1.
		return index < 0 ? 1 : tables.get(index).tabNr;
	}

	/** Shows the tab at this index (0 delivery notes, 1 per customer, ...). */
	public void setSelectedTab(int index) {
		// An index beyond the tabs present is ignored, e.g. index 2 when the point of sale tabs
		// are absent.
		if (index >= 0 && index < tabs.getTabCount()) {
			tabs.setSelectedIndex(index);
		}
	}

	/** The search header stays usable while the notes are only shown. */
	@Override
	public void enableKeyFields() {
		for (Component field : new Component[] {dfFrom, dfTo, txtNoteNumber, btnSearch}) {
			field.setEnabled(true);
		}
		for (int option = 1; option <= 4; option++) {
			rbStatus.getRBButton(option).setEnabled(true);
		}
		refreshCustomerField();
	}

	public void setCheckBU(boolean checkBU) {
		this.checkBU = checkBU;
	}

	/** Sets the business unit the notes are limited to; subclasses may lift the limit. */
	protected void buFilter() {
		// Read at each query, so setCheckBU and a change of the current business unit apply to the
		// next load.
		filterBusinessUnit = checkBU ? ABSSettings.getCurrentBusinessUnit() : null;
	}

	/** Shows the notes of the customer on the customer tab. */
	public boolean setCustomer(Customer customer) {
		srfCustomer.setPersistentObject(customer);
		// false: a customer was given but the field holds none afterwards.
		return customer == null || srfCustomer.getSelectedCustomer() != null;
	}

	/** The route control that the grids assign notes to. */
	public void setRouteControl(RouteControl routeControl) {
		for (PackingDeliveryNotesTable table : tables) {
			table.setRouteControl(routeControl);
		}
	}

	/** Loads the grid of the tab shown. */
	public void publicPopulate() {
		int index = tabs.getSelectedIndex();
		// Nothing is loaded while no tab is selected.
		if (index >= 0) {
			tables.get(index).populate(new SelectionCriteria());
		}
	}

	/** The conditions of the header (period, note number, status and business unit) for every customer. */
	public SelectionCriteria getExtendedSelectionCriteriaPerAll(SelectionCriteria sc) {
		// Conditions are added to the caller's object when one is given.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		// buFilter runs first so the business unit limit reflects the current settings; a subclass
		// override changes the query of every tab.
		buFilter();
		if (filterBusinessUnit != null) {
			criteria.addCondition("BUSSINESSUNIT_ID_Proc_or_Inv", SelectionCriteria.EQUAL, Long.valueOf(filterBusinessUnit.getID()),
					SelectionCriteria.AND);
		}
		// An empty date leaves that end of the period open.
		if (dfFrom.getSQLDate() != null) {
			criteria.addCondition("deliveryDate", SelectionCriteria.GREATER_OR_EQUAL, dfFrom.getSQLDate(), SelectionCriteria.AND);
		}
		if (dfTo.getSQLDate() != null) {
			criteria.addCondition("deliveryDate", SelectionCriteria.LOWER_OR_EQUAL, dfTo.getSQLDate(), SelectionCriteria.AND);
		}
		// A note number of 0 or less adds no condition.
		if (txtNoteNumber.getValue() > 0) {
			criteria.addCondition("noteNumber", SelectionCriteria.EQUAL, Long.valueOf(txtNoteNumber.getValue()), SelectionCriteria.AND);
		}
		switch (rbStatus.getSelectedValue()) {
		// Status options 2 to 4 are the second to fourth labels; option 2 matches two codes.
		case 2:
			criteria.addCondition("statuscode", SelectionCriteria.IN, new ArrayList<>(List.of("10", "20")), SelectionCriteria.AND);
			break;
		case 3:
			criteria.addCondition("statuscode", SelectionCriteria.EQUAL, "30", SelectionCriteria.AND);
			break;
		case 4:
			criteria.addCondition("statuscode", SelectionCriteria.EQUAL, "40", SelectionCriteria.AND);
			break;
		default:
			break;
		}
		return criteria;
	}

	/** The header's conditions for the chosen customer; null (nothing to load) without a customer. */
	public SelectionCriteria getExtendedSelectionCriteriaPerCustomer(SelectionCriteria sc) {
		Customer customer = srfCustomer.getSelectedCustomer();
		if (customer == null) {
			// getSelectionCriteriaForSalesNote passes null on, so without a customer the customer
			// tabs have no conditions to load.
			return null;
		}
		SelectionCriteria criteria = getExtendedSelectionCriteriaPerAll(sc);
		criteria.addCondition("customerid", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		return criteria;
	}

	/** Limits the conditions to sales notes or to the other notes; null stays null. */
	public SelectionCriteria getSelectionCriteriaForSalesNote(SelectionCriteria sc, boolean salesNote) {
		if (sc != null) {
			sc.addCondition("salesNote", SelectionCriteria.EQUAL, Boolean.valueOf(salesNote), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	public boolean isSomethingChanged() {
		// the notes are changed in their own dialogs, which save them
		return false;
	}
}
