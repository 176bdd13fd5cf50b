/*
 * Renders footer cells of the multi-read batch contents table as new JLabels, asking that table's
 * model for a footer value for each column. The column index is converted from view to model
 * before the lookup. The font is a Japanese-capable one when FontForJapanese says the text needs
 * it, and otherwise the default font from the table dimensions.
 */
package obvatia.forms.scan;

import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class MultiReadTableFooterRenderer extends DefaultTableCellRenderer {

	private final MultiReadBatchContentsTable multiReadBatchContentsTable;

	MultiReadTableFooterRenderer(MultiReadBatchContentsTable multiReadBatchContentsTable) {
		this.multiReadBatchContentsTable = multiReadBatchContentsTable;
	}

	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int rowIndex, int vColIndex) {
		JLabel lbl = new JLabel();

		try {
			// The view column is mapped to its model index so footer values follow reordered
			// columns. Any failure goes to ExceptionHandler and leaves the label text empty.
			lbl.setText(
					"" + multiReadBatchContentsTable.getTableModel().getColumnFooterValue(table.convertColumnIndexToModel(vColIndex)));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		setLabelFont(lbl, TableDimensionsFactory.getTableDimensions().getDefaultFont());

		// The empty border adds a 5-pixel right inset inside the etched frame, which keeps
		// right-aligned values off the edge.
		lbl.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(0, 0, 0, 5)));
		// Only view column 0 keeps the label's default alignment, and every other footer cell is
		// right-aligned.
		if (vColIndex != 0)
			lbl.setHorizontalAlignment(RIGHT);

		return lbl;
	}

	private static void setLabelFont(JLabel label, Font labelFont) {
		FontForJapanese jpFont = new FontForJapanese();
		// A null label text is checked as an empty string.
		if (jpFont.shouldUseJapaneseFont(label.getText() != null ? label.getText() : "")) {
			label.setFont(jpFont.getFontForJapanese());
		} else {
			label.setFont(labelFont);
		}
	}
}
