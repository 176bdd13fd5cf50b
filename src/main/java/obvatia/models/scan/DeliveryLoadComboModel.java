/*
 * Lists delivery loads by their code in a single column, for use as a combo list. The header text
 * is read from the delivery lot bundle loaded in the constructor.
 */
package obvatia.models.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.DeliveryLoad;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class DeliveryLoadComboModel extends ABSCodeDescriptionTableModel{

	private ABSResourceBundle  res;
	public DeliveryLoadComboModel () {
		this.res = ABSResourceBundle.getBundle("OutscanDeliveryLotForm_Res");
	}
	
	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int col) {
		String string;
		switch ( col ) {
		case 0: string = res.getString("lblLotNumber"); break;
		default: string = null; 
		}
		return string;
	}
	
	public Object getValueAt( int row, int col ) {
		PersistentObject objectAt = (PersistentObject)this.getObjectAt(row);
		// The row equal to the inherited nullValue entry gives null before the cast to
		// DeliveryLoad, so that entry shows as blank.
		if (objectAt.equals(nullValue)) {
			return null;
		}
		DeliveryLoad dl = (DeliveryLoad) getObjectAt( row );
		String code;
		switch ( col ) {	
			case 0: code = dl.getCode(); break;
			default: code = null;
		}
		return code;		
	}
	
}
