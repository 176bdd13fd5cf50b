/*
 * Presents wearer employments as table rows for an admin search, fifteen columns per row, filled
 * from the employment, its wearer and that wearer's customer. mapObjectToRow turns one employment
 * into a row in the column order set by the constructor. updateObject and replaceRows first reload
 * data through ProxyAppServer and then hand it to the inherited row handling. replaceRows drops a
 * wearer's rows through deleteRowsForWearer, which records the removed row IDs in employments, and
 * then re-adds that wearer's current employments. employments thus links the two calls and is
 * emptied again once a replacement succeeds.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table model for the wearer admin search, one row per wearer employment.
 */

public class WearerAdminSearchTableModel extends ABSDefaultTableModel {

	/**
	 * Header labels for the columns come from this bundle; it is read in the constructor.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("WearerAdminSearch_Res");
	/**
	 * IDs taken from column 0 of the rows removed by deleteRowsForWearer; null until that method
	 * first runs, then read and cleared by replaceRows.
	 */
	private ArrayList employments;
	/**
	 * Passed to every server manager lookup in updateObject and replaceRows.
	 */
	private transient DTODialogInfo dialogInfo;

	/**
	 * Creates the model and its columns
	 * 
	 * @param dialogInfo
	 *            dialog info used for the server calls
	 */
	public WearerAdminSearchTableModel(DTODialogInfo dialogInfo) {
		super();
		this.dialogInfo = dialogInfo;
		// The column order here must match the order of the row.add calls in mapObjectToRow,
		// because cells are matched by position; column 0 is the only one added with false.
		this.addColumn("COLUMN_0", "ID", Long.class, false, null);
		this.addColumn("COLUMN_1", res.getString("lblCustomer"), Number.class, true, null);
		this.addColumn("COLUMN_2", res.getString("lblWearer"), Number.class, true, null);
		this.addColumn("COLUMN_3", res.getString("lblSearchName"), java.lang.String.class, true, null);
		this.addColumn("COLUMN_4", res.getString("lblAdmin_Number"), String.class, true, null);
		this.addColumn("COLUMN_5", res.getString("lblName"), String.class, true, null);
		this.addColumn("COLUMN_6", res.getString("lblEmploymentNumber"), Integer.class, true, null);
		this.addColumn("COLUMN_7", res.getString("lblCustomerSearch"), java.lang.String.class, true, null);
		this.addColumn("COLUMN_8", res.getString("lblCustomerName"), java.lang.String.class, true, null);
		this.addColumn("COLUMN_9", res.getString("lblCity"), java.lang.String.class, true, null);
		this.addColumn("COLUMN_10", res.getString("lblActive"), java.lang.Boolean.class, true, null);
		this.addColumn("COLUMN_11", res.getString("lblCustDateActive"), Date.class, true, null);
		this.addColumn("COLUMN_12", res.getString("lblCustDateInActive"), Date.class, true, null);
		this.addColumn("COLUMN_13", res.getString("lblWearerDateActive"), Date.class, true, null);
		this.addColumn("COLUMN_14", res.getString("lblWearerDateInActive"), Date.class, true, null);

	}

	/**
	 * maps PO to row
	 * 
	 * @param obj
	 *            object from the list
	 * @return row
	 */
	protected ArrayList mapObjectToRow(Object obj) {
		WearerEmployment wearerEmployment = (WearerEmployment) obj;
		ArrayList row = new ArrayList();

		// Column 0 holds the employment ID as a Long, which replaceRows later looks up among the
		// IDs saved in employments.
		row.add(Long.valueOf(wearerEmployment.getID()));
		row.add(Long.valueOf(wearerEmployment.getWearer().getCustomer().getNumber()));
		row.add(Long.valueOf(wearerEmployment.getWearer().getWearerNumber()));
		row.add(wearerEmployment.getWearer().getSearchName());
		row.add(wearerEmployment.getWearer().getCustomerEmployeeNumber());
		row.add(wearerEmployment.getWearer().getFullName());
		row.add(Long.valueOf(wearerEmployment.getSequenceNumber()));
		row.add(wearerEmployment.getWearer().getCustomer().getSearchName());
		row.add(wearerEmployment.getWearer().getCustomer().getName());
		// The city cell stays null when the customer has no visit address, so a missing address
		// does not fail the row.
		row.add(wearerEmployment.getWearer().getCustomer().getVisitAddress() == null ? null : wearerEmployment
				.getWearer().getCustomer().getVisitAddress().getCity());
		row.add(Boolean.valueOf(wearerEmployment.getWearer().getCustomer().isActive()));
		row.add(wearerEmployment.getWearer().getCustomer().getDateActive());
		row.add(wearerEmployment.getWearer().getCustomer().getDateInactive());
		row.add(wearerEmployment.getWearer().getDateActive());
		row.add(wearerEmployment.getWearer().getDateInactive());

		return row;
	}

