/*
 * Table cell renderer that shows a contact person's name and paints the background of inactive
 * persons with the inactive colour.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.customer.ContactPerson;
import obvatia.swing.ABSSettings;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the contact person of a contact by name, highlighting an inactive contact person.
 */
public class ContactPersonCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		ContactPerson contactPerson = value instanceof ContactPerson person ? person : null;
		Component c = super.getTableCellRendererComponent(table, contactPerson == null ? "" : contactPerson.getName(), isSelected, hasFocus, row,
				col);
		if (!isSelected) {
			// DefaultTableCellRenderer keeps the last background it was given as its unselected
			// colour. Resetting the background on every unselected cell stops the inactive colour
			// from leaking into later rows. Selected cells keep the selection colours set by
			// super.
			c.setBackground(contactPerson != null && !contactPerson.isActive() ? ABSSettings.COLOR_INACTIVE : table.getBackground());
		}
		return c;
	}
}
