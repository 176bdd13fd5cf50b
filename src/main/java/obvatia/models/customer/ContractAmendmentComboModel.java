/*
 * Code/description model over ContractAmendmentType objects, with code in column 0 and description
 * in column 1.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractAmendmentType;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ContractAmendmentComboModel extends ABSCodeDescriptionTableModel {

	public Object getValueAt(int row, int col) {
	    Object value = null;
	    switch (col) {
	    case 0:
	        value = ((ContractAmendmentType)this.getObjectAt(row)).getCode();
	        break;
	    case 1:
	        // The description is read without a language argument.
	        value = ((ContractAmendmentType)this.getObjectAt(row)).getDescription();
	        break;
	    }
	    return value;
	}
}
