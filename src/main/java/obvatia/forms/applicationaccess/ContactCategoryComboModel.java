/*
 * Serves contact categories to the combo box as two columns, the code and the description in the
 * application's current language.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

/********************************************************************************
 * @class ContactCategoryComboModel
 * @extends ABSCodeDescriptionTableModel
 * @description TableModel for the Contact Category ComboBox
 *******************************************************************************/
public class ContactCategoryComboModel extends ABSCodeDescriptionTableModel {

	public ContactCategoryComboModel(List<ContactCategory> data) {
		super(data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			// Column 0 is the code. Column 1 is the description for
			// ABSSettings.getCurrentLanguage().
			return ((ContactCategory) getObjectAt(row)).getCode();
		case 1:
			try {
				return ((ContactCategory) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage())
						.getDescription();
			} catch (NullPointerException e) {
			}
                }
		return null;
	}
}
