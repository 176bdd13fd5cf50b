package obvatia.swing.table;

import obvatia.swing.JABSTablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Amount renderer of a table panel's footer row: bold, in the footer colour of the column.
 */
public class FooterAmountCellRenderer extends AmountCellRenderer {

	private static final long serialVersionUID = 1L;
	private final JABSTablePanel tablePanel;

	public FooterAmountCellRenderer(JABSTablePanel tablePanel, int fractionDigits) {
		super(fractionDigits, true);
		this.tablePanel = tablePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		setFont(getFont().deriveFont(Font.BOLD));
		Color color = tablePanel.getFooterColumnColor(table.convertColumnIndexToModel(column));
		if (color != null) {
			setForeground(color);
		}
		return this;
	}
}
