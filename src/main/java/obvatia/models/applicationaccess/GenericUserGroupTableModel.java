/*
 * Shows user groups linked to a parent object as four read-only columns: group name, description,
 * system user name and timestamp. The groups can belong to a user-defined report, a contract or a
 * workflow. getValueAtColumn reads all three child kinds through their common UserGroup type. The
 * two flag hooks override the base merge handling for workflow groups only. A workflow group
 * missing from the list is flagged 'D' and its parent is queued for merge. One that is back in the
 * list while still flagged 'D' is switched to 'U'.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.applicationaccess.UserGroupPerUserDefinedRpt;
import obvatia.bl.applicationaccess.UserGroupPerWorkflow;
import obvatia.bl.contract.ContractUserGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.List;

public class GenericUserGroupTableModel extends ABSPOChildTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("System_user");
		case 3:
			return res.getString("Timestamp1");
		default:
			return null;
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		default:
			return null;
		}
	}

	@Override
	public Object getValueAtColumn(IPOChild poChild, int col) {

		// Stays null for any child that is not one of the three listed group kinds, so such rows
		// show null in every column.
		UserGroup o = null;

		if (poChild instanceof UserGroupPerUserDefinedRpt) {
			o = (UserGroupPerUserDefinedRpt) poChild;
		} else if (poChild instanceof ContractUserGroup) {
			o = (ContractUserGroup) poChild;
		} else if (poChild instanceof UserGroupPerWorkflow) {
			o = (UserGroupPerWorkflow) poChild;
		}

		if (o == null)
			return null;

		switch (col) {
		case 0:
			return o.getGroupName();
		case 1:
			return o.getDescription();
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(o.getSystemUserID());
		case 3:
			return o.getTimestamp();
		default:
			return null;
		}
	}

	/**
	 * For UserGroupPerWorkflow objects - delete it specifically by flag
	 */
	@Override
	protected void setFlagWhenPoChildNOTInList(List mergeObjectList, PersistentObject po, IPOChild poChild) {

		// For other child kinds this override changes no flag and adds nothing to the merge list.
		if (poChild instanceof UserGroupPerWorkflow) {
			poChild.setDbFlag('D');
			mergeObjectList.add(po);
		}

	}

	/**
	 * For UserGroupPerWorkflow - set the deleted flag to update
	 */
	@Override
	protected void setFlagWhenPOChildInList(IPOChild poChild) {

		if (poChild instanceof UserGroupPerWorkflow) {
			if (poChild.getDbFlag() == 'D') {
				poChild.setDbFlag('U');
			}
		}

	}

}
