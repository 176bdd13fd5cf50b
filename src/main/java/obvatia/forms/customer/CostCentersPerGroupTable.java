/*
 * Lists the cost centers that belong to one cost center group. The model exposes code,
 * description, system user and timestamp, but only the first two get view columns.
 * `setCostCenterGroupID` stores the group and clears the `populated` flag. While that flag stays
 * set, further `populate` calls do nothing, so rows are reloaded only after a group is set again.
 * `getCollection` fetches the cost centers for the stored group id from the customer manager. Rows
 * are never deleted from here: database deletion is off and `deleteRecord` is empty.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.CostCenter;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CostCentersPerGroupTable extends JABSTablePanel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("CostCenter_Res");
	/**
	 * Stays -1 until a group is set.
	 */
	private long costCenterGroupID = -1;
	private boolean populated = false;

	public CostCentersPerGroupTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), true, 96);
		setTitle(res.getString("titleCost_Centers"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(false);
		setParentPresentationObject(parentDataEntryForm);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CostCentersPerGroupTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Only model columns 0 and 1 are displayed, at widths 75 and 66.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 66));
		return tcm;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
	}

	public void setCostCenterGroupID(long costCenterGroupID) {
		// Setting any id, even the current one, makes the next `populate` reload.
		this.costCenterGroupID = costCenterGroupID;
		populated = false;
	}

	@Override
	public void populate() {
		if (populated)
			return;
		// The flag is set only once the base `populate` has returned.
		super.populate();
		populated = true;
	}

	@Override
	public List<CostCenter> getCollection(SelectionCriteria conditions) throws Exception {
		// If no group has been set yet, -1 is passed.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCostCentersPerGroup(costCenterGroupID);
	}

	public class CostCentersPerGroupTableModel extends ABSPOTableModel {

		public CostCentersPerGroupTableModel() {
			super();
		}
		
		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int col) {
			// Loads the bundle again if the field is null.
			if (CostCentersPerGroupTable.this.res == null)
				CostCentersPerGroupTable.this.res = ABSResourceBundle.getBundle("CostCenter_Res");
			switch (col) {
            	case 0:
            		return CostCentersPerGroupTable.this.res.getString("lblCode");
                case 1:
                	return CostCentersPerGroupTable.this.res.getString("lblDescription");
                case 2:
                	return CostCentersPerGroupTable.this.res.getString("colSystemUser");
                case 3:
                	return CostCentersPerGroupTable.this.res.getString("colTimestamp");
            }
			return "";
		}

		@Override
		public Object getValueAt(int row, int col) {
			CostCenter cc = (CostCenter) getObjectAt(row);
			try {
				switch (col) {
	            	case 0:
	                	// The code is wrapped in `StringAsNumber`. The user name is looked up
	                	// through the proxy on each call for column 2. A `NullPointerException` in
	                	// any column, such as from a missing row object, yields null.
	                	return new StringAsNumber(cc.getCode());
	                case 1:
	                	return cc.getDescription();
	                case 2:
	                	return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
	                case 3:
	                	return cc.getTimestamp();
				}
			} catch (NullPointerException e) {
				return null;
			}
			return null;
		}
	}
}
