/*
 * Presents customer budget definitions as a read-only table of twelve columns, with one row per
 * object returned by getObjectAt. getValueAt turns each definition into display values: its dates,
 * the budget unit's code and localized description, a translated budget type, the current price,
 * the invoicing and reporting flags, and the last editing user with a timestamp. Header text and
 * the budget type labels come from the CustomerBudgetDefinition_Res bundle, which is loaded lazily
 * by whichever of getValueAt or getColumnName runs first. Every cell is reported as not editable.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CustomerBudgetDefinitionTableModel extends ABSPOTableModel {

	/**
	 * Not loaded in a field initializer, so both getValueAt and getColumnName check it for null
	 * before use.
	 */
	private ABSResourceBundle res;

	public Object getValueAt(int row, int col) {
		// Needed here as well as in getColumnName because column 5 reads labels from the bundle,
		// and a cell may be requested before any header.
		if (res == null ) {
			res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
		}		
		CustomerBudgetDefinition  customerbudgetdefinition = (CustomerBudgetDefinition)getObjectAt(row);
		switch (col) {
		case 0:
			return customerbudgetdefinition.getCode();
		case 1:
			return customerbudgetdefinition.getDescription();
		case 2:
			return customerbudgetdefinition.getStartDate();
		case 3:
			return customerbudgetdefinition.getEndDate();
		case 4:
			// A definition without a budget unit shows empty text in both unit columns, 4 and 9,
			// instead of failing on the null unit.
			return customerbudgetdefinition.getBudgetUnit() == null ? "" : customerbudgetdefinition.getBudgetUnit().getDescription(ABSSettings.getCurrentLanguage());
		case 5:
			// Budget type 0 is shown with the piece rate label; any other value, such as 1, falls
			// through to the fixed fee label.
			if(customerbudgetdefinition.getBudgetType() == 0) {
				return res.getString("lblPieceRate");
			}
			else {
				return res.getString("lblFixedFee");
			}
		case 6:
			// No current price gives an empty string; otherwise the price value is read from the
			// current price object.
			return customerbudgetdefinition.getCurrentPrice() == null ? "" : customerbudgetdefinition.getCurrentPrice().getPrice();
		case 7:
			return customerbudgetdefinition.isUsedForInvoicing();
		case 8:
			return customerbudgetdefinition.isUsedForReporting();
		case 9:
			return customerbudgetdefinition.getBudgetUnit()==null ? "" : customerbudgetdefinition.getBudgetUnit().getCode();
		case 10:
			// The system user ID is resolved to a name through the application server proxy on
			// every request for this cell.
			return ProxyAppServer.getInstance().getSysUserName(customerbudgetdefinition.getSystemUserID());
		case 11:
			return customerbudgetdefinition.getTimestamp();
		}
		return null;
	}

	public void setValueAt(Object value, int row, int col) {
		CustomerBudgetDefinition  customerbudgetdefinition = (CustomerBudgetDefinition)getObjectAt(row);

	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col) {
		if (res == null ) {
			res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
		}
		switch (col) {
		case 0:
			return res.getString("lblCode");
		case 1:			
			return res.getString("lblDescription");
		case 2:			
			return res.getString("lblStartDate");
		case 3:			
			return res.getString("lblEndDate");
		case 4:			
			return res.getString("lblBudgetUnitDesc");
		case 5:			
			return res.getString("lblBudgetType");
		case 6:			
			return res.getString("lblPrice");
		case 7:			
			return res.getString("lblInvoicing");
		case 8:			
			return res.getString("lblReporting");
		case 9:			
			return res.getString("lblBudgetUnitCode");
		case 10:
			return res.getString("lblSystemUser");
		case 11:
			return res.getString("lblTimestamp");
		}
		return "";
	}

	public Class getColumnClass(int col) {
		
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Date.class;
		case 3:		
			return Date.class;
		case 4:		
			return String.class;
		case 5:		
			return String.class;
		case 6:		
			return Double.class;
		case 7:		
			return Boolean.class;
		case 8:		
			return Boolean.class;
		case 9:		
			return String.class;
		case 10:	
			return String.class;
		case 11:	
			return Timestamp.class;
		}
		
		// Any column index outside 0 to 11 falls back to String.
		return String.class;
	}

	public String getColumnProperty(int col) {		
		return null;
	}

}
