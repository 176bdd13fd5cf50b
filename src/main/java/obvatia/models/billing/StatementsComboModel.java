package obvatia.models.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.swing.table.ABSPOTableModel;

/**
 * Single-column model listing invoice numbers, with a fixed, non-localized header.
 */
public class StatementsComboModel extends ABSPOTableModel {

	/** This <code>getColumnCount</code> method simply returns the data model width.*/

	public int getColumnCount() {
		return 1;
	}

	/** This <code>getValueAt</code> method is overritten to detect which table colum must be returned.*/

	public Object getValueAt(int row, int col) {
		InvoiceHeader rslt = (InvoiceHeader) getObjectAt(row);
		switch (col) {
			case 0 : //aidch
				return rslt.getInvoiceNumber();
		}

		return null;
	}

	/** This <code>getColumnName</code> method returns the title of each column at the specified index.*/

	public String getColumnName(int col) {
		switch (col) {
			case 0 : //aidch
				return ("Statement#");
		}

		return ("");
	}
}
