/*
 * Grid of NoBudgetClient rows for one client, with a three-way radio group above it. The owner
 * sets the customer, client and department ids, and getCollection turns them into selection
 * criteria for the PWB manager. Deleting a row only takes it out of the grid. The radio group is
 * handed to the owner through getClientRbButton.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.NoBudgetClient;
import obvatia.models.pwb.NoBudgetClientTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * The budgets of the customer and department of a client, each marking whether the client is in
 * it; above them whether the client is a budget client (0 no, 1 yes, 2 partly). The rows are
 * saved with the client.
 */
public class NoBudgetClientTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private ABSRBBtnGroup rbBudgetClient;
	/**
	 * -1 means not set. While customerID is 0 or less, getCollection returns an empty list without
	 * querying the server.
	 */
	private long customerID = -1;
	private long clientID = -1;
	private long departmentID = -1;

	public NoBudgetClientTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Deleted rows leave the grid only; nothing is deleted in the database from here.
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("NoBudgetClient_Res").getString("titleNoBudgetClients"));
	}

	@Override
	protected void createHeaderPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("NoBudgetClient_Res");
		ABSRBBtnGroupModel options = new ABSRBBtnGroupModel();
		// The order of the labels gives the button indexes 0, 1 and 2 that are added below. Any
		// code reading the group's choice depends on this order.
		options.configureABSRBBtnGroup(false, res.getString("rbNoBudgetClient"), res.getString("rbBudgetClient"), res.getString("rbPartlyBudgetClient"));
		rbBudgetClient = options.createABSRBBtnGroup();
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerPanel.add(rbBudgetClient.getRBButton(0));
		headerPanel.add(rbBudgetClient.getRBButton(1));
		headerPanel.add(rbBudgetClient.getRBButton(2));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new NoBudgetClientTableModel();
	}

	public ABSRBBtnGroup getClientRbButton() {
		return rbBudgetClient;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setClientID(long clientID) {
		this.clientID = clientID;
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
	}

	/** The budgets of the customer (and department), with the client's own marks. */
	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// For example, before setCustomerID is called customerID is -1, so the grid stays empty.
		if (customerID <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		// The client id is always part of the filter, even at its default of -1.
		criteria.addCondition("CLIENT_ID", SelectionCriteria.EQUAL, Long.valueOf(clientID), SelectionCriteria.AND);
		// The department only narrows the rows when one is set. With departmentID 0 or -1, every
		// row matching the customer and client is loaded.
		if (departmentID > 0) {
			criteria.addCondition("DEPARTMENT_ID", SelectionCriteria.EQUAL, Long.valueOf(departmentID), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(criteria, NoBudgetClient.class);
	}
}
