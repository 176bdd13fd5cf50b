/*
 * Shows web portal events in three tabs, by web user, by customer and by web dialog; each has its
 * own selection, from-date field and events table, and the first two also have a filter checkbox.
 * jbInit builds the controls, loads the web user and web dialog combos from the server, and wires
 * every control of a tab to reload only that tab's table. Each table is given this screen and a
 * type constant. The public getters expose each tab's selection, date and filter, with -1 standing
 * for no selection.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.WEBUser;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.applicationaccess.WebMenuDialogComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Use of the web portal: the events of one web user, of one customer or of one web dialog, each
 * from a date on. Each tab reloads its events when its selection changes.
 */
public class JWEBPortalUsage extends JABSPresentationObject {

	private JABSComboBox cmbWebUser;
	private JABSDateField dfFromDate;
	private JABSCheckBox cbLogOnlyEvents;
	private WebPortalEventByWebUserTable tblByWebUser;

	private JABSCustomerSearchField srfCustomer;
	private JABSDateField dfFromDate2;
	private JABSCheckBox cbLogOnlySelectCustomer;
	private WebPortalEventByWebUserTable tblByCustomer;

	private JABSComboBox cmbDialog;
	private JABSDateField dfFromDate3;
	private WebPortalEventByWebUserTable tblByDialog;

	public JWEBPortalUsage(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WEBPortalUsage_Res");
		setLayout(new BorderLayout());

		// The user combo starts empty and is filled once the server has been asked below.
		cmbWebUser = new JABSComboBox(getDialogInfo(), new WebUserComboModel(new ArrayList<>()));
		cmbWebUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		dfFromDate = new JABSDateField(ABSCalendar.getInstance());
		cbLogOnlyEvents = new JABSCheckBox(res.getString("cbLogOnlyEvents"));
		tblByWebUser = new WebPortalEventByWebUserTable(this, WebPortalEventByWebUserTable.TYPE_BY_WEB_USER);

		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Separate date fields keep the three tabs' dates independent of one another.
		dfFromDate2 = new JABSDateField(ABSCalendar.getInstance());
		cbLogOnlySelectCustomer = new JABSCheckBox(res.getString("cbLogOnlySelectCustomer"));
		tblByCustomer = new WebPortalEventByWebUserTable(this, WebPortalEventByWebUserTable.TYPE_BY_CUSTOMER);

		cmbDialog = new JABSComboBox(getDialogInfo(), new WebMenuDialogComboModel());
		cmbDialog.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		dfFromDate3 = new JABSDateField(ABSCalendar.getInstance());
		tblByDialog = new WebPortalEventByWebUserTable(this, WebPortalEventByWebUserTable.TYPE_BY_DIALOG);

		// The combos are loaded before any listener is attached, so filling them refreshes no
		// table; if a call fails, the error is handled and the combos from that call on stay
		// unfilled.
		try {
			((WebUserComboModel) cmbWebUser.getModel()).setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(null, WEBUser.class));
			((WebMenuDialogComboModel) cmbDialog.getModel()).setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllWebDialogsForComboBox());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Every change of a tab's selection, date or filter reloads only that tab's table.
		cmbWebUser.addActionListener(e -> tblByWebUser.refreshTableData());
		dfFromDate.addDateChangeListener(e -> tblByWebUser.refreshTableData());
		cbLogOnlyEvents.addActionListener(e -> tblByWebUser.refreshTableData());
		srfCustomer.addActionListener(e -> tblByCustomer.refreshTableData());
		dfFromDate2.addDateChangeListener(e -> tblByCustomer.refreshTableData());
		cbLogOnlySelectCustomer.addActionListener(e -> tblByCustomer.refreshTableData());
		cmbDialog.addActionListener(e -> tblByDialog.refreshTableData());
		dfFromDate3.addDateChangeListener(e -> tblByDialog.refreshTableData());

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("colWebUser"), tab(res.getString("colWebUser"), cmbWebUser, dfFromDate, cbLogOnlyEvents, tblByWebUser));
		tabs.addTab(res.getString("colCustomer"), tab(res.getString("colCustomer"), srfCustomer, dfFromDate2, cbLogOnlySelectCustomer, tblByCustomer));
		// The dialog tab has no filter, so null is passed and tab adds no checkbox.
		tabs.addTab(res.getString("colDialog"), tab(res.getString("colDialog"), cmbDialog, dfFromDate3, null, tblByDialog));
		add(tabs, BorderLayout.CENTER);
	}

	/** One tab: the selection, the from date, the optional event filter and the events. */
	private ABSGridBagPanel tab(String label, java.awt.Component selection, JABSDateField fromDate, JABSCheckBox filter,
			WebPortalEventByWebUserTable events) {
		// The bundle is fetched again on each call because tab gets only the selection label from
		// its caller.
		ABSResourceBundle res = ABSResourceBundle.getBundle("WEBPortalUsage_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblSelection = new JLabel(label);
		lblSelection.setLabelFor(selection);
		JLabel lblFromDate = new JLabel(res.getString("lblFromDate"));
		lblFromDate.setLabelFor(fromDate);
		panel.addComponent(lblSelection, 1, 1);
		panel.addComponent(selection, 1, 2);
		panel.addComponent(lblFromDate, 1, 3);
		panel.addComponent(fromDate, 1, 4);
		// A null filter is skipped, leaving that row with only the selection and the date.
		if (filter != null) {
			panel.addComponent(filter, 1, 5);
		}
		// The events table is placed on row 2 and fills in both directions, so it grows with the
		// tab below the controls.
		panel.addFilledComponent(events, 2, 1, 5, 1, GridBagConstraints.BOTH);
		return panel;
	}

	private static long idOf(Object selected) {
		// Anything that is not a PersistentObject, null included, gives -1; a selected user with
		// ID 17 gives 17.
		return selected instanceof PersistentObject po ? po.getID() : -1;
	}

	public long getWebUserID() {
		return idOf(cmbWebUser.getObjectSelected());
	}

	public Date getFromDate() {
		return dfFromDate.getSQLDate();
	}

	public boolean isLogOnlyEvents() {
		return cbLogOnlyEvents.isSelected();
	}

	public long getCustomerID() {
		// The customer comes from the search field's found object rather than a combo selection,
		// with the same -1 for none.
		return idOf(srfCustomer.getPersistentObject());
	}

	public Date getFromDate2() {
		return dfFromDate2.getSQLDate();
	}

	public boolean isLogOnlySelectCustomer() {
		return cbLogOnlySelectCustomer.isSelected();
	}

	/** The web menu dialog chosen; -1 when none. */
	public long getDialogID() {
		return idOf(cmbDialog.getObjectSelected());
	}

	public Date getFromDate3() {
		return dfFromDate3.getSQLDate();
	}
}
