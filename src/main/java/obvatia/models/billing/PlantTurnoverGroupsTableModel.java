package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.billing.PlantTurnoverGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for PlantTurnoverGroups POs
 *
 */
@SuppressWarnings("unchecked")
public class PlantTurnoverGroupsTableModel extends ABSPOChildTableModel{
	
	ABSResourceBundle res;
	/* true if the system has commission module, otherwise false */
	private boolean commission;
	
	/**
	 * The commission check runs once here, so a module change only takes effect in a new model.
	 */
	public PlantTurnoverGroupsTableModel() {
		commission = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);
	}
	
	/** 
	 * Returns the po variable on column selected.
	 * @param po - the object of the row
	 * @param col - what column of the object
	 * @return value of that object and column
	 */
	public Object getValueAtColumn(IPOChild po, int col){
		PlantTurnoverGroup ptg = (PlantTurnoverGroup) po;
		switch(col){
		case 0:
			// The turnover group must be set on every row, since the code and the row ID read it
			// with no null check.
			return ptg.getTurnoverGroup().getCode();
			
		case 1:
			try{
				return ptg.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}catch(NullPointerException e){
				return "";
			}
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(ptg.getSystemUserID());
		case 3:
			return ptg.getTimestamp();
		case 4:
			return ptg.getCommissionPercentage();
		default:
			return null;
		}
	}
	
	public int getColumnCount() {
		return 5;
	}
	
	/**
	 * The commission column is shown only when the commission module is present.
	 */
	public boolean isColumnSuposeToShow(int col) {
		if (col == 4) {
			return commission;
		}
		return true;
	}

	/**
	 * Returns the column name as String.
	 * 
	 * @param col -
	 *            the column selected
	 * @return the column name as String
	 */
	public String getColumnName(int col) {
		if (res == null)
			res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
		String string;
		switch (col) {
		case 0:
			string = res.getString("lblCode");
			break;
		case 1:
			string = res.getString("lblDescription");
			break;
		case 2:
			string = res.getString("lblSystem_User");
			break;
		case 3:
			string = res.getString("lblTimestamp");
			break;
		case 4:
			string = res.getString("lblCommission_");
			break;
		default:
			string = "";
		}
		return string;
	}
	
	/**
	 * Returns the class of the column selected.
	 * @param col -
	 *            the column selected
	 * @return the class of the column selected
	 */
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
		case 0:
			c = String.class;
			break;
		case 1:
			c = String.class;
			break;
		case 2:
			c = String.class;
			break;
		case 3:
			c = Timestamp.class;
			break;
		case 4:
			c = Double.class;
			break;
		default:
			c = String.class;
		}
		return c;
	}
    
	public String getColumnProperty(int col) {
		return null;
	}

	@Override
	public long getRowID(int row) {
		return ((PlantTurnoverGroup)getObjectAt(row)).getTurnoverGroup().getID();
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		// Only the commission percentage can be edited; every other column is read-only.
		if (col == 4) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {
		PlantTurnoverGroup ptg = (PlantTurnoverGroup) getObjectAt(row);
		
		// A null value is ignored, so clearing the cell keeps the previous percentage.
		if (value == null) {return; }
		
		if (col == 4) {
			// The editor must supply a Double, which matches getColumnClass for column 4.
			ptg.setCommissionPercentage((Double)value);
			isAnythingEdited = true;
		} 
	}

}
