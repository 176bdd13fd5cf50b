/*
 * Header renderer for the touch-screen grids: centred text in the large font, painted with the
 * look and feel's table header colour and border.
 */
package obvatia.forms.ts.components;

import obvatia.forms.ts.TSUtils;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Column header of a touch screen grid: large font, centred, with the header look.
 */
public class TSTableHeaderRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public TSTableHeaderRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Selection and focus are passed as false, so a header never takes on the selected or
		// focused look of a body cell.
		Component c = super.getTableCellRendererComponent(table, value, false, false, row, column);
		c.setFont(TSUtils.LABEL_PREFFERED_FONT);
		// The colour and border are looked up in UIManager on each call, so they follow the
		// current look and feel.
		c.setBackground(UIManager.getColor("TableHeader.background"));
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return c;
	}
}
