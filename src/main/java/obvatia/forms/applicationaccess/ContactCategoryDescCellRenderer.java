/*
 * Renders a ContactCategory cell as its description in the current language. Inactive categories
 * get the inactive colour, and active ones get the table's own background.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.customer.Language;
import obvatia.swing.ABSSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/********************************************************************************
 * @class ContactCategoryDescCellRenderer
 * @extends DefaultTableCellRenderer
 * @description Renders the contact category description, highlighting inactive ones
 *******************************************************************************/
public class ContactCategoryDescCellRenderer extends DefaultTableCellRenderer {

	public ContactCategoryDescCellRenderer() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// The category is read from the table at this row and column rather than from the value
		// argument. A null category shows an empty string.
		ContactCategory contactCategory = (ContactCategory) table.getValueAt(row, col);
		Language crtLanguage = ABSSettings.getCurrentLanguage();
		String description = "";
		if (contactCategory != null) description = contactCategory.getStringDescription(crtLanguage);
		// Using the table's background for active rows clears the inactive colour left on this
		// reused renderer by an earlier row.
		Color color = table.getBackground();
		if(contactCategory!=null && !contactCategory.isActive()) this.setBackground(ABSSettings.COLOR_INACTIVE);
		else this.setBackground(color);
		// The description string, not the category object, is passed on so the default renderer
		// shows text.
		return super.getTableCellRendererComponent(table, description, isSelected, hasFocus, row, col);
	}
}
