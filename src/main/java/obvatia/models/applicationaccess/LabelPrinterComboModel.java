/*
 * Supplies each LabelPrinter row's code as column 0 and its description as column 1 of a
 * code/description model; other columns return null.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class LabelPrinterComboModel extends ABSCodeDescriptionTableModel {

	@Override
	public Object getValueAt(int row, int col) {

		switch (col) {
		case 0:
			return ((LabelPrinter) getObjectAt(row)).getCode();
		case 1:
			return ((LabelPrinter) getObjectAt(row)).getDescription();
		default:
			return null;
		}
	}

}
