package obvatia.swing.plaf.basic;

import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup of a JABSComboBox: the combo's rows in a table with one column per model column.
 */
public class ABSBasicComboPopup extends BasicComboPopup {

	private static final long serialVersionUID = 1L;
	private final JABSTable table;

	public ABSBasicComboPopup(JComboBox combo) {
		super(combo);
		// Only a JABSComboBox supplies a table; any other combo keeps the plain list popup.
		table = combo instanceof JABSComboBox absCombo ? absCombo.getTable() : null;
		if (table != null) {
			// like the list of a plain combo: a press in the popup keeps the focus (and the popup) on the combo
			table.setFocusable(false);
			// The table takes the place of the list inside the scroll pane.
			scroller.setViewportView(table);
			// Keeps the table's selection in step with the combo, whether the popup is open or
			// closed.
			combo.addItemListener(e -> selectComboRow());
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					int row = table.rowAtPoint(e.getPoint());
					if (row >= 0) {
						// Converts the view row to a model row because the table may be sorted.
						comboBox.setSelectedItem(((JABSComboBox) comboBox).getObjectAt(table.convertViewRowToModelRow(row)));
						// Closes the popup after a choice, as a plain combo list does.
						hide();
					}
				}
			});
		}
	}

	public JABSTable getTable() {
		return table;
	}

	/** Selects the combo's selected row in the table when the popup opens. */
	@Override
	public void show() {
		selectComboRow();
		super.show();
	}

	/** The table's row of the combo's selected entry is selected and shown. */
	private void selectComboRow() {
		if (table != null && comboBox instanceof JABSComboBox absCombo) {
			// Counts the combo's extra items as standing before the table rows. E.g. 11 items, 10
			// rows and index 3 give model row 2; index 0 gives -1, which clears the selection.
			int modelRow = absCombo.getSelectedIndex() - (absCombo.getItemCount() - table.getRowCount());
			int viewRow = modelRow < 0 ? -1 : table.convertModelRowToViewRow(modelRow);
			if (viewRow >= 0) {
				table.setRowSelectionInterval(viewRow, viewRow);
				table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
			} else {
				table.clearSelection();
			}
		}
	}

	/** At least as wide as the table's columns. */
	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		if (table != null) {
			// Adds the scroll bar width so that the vertical bar does not cover the last column.
			pw = Math.max(pw, table.getPreferredSize().width + scroller.getVerticalScrollBar().getPreferredSize().width + borderWidth());
		}
		return super.computePopupBounds(px, py, pw, ph);
	}

	/** Room for the table's header and up to maxRowCount of its rows. */
	@Override
	protected int getPopupHeightForRowCount(int maxRowCount) {
		if (table == null) {
			return super.getPopupHeightForRowCount(maxRowCount);
		}
		int header = table.getTableHeader() == null ? 0 : table.getTableHeader().getPreferredSize().height;
		// Leaves room for at least one row, even when the table is empty. E.g. maxRowCount 8, 3
		// rows of height 16: header + 48 + borders.
		return header + Math.max(1, Math.min(maxRowCount, table.getRowCount())) * table.getRowHeight() + borderWidth();
	}

	/** What the borders of the popup and its scroll pane take, on each axis. */
	private int borderWidth() {
		Insets popup = getInsets();
		Insets scroll = scroller.getInsets();
		// Takes the larger of the vertical and horizontal insets, so one value serves for both
		// width and height; 2 more pixels leave some slack.
		return Math.max(popup.top + popup.bottom, popup.left + popup.right) + Math.max(scroll.top + scroll.bottom, scroll.left + scroll.right) + 2;
	}
}
