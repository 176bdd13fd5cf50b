/*
 * Edits a cell holding a numeric option value with a JABSOptionsComboBox. When editing starts, the
 * cell value selects the matching option, and the selected option is read back as the new cell
 * value.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSOptionsComboBox;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Editor of cells that hold an option value, chosen in a JABSOptionsComboBox.
 */
public class ComoBoxCellEditor extends ABSDefaultCellEditor {

	private static final long serialVersionUID = 1L;
	private final JABSOptionsComboBox comboBox;

	public ComoBoxCellEditor(JABSOptionsComboBox comboBox) {
		super(comboBox);
		this.comboBox = comboBox;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value instanceof Number n) {
			comboBox.setSelectedOption(n.intValue());
		} else {
			// Non-numeric values, null included, clear the selection instead of picking an option.
			comboBox.setSelectedItem(null);
		}
		return comboBox;
	}

	@Override
	public Object getCellEditorValue() {
		return comboBox.getSelectedOption();
	}
}
