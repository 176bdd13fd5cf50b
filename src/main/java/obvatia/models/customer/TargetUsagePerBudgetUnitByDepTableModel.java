/*
 * Lists TargetUsagePerBudgetUnit records in twelve columns, identified by product, size definition
 * and finishing method. Target usage, start date and end date can be edited in the table.
 * Descriptions are read in the current UI language from ABSSettings, and the system user name is
 * resolved through the app server proxy. setValueAt writes an edit into the row's object and then
 * passes that object to updateObject. One column index must mean the same field in getValueAt,
 * getColumnName, getColumnClass, isCellEditable and setValueAt.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TargetUsagePerBudgetUnitByDepTableModel extends ABSPOTableModel {

	
	/**
	 * Transient, so the field is left out when the model is serialized.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");

	public TargetUsagePerBudgetUnitByDepTableModel() {
		super();
		res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
	}

	public int getColumnCount() {
		return 12;
	}

	/**
	 * Returns the description for the current language, or null when the object has none for that
	 * language.
	 */
	private String getDesc(PersistentObjectDesc po) {
		// Columns 1 to 3 go through this helper. Columns 7 and 8 show the raw codes of the same
		// size definition and finishing method.
		DescriptionObject dobj = po.getDescription(ABSSettings.getCurrentLanguage());
		return dobj == null ? null : dobj.getDescription();
	}
	
	public Object getValueAt(int row, int col) {
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit)getObjectAt(row);
		Object value = null;
		switch (col) {
		case 0: value = tubu.getProduct().getCode(); break;
		case 1: value = getDesc(tubu.getProduct()); break;
		case 2: value = getDesc(tubu.getSizeDefinition()); break;
		case 3: value = getDesc(tubu.getFinishingMethod()); break;
		case 4: value = tubu.getTargetUsage(); break;
		case 5: value = tubu.getStartDate(); break;
		case 6: value = tubu.getEndDate(); break;
		case 7: value = tubu.getSizeDefinition().getCode(); break;
		case 8: value = tubu.getFinishingMethod().getCode(); break;
		case 9: value = ProxyAppServer.getInstance().getSysUserName(tubu.getSystemUserID()); break;
		case 10: value = tubu.getTimestamp(); break;
		// A row with no web user shows an empty string, not null.
		case 11: value = tubu.getWebUser() != null ? tubu.getWebUser().getLoginName() : ""; break;
		}
		return value;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0 : return res.getString("colProductCode");		
		case 1 : return res.getString("colProductDesc");		
		case 2 : return res.getString("colSizeDefDesc");		
		case 3 : return res.getString("colFinisingMethodDesc");		
		case 4 : return res.getString("colTargetUsage");
		case 5 : return res.getString("colStartDate");
		case 6 : return res.getString("colEndDate");
		case 7 : return res.getString("colSizeDefCode");
		case 8 : return res.getString("colFinishingMethodCode");
		case 9 : return res.getString("colSystemUser");
		case 10: return res.getString("colTimestamp");
		case 11: return res.getString("colWebUser");
		}

		// An unknown column gets an empty header.
		return "";
	}

	public boolean isColumnSuposeToShow(int column) {
		return true;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 0 : return String.class;
		case 1 : return String.class;
		case 2 : return String.class;
		case 3 : return String.class;
		// Double matches the cast that setValueAt applies to the edited target usage.
		case 4 : return Double.class;
		case 5 : return Date.class;
		case 6 : return Date.class;
		case 7 : return String.class;
		case 8 : return String.class;
		case 9 : return String.class;
		case 10: return Timestamp.class;
		case 11: return String.class;
		}
		return String.class;
	}

	public String getColumnProperty(int col) {
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		// Only target usage (4), start date (5) and end date (6) accept edits.
		return col == 4 || col == 5 || col == 6;
	}

	public void setValueAt(Object value, int row, int col) {
		// the start date cannot be cleared
		if (value == null && col == 5) {
			return;
		}
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit)getObjectAt(row);
		switch (col) {
		case 4: 
			// Null or an empty string clears the target usage. Any other value must be a Double,
			// or the cast throws ClassCastException.
			if (value == null || "".equals(value)) {
				tubu.setTargetUsage(null);
			} else {
				tubu.setTargetUsage((Double)value); 
			}
			break;
		case 5: tubu.setStartDate((Date)value); break;
		case 6: 
			// an empty end date means open-ended
			if (value == null || "".equals(value)) {
				value = ABSDateUtils.getABSMaxDate();
			}
			// The value must be a java.sql.Date, or null/empty, which has already been replaced by
			// ABSDateUtils.getABSMaxDate() above.
			tubu.setEndDate((Date)value); break;
		}
		

		// This runs for every call that passes the start-date check, even for a column with no
		// case above. In that case the object is passed on unchanged.
		updateObject(row, tubu);
	}

}
