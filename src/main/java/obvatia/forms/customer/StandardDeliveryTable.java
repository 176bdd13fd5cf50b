/*
 * Shows a customer's standard deliveries in the top half of a vertical split and, in the bottom
 * half, the lines of the delivery selected. The constructor moves the inherited scroll pane into
 * the split and ties the row selection to showLines. showLines gives the selected delivery and its
 * distribution point to the lines table, then fills it or clears it. populate calls showLines
 * after reloading, so the lines also follow a change of customer. The static and public helpers
 * work out an access level, check a customer and set the lines' access, and actionDestroy tears
 * down the lines table before the master.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.models.customer.StandardDeliveryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

/**
 * The consumption point list of a customer: its standard deliveries (one per consumption point)
 * and, under them, the standard delivery lines of the one selected.
 */
public class StandardDeliveryTable extends CustomerMasterDetailTable {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle resStandardDelivery = ABSResourceBundle.getBundle("StandardDelivery_Res");
	private final StandardDeliveryLineTable linesTable;

	public StandardDeliveryTable(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, true, PRINT | SHOW_COLUMNS, false, true, false, false);
		// buFilter runs before linesTable is assigned, so an override of it must not touch
		// linesTable.
		buFilter();
		// The anonymous subclass forwards isFromSwitch to this table, so a subclass overriding
		// isFromSwitch here also changes the answer the lines table gets.
		linesTable = new StandardDeliveryLineTable(dialogInfo) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean isFromSwitch() {
				return StandardDeliveryTable.this.isFromSwitch();
			}
		};
		// The scroll pane leaves the panel so it can become the top of the split, which then takes
		// the center slot.
		remove(scrollPane);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, linesTable);
		// A weight of 0.5 shares any extra height equally between deliveries and lines.
		split.setResizeWeight(0.5);
		add(split, BorderLayout.CENTER);
		table.getSelectionModel().addListSelectionListener(e -> {
			// Only the settled selection reloads the lines, not each intermediate event of a drag.
			if (!e.getValueIsAdjusting()) {
				showLines();
			}
		});
	}

	/** The customers of the current business unit only. */
	protected void buFilter() {
		srfCustomer.setFilterForBusinessUnit(true);
	}

	/** Whether the list is opened from the switchboard. */
	protected boolean isFromSwitch() {
		return false;
	}

	/** The access level on the switchboard: read only for a read-only screen or an inactive customer. */
	public static int getAccessLevelForSwitchBoard(DTODialogInfo dialogInfo, boolean readOnly, Customer customer) {
		Date today = new Date(System.currentTimeMillis());
		// A null customer counts as inactive. Otherwise the customer is active with no inactive
		// date, or when compareSQLDates of that date against today is 0 or more.
		boolean active = customer != null && (customer.getDateInactive() == null || ABSDateUtils.compareSQLDates(customer.getDateInactive(), today) >= 0);
		// 1 is returned for a read-only screen, a read-only dialog or an inactive customer, and 0
		// otherwise.
		return readOnly || dialogInfo.isReadOnly() || !active ? 1 : 0;
	}

	/** Whether the customer can be shown (a saved customer); tells the user otherwise. */
	public boolean isValidCust(Customer customer) {
		// An unsaved customer, with an ID of 0 or less, is refused the same way as a null one.
		if (customer == null || customer.getID() <= 0) {
			JOptionPane.showMessageDialog(this, resStandardDelivery.getString("msgSelectCustomer"), resStandardDelivery.getString("msgWarning"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/** The access level of the lines. */
	public void setLevel(int level) {
		// Only the lines get this level. The deliveries grid keeps its own.
		linesTable.setAccessLevel(level);
	}

	/** Shows a customer; editable: another customer may be chosen. */
	public void setCustomer(boolean editable, Customer customer) {
		srfCustomer.setPersistentObject(customer);
		srfCustomer.setEnabled(editable);
		setParentObject(customer);
	}

	@Override
	protected void populate(Customer customer, boolean onlyShowActive) {
		setParentObject(customer);
		try {
			// The manager gets the opposite of onlyShowActive. getCollection passes false, the
			// value this passes when onlyShowActive is true.
			tableModel.populate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getAllStandardDeliverysPerCustomer(customer.getID(), !onlyShowActive));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// showLines runs after the refill, so the lines match the row now selected, or are cleared
		// when none is.
		displayCounter();
		showLines();
	}

	private void showLines() {
		StandardDelivery sd = (StandardDelivery) getSelectedObject();
		linesTable.setDistributionPointAndStandardDelivery(sd == null ? null : sd.getDistributionPoint(), sd);
		// With no delivery selected, adding lines is turned off.
		linesTable.setEnabledAddButton(sd != null);
		if (sd == null) {
			linesTable.clearTable();
		} else {
			linesTable.populate();
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria criteria) {
		// The customer comes from the search field, not the parent object. No customer, or a
		// failed read, gives an empty list.
		Customer customer = srfCustomer.getSelectedCustomer();
		try {
			return customer == null ? new ArrayList<>()
					: ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliverysPerCustomer(customer.getID(), false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteStandardDelivery(id);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// No entry form is returned. The constructor's toolbar flags are only PRINT and
		// SHOW_COLUMNS.
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StandardDeliveryTableModel(false, false);
	}

	@Override
	public boolean actionDestroy(boolean poolJPO) {
		// The lines table is destroyed first, then the master with the pooling choice passed
		// through.
		linesTable.actionDestroy();
		return super.actionDestroy(poolJPO);
	}
}
