package obvatia.swing.plaf.basic;

import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;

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
		table = combo instanceof JABSComboBox absCombo ? absCombo.getTable() : null;
		if (table != null) {
			scroller.setViewportView(table);
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					int row = table.rowAtPoint(e.getPoint());
					if (row >= 0) {
						comboBox.setSelectedItem(((JABSComboBox) comboBox).getObjectAt(table.convertViewRowToModelRow(row)));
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
		if (table != null && comboBox instanceof JABSComboBox absCombo) {
			int modelRow = absCombo.getSelectedIndex() - (absCombo.getItemCount() - table.getRowCount());
			int viewRow = modelRow < 0 ? -1 : table.convertModelRowToViewRow(modelRow);
			if (viewRow >= 0) {
				table.setRowSelectionInterval(viewRow, viewRow);
			} else {
				table.clearSelection();
			}
		}
		super.show();
	}
}
