/*
 * Shows special charges in a two-column combo of code and description in the current language;
 * rows holding anything else, and columns past 1, give null.
 */
package obvatia.models.billing;

import obvatia.bl.billing.SpecialCharge;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/** Code and description (in the current language) of special charges. */
public class SpecialChargeComboModel extends ABSCodeDescriptionTableModel {

	@Override
	public Object getValueAt(int row, int col) {
		if (!(getObjectAt(row) instanceof SpecialCharge charge)) {
			return null;
		}
		return col == 0 ? charge.getCode() : col == 1 ? charge.getStringDescription(ABSSettings.getCurrentLanguage()) : null;
	}
}
