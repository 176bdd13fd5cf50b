/*
 * Shows and edits the delivery points of one customer as the detail grid of a customer
 * master-detail form. setCustomer or a grid refresh loads every delivery point of a saved customer
 * from the customer manager into a 19-column table model. The visible column model shows only the
 * code and the description. Rows are edited through DeliveryPointDialog, and a table-model
 * constraint reports two rows whose codes match. Route columns render a single route stop as text,
 * or several stops as a "multiple" marker with an HTML tooltip. The toolbar's add, delete and
 * duplicate buttons also depend on ErpSettings.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.delivery.RouteStop;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table of the delivery points of a customer.
 */
public class DeliveryPointTable extends CustomerMasterDetailTable {

	/**
	 * Transient, so it is null after Java deserialization; getColumnName reloads the bundle when
	 * that happens.
	 */
	private transient ABSResourceBundle res;
	/**
	 * The master record whose delivery points are listed; getParentObject, deleteRecord,
	 * actionRefreshGrid and getHeaderForPrint all read it.
	 */
	Customer customer;

	public DeliveryPointTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), 111);
		res = ABSResourceBundle.getBundle("DeliveryPoint_Res");
		setTitle(res.getString("titleDelivery_points"));

		setParentPresentationObject(parentDataEntryForm);
		setDelFromDatabase(true);
		setDisplayCounterInStatusBar(false);
		srfCustomer.setFilterForBusinessUnit(true);
		// The active-only filter is hidden because populate loads active and inactive points
		// alike.
		cbOnlyShowActive.setVisible(false); // show only active is not allowed here.
	}

	public void setCustomer(Customer customer) {
		// Compares references, not ids, so two different unsaved customer objects count as
		// different.
		boolean sameCustomer = customer == this.customer;
		srfCustomer.setPersistentObject(customer);
		// The customer field is locked because the grid is bound to the customer set here.
		srfCustomer.setEnabled(false);
		this.customer = customer;
		// Rows are cleared for a null customer or a new unsaved one. Passing the same unsaved
		// object again goes to populate, which does nothing for an id of 0 or less, so rows
		// already in the grid stay.
		if (customer == null || (customer.getID() <= 0 && !sameCustomer)) {
			tableModel.removeAllRows();
		} else {
			populate(customer.getID());
		}
	}

	@Override
	public PersistentObject getParentObject() {
		return customer;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new DeliveryPointDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// For an unsaved customer nothing is deleted on the server. The customer must be set, or
		// this dereference fails.
		if (customer.getID() > 0) {
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
										.genericDelete(id, DeliveryPoint.class);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DeliveryPointTableModel();
	}

 //Method which initialize table colum model
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// TableColumn takes a model index and a width, so only columns 0 and 2 of the 19 model
		// columns appear.
		tcm.addColumn(new TableColumn(0, 75)); // Delivery point code.
		tcm.addColumn(new TableColumn(2, 200)); // Description.
		return tcm;
	}

	@Override
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh()) {
			return;
		}
		// Needs a customer to have been set through setCustomer.
		populate(customer.getID());
		actionsAfterRefresh();
	}

	public void populate(long customerID) {
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		// An id of 0 or less leaves the model as it is.
		if (customerID > 0) {
			try {
				List<DeliveryPoint> data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
											.getAllDeliveryPointsPerCustomer(customerID, "", false); // get all dp
				poChildTM.populate(data);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	@Override
	protected void populate(Customer customer, boolean onlyShowActive) {
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) {
		return null;
	}

	public class DeliveryPointDialog extends JDataEntryDialog {

		public DeliveryPointDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
					throws Exception {
				  // The inner dialog uses the outer table's resource bundle for its title.
				  super(dialogInfo, accessLevel, myModel, true);
				  setTitleForm(res.getString("titleDelivery_point"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			// The form shown inside the dialog for one delivery point.
			return new JDeliveryPoint(getDialogInfo());
		}
	}

	/**
	 * Table model for the delivery points, with codes that must be unique.
	 */
	public class DeliveryPointTableModel extends ABSPOChildTableModel {

		public DeliveryPointTableModel() {
			// Registers the code-uniqueness rule with this model.
			addTableModelConstraint(new MyTableModelConstraint());
		}

		@Override
		public int getColumnCount() {
			// Must match the 0 to 18 cases in getColumnName and getValueAtColumn.
			return 19;
		}

		@Override
		public String getColumnName(int col) {
			if (res == null) {
				res = ABSResourceBundle.getBundle("DeliveryPoint_Res");
			}
			String string = null;
			switch (col) {
				case 0:
					string = res.getString("lblCode_Text");
					break;
				case 1:
					string = res.getString("lblSortaddress");
					break;
				case 2:
					string = res.getString("lblDescription_Text");
					break;
				case 3:
					string = res.getString("lblAdress"); //street of address
					break;
				case 4:
					string = res.getString("lblZipCode"); //ZIPCode of address
					break;
				case 5:
					string = res.getString("lblCity"); //City of address.
					break;
				case 6:
					string = res.getString("lblSysUser"); //Delivery point changing user
					break;
				case 7:
					string = res.getString("lblTimeStamp"); //Timestamp when delivery point have changed.
					break;
				case 8:
					string = res.getString("cbActive_Text"); //Is delivery point active or not.
					break;
				case 9:
					string = res.getString("lblRouteNr");
					break;
				case 10:
					string = res.getString("lblRouteDescr");
					break;
				case 11:
					string = res.getString("lblRouteDay");
					break;
				case 12:
					string = res.getString("lblStopNr");
					break;
				case 13:
					string = res.getString("lblCPNumber");
					break;
				case 14:
					string = res.getString("lblCP");
					break;
				case 15:
					string = res.getString("lblCNemail");
					break;
				case 16:
					string = res.getString("lblAdress2");
					break;
				case 17:
					string = res.getString("colCounty");
					break;
				case 18:
					string = res.getString("lblAdress3");
					break;
			}
			return string;
		}

		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			DeliveryPoint dp = ((DeliveryPoint) poChild);
			// A null anywhere along a getter chain, such as a missing delivery address or route,
			// gives an empty cell instead of an exception.
			try {
				switch (col) {
					case 0:
						return dp.getCode();
					case 1:
						return dp.getSortAddress();
					case 2:
						return dp.getDescription();
					case 3:
						return dp.getDeliveryAddress().getStreet();
					case 4:
						return dp.getDeliveryAddress().getZipCode();
					case 5:
						return dp.getDeliveryAddress().getCity();
					case 6:
						// Asks the app server for the user name each time this cell value is read.
						return ProxyAppServer.getInstance().getSysUserName(dp.getSystemUserID());
					case 7:
						return dp.getTimestamp();
					case 8:
						// Returns a Boolean, matching the class that getColumnClass gives column
						// 8.
						return dp.isActive() ? true : false;
					case 9:
						// Columns 9 to 12 follow one pattern. With exactly one route stop they
						// return text from that stop. With two or more they return the whole list,
						// for RouteStopCellRenderer to show. With none, or a null list, they
						// return null.
						if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() == 1) {
							return "" + ((RouteStop) dp.getAllRouteStops().get(0)).getRoute().getRouteNumber();
						} else if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() > 1) {
							return dp.getAllRouteStops();
						} else {
							return null;
						}
					case 10:
						if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() == 1) {
							return ((RouteStop) dp.getAllRouteStops().get(0)).getRoute().getDescription();
						} else if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() > 1) {
							return dp.getAllRouteStops();
						} else {
							return null;
						}
					case 11:
						if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() == 1) {
							return "" + ((RouteStop) dp.getAllRouteStops().get(0)).getRoute().getDrivingDay().getID();
						} else if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() > 1) {
							return dp.getAllRouteStops();
						} else {
							return null;
						}
					case 12:
						if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() == 1) {
							return "" + ((RouteStop) dp.getAllRouteStops().get(0)).getStopNumber();
						} else if (dp.getAllRouteStops() != null && dp.getAllRouteStops().size() > 1) {
							return dp.getAllRouteStops();
						} else {
							return null;
						}
					case 13:
						// A contact number of 0 or less is shown as blank.
						if (dp.getContactPerson() != null && dp.getContactPerson().getContactPersonNumber() > 0) {
							return dp.getContactPerson().getContactPersonNumber();
						}
						return null;
					case 14:
						if (dp.getContactPerson() != null) {
							return dp.getContactPerson().getName();
						}
						return null;
					case 15:
						return dp.isConsignmentnoteToEmail() ? true : false;
					case 16:
						return dp.getDeliveryAddress().getStreet2();
					case 17:
						return dp.getDeliveryAddress().getCounty();
					case 18:
						return dp.getDeliveryAddress().getStreet3();
					default:
						return null;
				}
			} catch (NullPointerException e) {
				return null;
			}
		}

	@Override
		public Class getColumnClass(int col) {
			// Columns 8 and 15 are Boolean, so a JTable shows them with its check-box renderer.
			if ((col == 8) || (col == 15)) {
				return Boolean.class;
			} else {
				return super.getColumnClass(col);
			}
		}

		private class MyTableModelConstraint implements IABSTableModelConstraint {

			/**
			 * Returns true when the two codes differ. Example: "A" and "B" gives true, "A" and "A"
			 * gives false, null and "A" gives true, null and null gives false.
			 */
			public boolean check(Object po1, Object po2) {
				DeliveryPoint cp1 = (DeliveryPoint) po1;
				DeliveryPoint cp2 = (DeliveryPoint) po2;
				return ((cp1.getCode() == null && cp2.getCode() != null) || (cp1.getCode() != null && cp2
											.getCode() == null) || (cp1.getCode() != null && cp2.getCode() != null && !cp1
											.getCode().equals(cp2.getCode())));
			}

			public String getErrorMessage() {
				// The message reported with this constraint.
				return res.getString("msgThere_is_another");
			}
		}
	}

	/**
	 * WHEN CUSTOMER EXISTS ON TOP OF GRID THERE IS INFORMATION ABOUT CUSTOMER.
	 */
	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		// Needs a customer to be set; its number and name form the only header row.
		Customer parentCustomer = (Customer) getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("titleCustomer"), parentCustomer.getNumber(), parentCustomer.getName()));
		return header;
	}

	/** Refresh the state of toolbar buttons, based on the state
	 * of currently selected object.
	 */
	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();

		// Each of the three buttons stays enabled only when the superclass enabled it and the
		// settings allow adding or modifying.
		btnDelete.setEnabled(btnDelete.isEnabled() && ErpSettings.getInstance().isAllowingAddOrModify());
		btnAdd.setEnabled(btnAdd.isEnabled() && ErpSettings.getInstance().isAllowingAddOrModify());
		btnDuplicate.setEnabled(btnDuplicate.isEnabled() && ErpSettings.getInstance().isAllowingAddOrModify());
	}

	@Override
	protected void configureTable() {
		// The four route columns from getValueAtColumn, each with its own renderer instance.
		table.setCellRenderer(9, new RouteStopCellRenderer());
		table.setCellRenderer(10, new RouteStopCellRenderer());
		table.setCellRenderer(11, new RouteStopCellRenderer());
		table.setCellRenderer(12, new RouteStopCellRenderer());
	}

	/**
	 * Renders the route columns; with several route stops it shows a tooltip listing them.
	 */
	private class RouteStopCellRenderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
												 boolean hasFocus, int row, int col) {
			// DefaultTableCellRenderer reuses one component for every cell, so the tooltip has to
			// be cleared here or it would carry over from a multi-stop cell.
			if (value == null) {
				Component comp = super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
				setToolTipText(null);
				return comp;
			} else if (value.getClass() == ArrayList.class) {
				// Renders the list's text first; setText below then replaces it on the same
				// returned component.
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				String tooltipText = "<HTML><head><title></title><style type=\"text/css\"><!--" + " td { font-size : 10pt;"
											+ "font-family : " +  ABSSettings.getABSFontName() + ";"
											+ "}//--></style></head><body>   <table border=\"0\" width=\"100%\"><tr>"
											+ "<td>" + res.getString("lblRouteNr") + " </td>"
											+ "<td>" + res.getString("lblRouteDay") + " </td>"
											+ "<td>" + res.getString("lblStopNr") + "</td></tr>";
				StringBuffer sb = new StringBuffer(tooltipText);

				for (Iterator it = ((ArrayList) value).iterator(); it.hasNext();) {
					RouteStop rs = (RouteStop) it.next();
					// Null entries in the stop list add no tooltip row.
					if (rs != null) {
						// Each row holds route number, driving day id and stop number, in the
						// header's column order.
						sb.append("<tr>" + "\t<td>" + rs.getRoute().getRouteNumber()).append("</td>" + "<td>" + rs.getRoute()
											  .getDrivingDay().getID()).append("</td>" + "<td>" + rs.getStopNumber())
											  .append("</td></tr>");
						  }
				}
				tooltipText = sb.toString() + "</table></body></html>";
				setToolTipText(tooltipText);
				// Overwrites the list text with the localized multiple marker inside angle
				// brackets.
				setText("<" + res.getString("lblMultiple") + ">");
				return comp;
			} else {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				// Clears any tooltip left on the shared component by an earlier cell.
				setToolTipText(null);
				return comp;
			}
		}
	}
}
