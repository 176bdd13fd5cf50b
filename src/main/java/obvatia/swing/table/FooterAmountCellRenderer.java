package obvatia.swing.table;

import obvatia.swing.JABSTablePanel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Amount renderer of a table panel's footer row: bold (the footer table gives the colour).
 */
public class FooterAmountCellRenderer extends AmountCellRenderer {

	private static final long serialVersionUID = 1L;
	/** tablePanel: the panel whose footer the renderer draws. */
	public FooterAmountCellRenderer(JABSTablePanel tablePanel, int fractionDigits) {
		// Nullable, so a footer cell without a value shows empty rather than zero.
		super(fractionDigits, true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Selection and focus are passed as false, so a footer cell never looks selected or
		// focused.
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		// the footer table of the panel gives the column's colour
		setFont(getFont().deriveFont(Font.BOLD));
		return this;
	}
}
