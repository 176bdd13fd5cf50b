/*
 * Code/description model over a supplied list of ContactPersonFunction objects. Column 0 is the
 * code and column 1 is the description in the current UI language.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ContactPersonFunction;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class ContactPersonFunctionComboModel extends
		ABSCodeDescriptionTableModel {

	public ContactPersonFunctionComboModel(
			List<ContactPersonFunction> functions) {
		super(functions);
	}

	public Object getValueAt(int row, int col) {
		Object value = null;
		switch (col) {
		case 0:
			value = ((ContactPersonFunction) this.getObjectAt(row)).getCode();
			break;
		case 1:
			// The description is resolved per language through ABSSettings, so the text follows
			// the current language setting.
			value = ((ContactPersonFunction) this.getObjectAt(row))
					.getDescription(ABSSettings.getCurrentLanguage());
			break;
		}
		return value;
	}
}
