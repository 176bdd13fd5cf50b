/*
 * Puts a search header (weighing period, ticket type, customer) above two tabbed grids of weighing
 * tickets. Each grid is made with this form and its tab number. The search button and a customer
 * choice both reload only the grid of the tab shown, passing it an empty criteria. The two public
 * criteria methods turn the header into conditions. The customer tab's conditions are the all-tab
 * conditions plus the customer, and the customer field is enabled only while that tab is shown.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Maintain weighing tickets: the tickets of the current business unit weighed in a period, of
 * all customers (tab 0) or of one customer (tab 1), limited to clean or soil tickets when asked.
 */
public class JMaintainWeighingTickets extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSDateField dfFrom;
	private JABSDateField dfTo;
	/**
	 * Option values 1 to 3 follow the configured labels: 1 all, 2 clean, 3 soil.
	 */
	private ABSRBBtnGroup rbTicketType;
	private JABSCustomerSearchField srfCustomer;
	private WeighingTicketsTable allTable;
	private WeighingTicketsTable customerTable;
	private JTabbedPane tabs;

	public JMaintainWeighingTickets(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("MaintainWeighingTickets_Res");
		dfFrom = new JABSDateField();
		dfTo = new JABSDateField();
		dfTo.setEndDateField();
		ABSRBBtnGroupModel typeModel = new ABSRBBtnGroupModel();
		typeModel.configureABSRBBtnGroup(res.getString("lblAll"), res.getString("ticketTypeClean"), res.getString("ticketTypeSoil"));
		rbTicketType = typeModel.createABSRBBtnGroup();
		// Option 1 adds no ticket-type condition, so a first search lists clean and soil tickets
		// alike.
		rbTicketType.setSelectedValue(1);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JABSButton btnSearch = new JABSButton(false);
		btnSearch.setText(res.getString("btnSearch"));
		btnSearch.addActionListener(e -> actionSearch());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("colWeighingDate")), 1, 1);
		panel.addComponent(dfFrom, 1, 2);
		panel.addComponent(dfTo, 1, 3);
		panel.addComponent(new JLabel(res.getString("colTicketType")), 2, 1);
		JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (int option = 1; option <= 3; option++) {
			typePanel.add(rbTicketType.getRBButton(option));
		}
		panel.addComponent(typePanel, 2, 2, 2, 1);
		panel.addComponent(new JLabel(res.getString("colCustomerName")), 3, 1);
		panel.addComponent(srfCustomer, 3, 2, 2, 1);
		panel.addComponent(btnSearch, 4, 2);

		// The tab number passed to each grid matches its tab index, 0 or 1, which the listener and
		// actionSearch test.
		allTable = new WeighingTicketsTable(this, 0);
		customerTable = new WeighingTicketsTable(this, 1);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("lblAll"), allTable);
		tabs.addTab(res.getString("colCustomerName"), customerTable);
		tabs.addChangeListener(e -> srfCustomer.setEnabled(tabs.getSelectedIndex() == 1));
		// Tab 0 is selected first and the change listener only fires on a switch, so the field
		// must start disabled here.
		srfCustomer.setEnabled(false);
		// Choosing a customer searches at once, the same as pressing the search button.
		srfCustomer.addActionListener(e -> actionSearch());
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/**
	 * Only the grid of the tab shown is reloaded; the other grid keeps its rows until it is
	 * searched while shown.
	 */
	private void actionSearch() {
		(tabs.getSelectedIndex() == 1 ? customerTable : allTable).populate(new SelectionCriteria());
	}

	/** The tickets of the current business unit in the period and of the chosen type. */
	public SelectionCriteria getSelectionCriteriaForAllTab(SelectionCriteria sc) {
		// Conditions are added to the caller's criteria when one is given, and that same object is
		// returned.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		// The business unit condition is added on every call, so tickets of other units never
		// show, whatever the other fields hold.
		criteria.addCondition("processBU", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
				SelectionCriteria.AND);
		// An empty date field leaves that end of the period open; with both empty, no date
		// condition is added.
		if (dfFrom.getSQLDate() != null) {
			criteria.addCondition("weighingDate", SelectionCriteria.GREATER_OR_EQUAL, dfFrom.getSQLDate(), SelectionCriteria.AND);
		}
		if (dfTo.getSQLDate() != null) {
			criteria.addCondition("weighingDate", SelectionCriteria.LOWER_OR_EQUAL, dfTo.getSQLDate(), SelectionCriteria.AND);
		}
		// Value 2 adds soilTicket = false (clean only) and value 3 adds soilTicket = true; value 1
		// adds nothing.
		if (rbTicketType.getSelectedValue() > 1) {
			criteria.addCondition("soilTicket", SelectionCriteria.EQUAL, Boolean.valueOf(rbTicketType.getSelectedValue() == 3),
					SelectionCriteria.AND);
		}
		return criteria;
	}

	/** The tickets of the chosen customer; null (nothing to load) while no customer is chosen. */
	public SelectionCriteria getSelectionCriteriaForCustomerTab(SelectionCriteria sc) {
		Customer customer = srfCustomer.getSelectedCustomer();
		if (customer == null) {
			return null;
		}
		// The customer condition comes on top of the period, type and business unit conditions,
		// which still apply on this tab.
		SelectionCriteria criteria = getSelectionCriteriaForAllTab(sc);
		criteria.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		return criteria;
	}
}
