/*
 * Shows budget units as a read-only four-column table of code, description in the current
 * language, the name of the user who saved the unit, and its timestamp. Each getter casts the
 * inherited row object to BudgetUnit and picks the field by column index. getColumnName,
 * getColumnClass and getColumnProperty follow the same index order, so adding a column needs a
 * matching case in each switch.
 */
package obvatia.models.garment;

import obvatia.bl.garment.BudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BudgetUnitTableModel extends ABSPOTableModel{
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetUnit_Res");
	

		public BudgetUnitTableModel()
		{
		
		}
		public Object getValueAt(int row,int col)
		{
			BudgetUnit budgetunit = (BudgetUnit)getObjectAt(row);
			switch (col)
			{
			case 0: return budgetunit.getCode();
			
			// A unit with no description in the current language shows an empty string rather than
			// null.
			case 1: return budgetunit.getDescription(ABSSettings.getCurrentLanguage())!=null
					?budgetunit.getDescription(ABSSettings.getCurrentLanguage()).getDescription():"";
			// Looks up the user name through the application server proxy on every call for this
			// cell.
			case 2: return ProxyAppServer.getInstance().getSysUserName(budgetunit.getSystemUserID());
			case 3: return budgetunit.getTimestamp();
			default:
				return null;
			}
		}
		/**
		 * Only column 0 writes back, but isCellEditable returns false for every cell.
		 */
		public void setValueAt(Object value,int row,int col)
		{
			BudgetUnit budgetunit = (BudgetUnit)getObjectAt(row);
			switch (col)
			{
			case 0: budgetunit.setCode((String)value);break;
			
			}
		}
		public boolean isCellEditable(int row,int col)
		{
			return false;
		}
		public int getColumnCount() { return 4; }
		public String getColumnName(int col) {
			switch(col)
			{
			case 0: return res.getString("lblCode");
			case 1:  return res.getString("lblDescription");
			case 2:  return res.getString("lblSystemUser");
			case 3:  return res.getString("lblTimestamp");
			default:
				return "";
			}
		}
		public Class getColumnClass(int col)
		{
			switch (col)
			{
			case 0: return String.class;
			
			case 1: return String.class;
			
			case 2: return String.class;
			
			case 3: return java.sql.Timestamp.class;
			default:
				return String.class;
			}
		}
		public String getColumnProperty(int col)
		{
			switch (col)
			{
			case 0: return "CODE";
			
			case 1: return "DESCRIPTION";
			
			case 2: return "SYSTEMUSER";
			
			case 3: return "TIMESTAMP";
			
			default:
				return null;
			}
		}
		
		
	}
