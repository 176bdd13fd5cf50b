/*
 * Table model listing invoice jobs, with the code in column 0 and the description in column 1.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceJob;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class InvoiceJobComboModel extends ABSCodeDescriptionTableModel {

	/**
	 * Any column index other than 0 or 1 returns null.
	 */
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:	return ((InvoiceJob)getObjectAt(row)).getCode();
		case 1: return ((InvoiceJob)getObjectAt(row)).getDescription();
		}

		return null;
	}

}
