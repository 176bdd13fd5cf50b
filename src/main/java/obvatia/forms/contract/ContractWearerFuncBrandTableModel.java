/*
 * Table model that shows one row per contract wearer function brand child in four columns: code,
 * description, name of the system user and timestamp. Headers come from the ContractBrand_Res
 * bundle, and getValueAtColumn reads each cell from the child object passed in by the base model.
 */
package obvatia.forms.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractWearerFuncBrand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * A TableModel that displays information about the Wearer Function-Brand available( or selected) for a contract
 *
 */
public class ContractWearerFuncBrandTableModel extends ABSPOChildTableModel {
	private transient ABSResourceBundle res;

	/**
	 * Creates ContractWearerFuncBrandTableModel instance 
	 */
	public ContractWearerFuncBrandTableModel() {
		super();
		res=ABSResourceBundle.getBundle("ContractBrand_Res");
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
	    return 4;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		 String string ="";
		 // Any index outside 0 to 3 falls through the switch and gets an empty header.
		 switch(columnIndex){
		 case 0:
			 string=res.getString("colCode");
			 break;
		 case 1:
			 string=res.getString("colDescription");
			 break;
		 case 2:
			 string=res.getString("colSystemUser");
			 break;
		 case 3:
			 string=res.getString("colTimestamp");
			 break;
		 }
	    return string;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	protected Object getValueAtColumn(IPOChild poChild, int columnIndex) {
		ContractWearerFuncBrand contractWearerFuncBrand=(ContractWearerFuncBrand)poChild;
		Object code=null;
		// Any index outside 0 to 3 returns null.
		switch(columnIndex){
		case 0:
			code=contractWearerFuncBrand.getCode();
			break;
		case 1:
			code=contractWearerFuncBrand.getDescription();
			break;
		case 2:
			// The user ID is turned into a name by a call through the server proxy each time this
			// cell is read.
			code=ProxyAppServer.getInstance().getSysUserName(contractWearerFuncBrand.getSystemUserID());
			break;
		case 3:
			code=contractWearerFuncBrand.getTimestamp();
			break;
		}
	    return code;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		// Column 3 reports Timestamp so renderers and sorters chosen by column class treat it as a
		// date-time value. Every other column uses the superclass answer.
		if (columnIndex==3) return Timestamp.class;
		return super.getColumnClass(columnIndex);
	}
	
}
