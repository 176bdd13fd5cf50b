/*
 * Single-column list of three localized loss charge trigger labels.
 */
package obvatia.models.billing;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class LossChargeTriggerComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("LossGraceScheme_Res");
	
	public LossChargeTriggerComboModel(ArrayList<String> values) {
		super(values);
		// The labels are appended to the caller's list after it is passed to the superclass, so
		// the caller's list also holds them, after any entries already in it.
		values.add(res.getString("lblNotReturned2"));
		values.add(res.getString("lblNotScanned"));
		values.add(res.getString("lblNotReturnedDelivery"));
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			// Each row object is the label string itself.
			return getObjectAt(rowIndex);

		default:
			return null;                

		}
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblLossChargeTrigger");

		default:
			return "";
		}
	}

	public Class getColumnClass(int col) {
		return String.class;
	}
      
}
