package obvatia.forms.garment;

import obvatia.models.garment.WorkOrderAvailabilityRBBtnGroup;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the availability of a work order (line) as its text on a colour: available green,
 * partly available orange, not available red; not determined keeps the grid's colours.
 */
public class AvailabilityColorCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final transient WorkOrderAvailabilityRBBtnGroup availabilities = new WorkOrderAvailabilityRBBtnGroup();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// null or any non-number is taken as 0: not determined, no colour.
		int availability = value instanceof Number n ? n.intValue() : 0;
		Component c = super.getTableCellRendererComponent(table, availabilities.getOptionText(availability), isSelected, hasFocus, row, column);
		Color background = getAvailabilityColor(availability);
		// Selected cells keep the selection colours set by the superclass.
		if (background != null && !isSelected) {
			c.setBackground(background);
			c.setForeground(Color.WHITE);
		} else if (!isSelected) {
			// DefaultTableCellRenderer keeps a set background as its colour for unselected cells.
			// Without this reset, a coloured cell would colour the next undetermined cell too.
			c.setBackground(table.getBackground());
			c.setForeground(table.getForeground());
		}
		return c;
	}

	/** Colour of an availability (null: not determined). */
	public static Color getAvailabilityColor(int availability) {
		// Only 1, 2 and 3 have a colour. Any other value returns null.
		switch (availability) {
		case 1:
			return ABSStyleProperties.NEW_GREEN_COLOR;
		case 2:
			return ABSStyleProperties.NEW_CARROT_COLOR;
		case 3:
			return ABSStyleProperties.NEW_RED_COLOR;
		default:
			return null;
		}
	}
}
