/*
 * Serves contact causes to a combo box as two columns, the code and the description in the
 * application's current language.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactCause;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

/********************************************************************************
 * @class ContactCauseComboModel
 * @extends ABSCodeDescriptionTableModel
 * @description TableModel for the Contact Cause ComboBox
 *******************************************************************************/
public class ContactCauseComboModel extends ABSCodeDescriptionTableModel {

	public ContactCauseComboModel(List<ContactCause> data) {
		super(data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValueAt(int row, int col) {
		// Column 0 is the code. Column 1 is the localized description, and a NullPointerException
		// on a missing description yields null, as does any other column.
		switch (col) {
		case 0:
			return ((ContactCause) getObjectAt(row)).getCode();
		case 1:
			try {
				return ((ContactCause) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage())
						.getDescription();
			} catch (NullPointerException e) {
			}
		}
		return null;
	}
}