	/**
	 * Updates one row
	 * 
	 * @param idx
	 *            row index
	 * @param obj
	 *            object with the visible data
	 */
	public void updateObject(int idx, Object obj) {
		WearerEmployment wearerEmployment = (WearerEmployment) obj;
		Wearer wearer;
		try {
			// Reloads the wearer, its customer and the employment separately, then attaches the
			// fresh wearer to the fresh employment so the row shows current data.
			wearer = (Wearer) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getShortWearer(wearerEmployment.getWearer().getID());
			// The customer is reloaded only when the wearer has one.
			if (wearer.getCustomer() != null)
				wearer.setCustomer((Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
						.getCustomerInfo(wearer.getCustomer().getID()));
			wearerEmployment = (WearerEmployment) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getWearerEmploymentRelatedInfo(wearerEmployment.getID());
			wearerEmployment.setWearer(wearer);

		} catch (Exception e) {
			// A failure is only logged; the row is still updated below with whatever employment
			// the variable holds at that point, which is the one passed in if the first reload
			// failed.
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}

		super.updateObject(idx, wearerEmployment);
	}

	/**
	 * Replaces the rows of the given wearer with its current employments
	 * 
	 * @param wearerID
	 *            id of the wearer
	 * @param emplID
	 *            sequence numbers of the employments to add
	 * @return the wearer, or null on failure
	 */
	public Wearer replaceRows(long wearerID, ArrayList emplID) {
		Wearer wearer = null;

		try {
			wearer = (Wearer) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShortWearer(wearerID);
			// Must run before the loop: it fills employments with the IDs of the rows being
			// dropped, and those IDs decide below which employments come back.
			deleteRowsForWearer(wearer.getWearerNumber());
			SelectionCriteria sc = new SelectionCriteria();
			// Selects every employment belonging to this wearer by wearer_id.
			sc.addCondition("wearer_id", SelectionCriteria.EQUAL, Long.valueOf(wearerID), SelectionCriteria.AND);
			List list = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWearerEmployments(sc);
			if (list != null && !list.isEmpty()) {
				Iterator it = list.iterator();
				WearerEmployment we = null;
				int index = 0;
				long id = 0;
				while (it.hasNext()) {
					we = (WearerEmployment) it.next();
					// Each loaded employment gets the reloaded wearer, so its row shows that
					// wearer's current data.
					we.setWearer(wearer);
					// employments that were shown before are put back
					if (employments.contains(we.getID())) {
						this.addObject(we);
						continue;
					}

					// Employments not shown before are added only when their sequence number
					// appears in emplID. With emplID [1, 3], employments with sequence numbers 1
					// and 3 are added and the others are skipped; a number listed twice adds the
					// employment twice.
					if (emplID != null && !emplID.isEmpty()) {
						Iterator it1 = emplID.iterator();
						while (it1.hasNext()) {
							// Each element of emplID must be an Integer; any other type throws,
							// and the catch below then makes the method return null.
							if (we.getSequenceNumber() == ((Integer) it1.next()).intValue()) {
								this.addObject(we);
							}
						}
					}
				}

			}
			// Cleared so the next call starts from only the rows it removes itself.
			employments.clear();

		} catch (Exception ex) {
			// Any failure, including one in the wearer lookup, yields null instead of the wearer.
			return null;
		}
		return wearer;
	}

	/**
	 * Removes every row whose column 2 (the wearer number, counted with the hidden ID) equals the
	 * given number and remembers that row's first cell in employments.
	 */
	private void deleteRowsForWearer(long wearerNumber) {
		// Created on first use, since replaceRows relies on this method to supply the list.
		if (employments == null) {
			employments = new ArrayList();
		}

		int rowcount = this.getRowCount();

		// After a removal the following rows shift up one place, so i is stepped back and rowcount
		// lowered to test the row that moved into i. With wearer numbers [5, 5, 7] and
		// wearerNumber 5, both rows holding 5 are removed and the loop ends after checking the row
		// holding 7.
		for (int i = 0; i < rowcount; i++) {
			// Column 2 holds the wearer number placed there by mapObjectToRow; index 2 counts
			// column 0 as well.
			if (((Number) this.getValueAtForNotVisibleColumn(i, 2)).longValue() == wearerNumber) {
				employments.add(this.getValueAtForNotVisibleColumn(i, 0));
				this.removeRow(i);
				i--;
				rowcount--;
			}

		}

	}

	/**
	 * @return the dialog info
	 */
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

}
