/*
 * Builds the editor for boolean cells around a JABSCheckBox centred in the cell; the private
 * constructor leaves the factory method as the only way to create one.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSCheckBox;

import javax.swing.SwingConstants;

/**
 * Editor of boolean cells: a centred check box.
 */
public class BooleanCellEditor extends ABSDefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private BooleanCellEditor(JABSCheckBox checkBox) {
		super(checkBox);
	}

	public static BooleanCellEditor createBooleanCellEditor() {
		JABSCheckBox checkBox = new JABSCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		return new BooleanCellEditor(checkBox);
	}
}
