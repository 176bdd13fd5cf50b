/*
 * Text cell editor: the factory makes a JABSStringTextField sized by noDigits and marks it for use
 * in a custom control, and the field's text goes back to the table unchanged.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSStringTextField;

public class StringCellEditor extends ABSDefaultCellEditor {

	private JABSStringTextField stringTextField;

	private StringCellEditor(final JABSStringTextField stringTextField) {
		super(stringTextField);
		this.stringTextField = stringTextField;
	}

	public static StringCellEditor createStringCellEditor(int noDigits) {
		JABSStringTextField txtField = new JABSStringTextField(noDigits);
		txtField.setUsedInCustomControl(true);
		return new StringCellEditor(txtField);
	}

	public Object getCellEditorValue() {
		return stringTextField.getText();
	}
}
