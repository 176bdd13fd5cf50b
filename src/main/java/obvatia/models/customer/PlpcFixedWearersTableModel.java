/*
 * Displays fixed wearer settings per cost center in six columns: cost center code, cost center
 * description, number of wearers, number of changes, start date and end date. getValueAtColumn
 * casts each child row to PlpcFixedWearers. getColumnName reads headers from the
 * ProductListPerCustomer_Res bundle, and getColumnClass types each column. NO_OF_COLUMNS bounds
 * all three switches.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.PlpcFixedWearers;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class PlpcFixedWearersTableModel extends ABSPOChildTableModel {

	private ABSResourceBundle res;
	/**
	 * Must match the cases in the three switch methods. If it is raised without new cases, the
	 * extra columns get null values, null headers and String as their class.
	 */
	private static final int NO_OF_COLUMNS = 6;
	
	
	/**
	 * There is no explicit super() call, but Java still runs the superclass no-arg constructor
	 * before loading the bundle.
	 */
	public PlpcFixedWearersTableModel() {
		res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
	}
	

	/**
	 * |Cost center|Description|No.of|Changes|Start date|End date
	 * @see obvatia.swing.table.ABSPOChildTableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	/**
	 * 0 - CostCenter.code
     * 1 - CostCenter.description
     * 2 - nrOfWearers
     * 3 - nrOfChanges
     * 4 - startDate
     * 5 - endDate
	 * @see obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	@Override
	public Object getValueAtColumn(IPOChild poChild, int columnIndex) {
		PlpcFixedWearers plpcFixedWearers = (PlpcFixedWearers) poChild;
		switch(columnIndex) {
		case 0: return plpcFixedWearers.getCostCenter().getCode();
		case 1: return plpcFixedWearers.getCostCenter().getDescription();
		// getColumnClass reports Integer for columns 2 and 3, so a JTable renders these counts
		// with its number renderer.
		case 2: return plpcFixedWearers.getNrOfWearers();
		case 3: return plpcFixedWearers.getNrOfChanges();
		case 4: return plpcFixedWearers.getStartDate();
		case 5: return plpcFixedWearers.getEndDate();
		}
		return null;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		switch(columnIndex) {
		case 0: return res.getString("colCostCenter");
		case 1: return res.getString("colDescription");
		case 2: return res.getString("colNoOfWearers");
		case 3: return res.getString("colChangesPerWeek");
		case 4: return res.getString("colStartDate");
		case 5: return res.getString("colEndDate");
		}
		return null;
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch(columnIndex) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return Integer.class;
		case 3: return Integer.class;
		// Both date columns use java.sql.Date, as imported.
		case 4: return Date.class;
		case 5: return Date.class;
		}
		// Unknown indexes fall back to String.
		return String.class;
	}
}
