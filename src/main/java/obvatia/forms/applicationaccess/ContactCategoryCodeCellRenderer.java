package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.swing.ABSSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/********************************************************************************
 * @class ContactCategoryCodeCellRenderer
 * @extends DefaultTableCellRenderer
 * @description Renders the contact category code, highlighting inactive ones
 *******************************************************************************/
public class ContactCategoryCodeCellRenderer extends DefaultTableCellRenderer {

	public ContactCategoryCodeCellRenderer() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// The cell is drawn from the row object the table returns, not from the value passed in.
		ContactCategory contactCategory = (ContactCategory) table.getValueAt(row, col);
		String code = "";
		if (contactCategory != null) code = contactCategory.getCode();
		// A null background lets the default renderer use the table's own colour for active rows,
		// so a colour set for an earlier inactive row does not carry over.
		Color color = null;
		if(contactCategory!=null && !contactCategory.isActive()) this.setBackground(ABSSettings.COLOR_INACTIVE);
		else this.setBackground(color);
		// Passes the code string, or "" for a null category, to the default renderer.
		return super.getTableCellRendererComponent(table, code, isSelected, hasFocus, row, col);
	}
}
