/*
 * Shows a client's rent adjustments as a read-only table with six columns: product code, product
 * description, size code, finishing method code, quantity and adjustment date. The value, header
 * and class methods use the same column order 0 to 5. Out-of-range indexes give a null value, an
 * empty header and String.class.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientRentAdjustment;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

@SuppressWarnings("rawtypes")
public class ClientRentTableModel extends ABSPOChildTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
	
	@Override
	protected Object getValueAtColumn(IPOChild po, int col) {
		// Each child row is cast to ClientRentAdjustment; size and finishing method are shown by
		// their codes only.
		ClientRentAdjustment rentAdj =(ClientRentAdjustment) po;
		
		switch (col){
		case 0: {
			return rentAdj.getProduct().getCode();
		}
		  case 1: {
			return rentAdj.getProduct().getDescription();
		}
		    case 2: {
			return rentAdj.getSizeDefinition().getCode();
		}
		    case 3: {
			return rentAdj.getFinishingMethod().getCode();
		}
		    case 4: {
			return rentAdj.getQuantity();
		}
		  case 5: {
			return rentAdj.getAdjustmentDate();
		}
		 default:{
				return null;
		}
	  }
	}
	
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
		switch (columnIndex){
		case 0:{
			return this.res.getString("clientRentTableProductLabel");
		}
		 case 1: {
			return this.res.getString("clientRentTableProductDescription");
		}
		 case 2: {
			return this.res.getString("clientRentTableSizeLabel");
		}
		case 3:{
			return this.res.getString("clientRentTableFinMethLabel");
		}
		case 4: {
			return this.res.getString("clientRentTableQtyLabel");
		}		
		 case 5: {
			return this.res.getString("clientRentTableProductDateLabel");
		}		
	default: {
			return "";
		}
	}
	}
	 @SuppressWarnings("unchecked")
	public Class getColumnClass(int columnIndex) {
		 switch (columnIndex){
		case 4:{
				return Integer.class;
		}
			case 5:{
				return Date.class;
		}
		default:{
				return String.class;
		}
		}
	}
}

