/*
 * Combo model listing bank institutions: column 0 shows each row's id code, column 1 its
 * description, and any other column yields null.
 */
package obvatia.models.billing;

import obvatia.bl.billing.BankInstitution;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class BankInstitutionComboModel extends ABSCodeDescriptionTableModel  {
	
	public Object getValueAt(int row, int col){
		String s = null;
		switch(col) {
			case 0: //code
				s = ((BankInstitution)getObjectAt(row)).getIdCode();
				break;
			case 1: //description
				s = ((BankInstitution)getObjectAt(row)).getDescription();
		}
		return s;
	}

}
