/*
 * Presents wearer inventory movement records as a table of seventeen columns. Each row is an
 * IPOChild that getValueAtColumn casts to WearerInventoryMovement before reading one field per
 * column. getColumnName takes localized headers from the WearerInventoryMovements_Res bundle, and
 * getColumnClass reports each column's cell type. System user IDs are turned into names through
 * ProxyAppServer when a cell is read. isColumnSuposeToShow hides two groups of columns unless the
 * server reports the matching module.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.forms.customer.JCustomerInner;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class WearerInventoryMovementsTableModel extends ABSPOChildTableModel {

	/**
	 * Each index is the previous one plus one, so inserting a constant into the chain renumbers
	 * every later column. The switches below use these constants rather than literals, so they
	 * follow along.
	 */
	public static final int COLUMN_MOVEMENT_DATE = 0;
	public static final int COLUMN_CHANGES_PER_WEEK = COLUMN_MOVEMENT_DATE + 1;
	public static final int COLUMN_MAX_INVENTORY = COLUMN_CHANGES_PER_WEEK + 1;
	public static final int COLUMN_CIRC_INVENTORY = COLUMN_MAX_INVENTORY + 1;
	public static final int COLUMN_PREV_CHANGES_PER_WEEK = COLUMN_CIRC_INVENTORY + 1;
	public static final int COLUMN_PREV_MAX_INVENTORY = COLUMN_PREV_CHANGES_PER_WEEK + 1;
	public static final int COLUMN_PREV_CIRC_INVENTORY = COLUMN_PREV_MAX_INVENTORY + 1;
	public static final int COLUMN_CREATION_TIMESTAMP = COLUMN_PREV_CIRC_INVENTORY + 1;
	public static final int COLUMN_CREATION_SYSTEM_USER = COLUMN_CREATION_TIMESTAMP + 1;
	public static final int COLUMN_BILLING_TYPE = COLUMN_CREATION_SYSTEM_USER + 1;
	public static final int COLUMN_SYSTEM_USER = COLUMN_BILLING_TYPE + 1;
	public static final int COLUMN_TIMESTAMP = COLUMN_SYSTEM_USER + 1;
	public static final int COLUMN_TEMPORARY_RENT_STOP = COLUMN_TIMESTAMP + 1;
	public static final int COLUMN_WEEKLY_RENT_CHANGE = COLUMN_TEMPORARY_RENT_STOP + 1;
	public static final int COLUMN_CONTROL_MAXINVENTORY = COLUMN_WEEKLY_RENT_CHANGE + 1;
	public static final int COLUMN_CONTROL_CIRCINVENTORYPERC = COLUMN_CONTROL_MAXINVENTORY + 1;
	public static final int COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED = COLUMN_CONTROL_CIRCINVENTORYPERC + 1;
	/**
	 * This is the last index plus one, which gives 17 columns. A new final column must be chained
	 * in before this line so the count grows with it.
	 */
	private static final int COLUMN_COUNT = COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED + 1;

	@Override
	public int getColumnCount() {
		return COLUMN_COUNT;
	}
	
	@Override
	public String getColumnName(int column) {
		// An index that matches no case falls through the switch and returns null as the header.
		String ret = null;
		// The bundle is looked up again on every call rather than cached in a field.
		ABSResourceBundle res= ABSResourceBundle.getBundle("WearerInventoryMovements_Res");
		switch (column) {
		case COLUMN_MOVEMENT_DATE:
			ret = res.getString("colMovementDate");
			break;
		case COLUMN_CHANGES_PER_WEEK:
			ret = res.getString("colChangesPerWeek");
			break;
		case COLUMN_MAX_INVENTORY:
			ret = res.getString("colMaxInventory");
			break;
		case COLUMN_CIRC_INVENTORY:
			ret = res.getString("colCircInventory");
			break;
		case COLUMN_PREV_CHANGES_PER_WEEK:
			ret = res.getString("colPrevChangesPerWeek");
			break;
		case COLUMN_PREV_MAX_INVENTORY:
			ret = res.getString("colPrevMaxInventory");
			break;
		case COLUMN_PREV_CIRC_INVENTORY:
			ret = res.getString("colPrevCircInventory");
			break;
		case COLUMN_CREATION_TIMESTAMP:
			ret = res.getString("colCreationTimestamp");
			break;
		case COLUMN_CREATION_SYSTEM_USER:
			ret = res.getString("colCreationUser");
			break;
		case COLUMN_BILLING_TYPE:
			ret = res.getString("colBillingType");
			break;
		case COLUMN_SYSTEM_USER:
			ret = res.getString("colSystemUser");
			break;
		case COLUMN_TIMESTAMP:
			ret = res.getString("colTimestamp");
			break;
		case COLUMN_TEMPORARY_RENT_STOP:
			ret = res.getString("colTemporaryRentStop");
			break;
		case COLUMN_WEEKLY_RENT_CHANGE:
			ret = res.getString("colWeeklyRentChange");
			break;
		case COLUMN_CONTROL_MAXINVENTORY:
			ret = res.getString("colControlMaxInventory");
			break;
		case COLUMN_CONTROL_CIRCINVENTORYPERC:
			ret = res.getString("colControlCircInventory");
			break;
		case COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED:
			ret = res.getString("colGarmentsFlaggedForWICRagged");
			break;
		}
		return ret;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// The String default covers the two user columns, whose values getValueAtColumn returns as
		// names rather than IDs.
		Class ret = String.class;
		
		switch (col) {
		case COLUMN_MOVEMENT_DATE:
			ret = Date.class;
			break;
		case COLUMN_CHANGES_PER_WEEK:
		case COLUMN_MAX_INVENTORY:
		case COLUMN_CIRC_INVENTORY:
		case COLUMN_PREV_CHANGES_PER_WEEK:
		case COLUMN_PREV_MAX_INVENTORY:
		case COLUMN_PREV_CIRC_INVENTORY:
		case COLUMN_CONTROL_MAXINVENTORY:
		case COLUMN_CONTROL_CIRCINVENTORYPERC:
		case COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED:
			ret = Integer.class;
			break;
		case COLUMN_CREATION_TIMESTAMP:
		case COLUMN_TIMESTAMP:
			ret = Timestamp.class;
			break;
		case COLUMN_BILLING_TYPE:
			// Billing type and temporary rent stop report radio-button group model classes rather
			// than plain value types.
			ret = JCustomerInner.RentCalculationMethodsRBBtnGroup.class;
			break;
		case COLUMN_TEMPORARY_RENT_STOP:
			ret = TemporaryRentStopRBBtnGroup.class;
			break;
		case COLUMN_WEEKLY_RENT_CHANGE:
			ret = Double.class;
		}
		
		return ret;
	}

	@Override
	public Object getValueAtColumn(IPOChild aPOChild, int anIColumn) {
		// A child of any other type makes this cast throw ClassCastException.
		WearerInventoryMovement wim = (WearerInventoryMovement)aPOChild;
		Object ret = null;
		switch (anIColumn) {
		case COLUMN_MOVEMENT_DATE:
			ret = wim.getMovementDate();
			break;
		case COLUMN_CHANGES_PER_WEEK:
			ret = wim.getChangesPerWeek();
			break;
		case COLUMN_MAX_INVENTORY:
			ret = wim.getMaxInventory();
			break;
		case COLUMN_CIRC_INVENTORY:
			ret = wim.getCircInventory();
			break;
		case COLUMN_PREV_CHANGES_PER_WEEK:
			ret = wim.getPrevChangesPerWeek();
			break;
		case COLUMN_PREV_MAX_INVENTORY:
			ret = wim.getPrevMaxInventory();
			break;
		case COLUMN_PREV_CIRC_INVENTORY:
			ret = wim.getPrevCircInventory();
			break;
		case COLUMN_CREATION_TIMESTAMP:
			ret = wim.getCreationTimestamp();
			break;
		case COLUMN_CREATION_SYSTEM_USER:
			// The stored ID is resolved to a user name through the server proxy each time this
			// cell is read. That is why this column keeps the String class.
			ret = ProxyAppServer.getInstance().getSysUserName(wim.getCreationSystemUserID());
			break;
		case COLUMN_BILLING_TYPE:
			ret = wim.getBillingType();
			break;
		case COLUMN_SYSTEM_USER:
			ret = ProxyAppServer.getInstance().getSysUserName(wim.getSystemUserID());
			break;
		case COLUMN_TIMESTAMP:
			ret = wim.getTimestamp();
			break;
		case COLUMN_TEMPORARY_RENT_STOP:
			ret = wim.getTemporaryRentStop();
			break;
		case COLUMN_WEEKLY_RENT_CHANGE:
			// A zero is shown as an empty cell. For example, a weekly rent change of 0 yields
			// null, while 2.5 yields a boxed 2.5.
			ret = wim.getWeeklyRentChange() != 0?wim.getWeeklyRentChange():null;
			break;
		case COLUMN_CONTROL_MAXINVENTORY:
			// As with the weekly rent change, a control maximum of 0 becomes null so the cell
			// stays blank.
			ret = wim.getControlMaxInventory() != 0?wim.getControlMaxInventory():null;
			break;
		case COLUMN_CONTROL_CIRCINVENTORYPERC:
			// A zero percentage gives null. Any other value goes through ABSNumberUtils.roundUp
			// and is boxed as a Long.
			ret = wim.getControlCircInventoryPerc() != 0?Long.valueOf(ABSNumberUtils.roundUp(wim.getControlCircInventoryPerc())):null;
			break;
		case COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED:
			ret = wim.getGarmentsFlaggedForWICRag();
		}
		return ret;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Columns not named below are always shown.
		boolean ret = true;
		switch (columnIndex) {
		case WearerInventoryMovementsTableModel.COLUMN_BILLING_TYPE:
		case WearerInventoryMovementsTableModel.COLUMN_TEMPORARY_RENT_STOP:
			// Both billing columns depend on the RENTBM1CPWMAX module. The server proxy is asked
			// again on every call.
			ret = ProxyAppServer.getInstance().hasModule(ABSModules.RENTBM1CPWMAX);
			break;
		case WearerInventoryMovementsTableModel.COLUMN_WEEKLY_RENT_CHANGE:
		case WearerInventoryMovementsTableModel.COLUMN_CONTROL_MAXINVENTORY:
		case WearerInventoryMovementsTableModel.COLUMN_CONTROL_CIRCINVENTORYPERC:
		case WearerInventoryMovementsTableModel.COLUMN_GARMENTS_FLAGGED_FOR_WIC_RAGGED:
			// The four inventory control columns appear only when the WEARERINVENTORYCONTROL
			// module is present.
			ret = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);
			break;
		}
		return ret;
	}
	
	/**
	 * Option group for the temporary rent stop column, offering two options whose labels come from
	 * the rbStart and rbEnd keys.
	 */
	public static class TemporaryRentStopRBBtnGroup extends ABSRBBtnGroupModel {

		/**
		 * Field initializers run before the constructor body, so res is already set when the
		 * constructor reads the labels.
		 */
		private ABSResourceBundle res = ABSResourceBundle.getBundle("WearerInventoryMovements_Res");
		
		public TemporaryRentStopRBBtnGroup() {
			configureABSRBBtnGroup(true, new String[] { res.getString("rbStart"), res.getString("rbEnd") });
		}

	}
}
