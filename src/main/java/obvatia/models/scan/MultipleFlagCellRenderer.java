/*
 * Renders a table cell that holds a collection by joining the codes of its Flag elements with ",
 * ". When the cell is not selected and showColor is set, the background is the first Flag's hex
 * colour.
 */
package obvatia.models.scan;

import obvatia.bl.garment.Flag;
import obvatia.util.ABSStringUtils;

import java.awt.Component;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the flags of a row (a collection of flags) by their codes, on the colour of the first flag
 * when colours are shown.
 */
public class MultipleFlagCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final boolean showColor;

	public MultipleFlagCellRenderer(boolean showColor) {
		this.showColor = showColor;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// A value that is not a collection gives an empty flag list, so it is shown as it is on
		// the table's background.
		Collection<?> flags = value instanceof Collection<?> c ? c : List.of();
		String text = flags.stream().filter(Flag.class::isInstance).map(f -> ((Flag) f).getCode()).collect(Collectors.joining(", "));
		super.getTableCellRendererComponent(table, value instanceof Collection ? text : value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection background that the superclass has set.
		if (!isSelected) {
			Flag first = (Flag) flags.stream().filter(Flag.class::isInstance).findFirst().orElse(null);
			setBackground(showColor && first != null && first.getColor() != null && !first.getColor().isEmpty()
					? ABSStringUtils.getColorFromHexaValue(first.getColor()) : table.getBackground());
		}
		return this;
	}
}
