/*
 * Lists a customer's weighing-category turnover-group definitions in five columns: code, localized
 * description, percentage, system user name and timestamp. The parent child-table model supplies
 * the rows, and a constraint added in the constructor compares rows by turnover group ID. Column
 * titles use the same bundle as the constraint's message but use keys without a numeric suffix.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerWeighingCategTogDef;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class CustomerWeighingCategTurnoverTableModel extends ABSPOChildTableModel {

	/**
	 * Starts as null and is loaded by getColumnName the first time a title is needed.
	 */
	ABSResourceBundle res;
	public CustomerWeighingCategTurnoverTableModel() {
		super();
		// The different-group constraint is registered at construction, so it applies before any
		// row is added.
		this.addTableModelConstraint(new MyTableModelConstraint());
	}
	public int getColumnCount() {
		return 5;
	}
	public String getColumnName(int col) {
		if ( res == null ) 
			res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res"); 
		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("Percentage");
		case 3:
			return res.getString("System_User");
		case 4:
			return res.getString("Timestamp");
		default:
			return null;
		}
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// Rows must be CustomerWeighingCategTogDef; the catch below handles only
		// NullPointerException.
		CustomerWeighingCategTogDef c = (CustomerWeighingCategTogDef)poChild;
		try {
			switch (col) {
			case 0:
				return c.getTurnoverGroup().getCode();
			case 1:
				return c.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 2:
				return c.getPercentage();
			case 3:
				return ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
			case 4:
				return c.getTimestamp();
			default:
				return null;
			}
		} catch(NullPointerException npe) {
			return null;
		}
	}
	
	private class MyTableModelConstraint implements IABSTableModelConstraint {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res"); 
		public MyTableModelConstraint() {
			super();
		}

		public boolean check(Object po1, Object po2) {
			CustomerWeighingCategTogDef cc1 = (CustomerWeighingCategTogDef)po1;
			CustomerWeighingCategTogDef cc2 = (CustomerWeighingCategTogDef)po2;

			// For example, group IDs 3 and 5 differ and return true, while 3 and 3 return false.
			if (cc1.getTurnoverGroup().getID() != cc2.getTurnoverGroup().getID())
				return true;

			return false;
		}

		public String getErrorMessage() {
			return res.getString("There_is_another_line");
		}
	}
}
