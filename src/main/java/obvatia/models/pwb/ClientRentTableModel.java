package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientRentAdjustment;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Read-only child table of rent adjustments, with 6 columns: product, description, size, finishing
 * method, quantity and date.
 */
@SuppressWarnings("rawtypes")
public class ClientRentTableModel extends ABSPOChildTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
	
	@Override
	protected Object getValueAtColumn(IPOChild po, int col) {
		ClientRentAdjustment rentAdj =(ClientRentAdjustment) po;
		Object code;
		
		switch (col){
		case 0: {
			code = rentAdj.getProduct().getCode();
			return code;
		}
		  case 1: {
			code = rentAdj.getProduct().getDescription();
			return code;
		}
		    case 2: {
			code = rentAdj.getSizeDefinition().getCode(); 
			return code;
		}
		    case 3: {
			code = rentAdj.getFinishingMethod().getCode();
			return code;
		}
		    case 4: {
			code = rentAdj.getQuantity();
			return code;
		}
		  case 5: {
			code = rentAdj.getAdjustmentDate();
			return code;
		}
		 default:{
				return null;
		}
	  }
	}
	
	/**
	 * Every cell is read-only, whatever the base class allows.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	@Override
	public int getColumnCount() {
	return 6;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		String string;
		switch (columnIndex){
		case 0:{
			string = this.res.getString("clientRentTableProductLabel");
			return string;
		}
		 case 1: {
			string = this.res.getString("clientRentTableProductDescription");
			return string;
		}
		 case 2: {
			string = this.res.getString("clientRentTableSizeLabel");
			return string;
		}
		case 3:{
			string = this.res.getString("clientRentTableFinMethLabel");
			return string;
		}
		case 4: {
			string = this.res.getString("clientRentTableQtyLabel");
			return string;
		}		
		 case 5: {
			string = this.res.getString("clientRentTableProductDateLabel");
			return string;
		}		
	default: {
			return "";
		}
	}
	}
	 /**
	  * Only quantity (Integer) and date are typed; every other column, including unknown indexes,
	  * reports String.
	  */
	 @SuppressWarnings("unchecked")
	public Class getColumnClass(int columnIndex) {
			Class c;
		 switch (columnIndex){
		case 4:{
				c = Integer.class;
				return c;
		}
			case 5:{
				c = Date.class;
				return c;
		}
		default:{
				c = String.class;
				return c;
		}
		}
	}
}
