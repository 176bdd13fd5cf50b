/*
 * Supplies the columns of a table of the container types allowed for a customer, with one row per
 * CustomerContainerType child. getValueAtColumn builds each cell, and headers come from the
 * AllowedContainerTypes_Res bundle. getColumnClass gives each column's type so the table knows how
 * to render it. The two weight columns, 4 and 5, are shown only when the application server
 * reports the linen module; that check is made once, when the model is created, and kept in
 * hasLinen.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerContainerType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerAllowedContainerTypesTableModel extends ABSPOChildTableModel {
	
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");
	/**
	 * Queried once when the model is created and not refreshed afterwards in this class, so
	 * isColumnSuposeToShow always answers from this stored value.
	 */
	private boolean hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);

	public int getColumnCount() {
		return 6;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerContainerType c = (CustomerContainerType) poChild;
		
		// The description in the current language is preferred; if there is none, or its text is
		// null, the container type's own plain description is used instead.
		DescriptionObject containerTypeDescription = c.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
		
		String containerTypeDescriptionString = null;
		
		if (containerTypeDescription != null) {
			containerTypeDescriptionString = containerTypeDescription.getDescription();
		}

		if (containerTypeDescriptionString == null) {
			containerTypeDescriptionString = c.getContainerType().getDescription();
		}

		switch (col) { // 0 code, 1 description
		case 0:
			return c.getContainerType().getCode();
		case 1:
			return containerTypeDescriptionString;
		case 2: 
			return ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
		case 3: 
			return c.getTimestamp();
		case 4: // dafault max.wight
			// A weight of zero counts as unset and shows as an empty string instead of 0, e.g. 0
			// gives "" and 12.5 gives 12.5; the same rule applies to the customer weight in column
			// 5.
			return (c.getContainerType().getMaxTheoreticalWeight() != 0 ? c.getContainerType().getMaxTheoreticalWeight() : ""); 
		case 5: // cust max.wight
			return (c.getMaxTheoreticalWeight() != 0 ? c.getMaxTheoreticalWeight() : ""); 

		}
		return null;
	}
	
	@Override
	public boolean isColumnSuposeToShow(int col) {
		// Columns 0 to 3 are always visible; only the default and customer weight columns depend
		// on the linen module.
		if (col != 4 && col != 5) {
			return true;
		}
		// check the linen module
		
		return hasLinen;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:	return res.getString("Code");
		case 1:	return res.getString("Description");
		case 2: return res.getString("System_User");
		case 3: return res.getString("Timestamp");
		case 4: return res.getString("lblDefaultMaxTheoreticalWeight");
		case 5: return res.getString("lblCustSpecMaxTheoWeight");
		}
		return "";
	}

	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return String.class;
		case 3: return Timestamp.class;
		case 4: return Double.class;
		case 5: return Double.class;
		}
		
		return null;
	}
}
