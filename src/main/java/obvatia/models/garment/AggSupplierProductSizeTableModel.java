/*
 * Lists AggSupplierProductSize rows as two text columns, the size code and its description in the
 * current language, with headers taken from the ModelsPerSupplier_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.product.AggSupplierProductSize;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class AggSupplierProductSizeTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Class getColumnClass(int col) {
		return String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		AggSupplierProductSize aggSupplierProductSize = (AggSupplierProductSize) this.getObjectAt(row);
		switch (col) {
			case 0:
				return aggSupplierProductSize.getSize().getCode();
			case 1:
				// If the size has no description in the current language the cell is blank; the
				// description is looked up twice per call.
				return aggSupplierProductSize.getSize().getDescription(ABSSettings.getCurrentLanguage()) != null ? aggSupplierProductSize
						.getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
		}
		// Indexes other than 0 and 1 give a null cell.
		return null;
	}

	@Override
	public String getColumnName(int col) {
		String text;
		switch (col) {
			case 0:
				text = res.getString("lblSupplierProductSize");
				break;
			case 1:
				text = res.getString("lblSupplierProductSizeDesc");
				break;
			default:
				// Unknown indexes get an empty header.
				text = "";
		}
		return text;
	}
}
