/*
 * Cell editor on a JABSNumberOrStarTextField, created by one factory that gives the field's digit
 * count. The raw text goes back to the table as a String without conversion.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSNumberOrStarTextField;

public class NumberOrStarCellEditor extends ABSDefaultCellEditor {

	private JABSNumberOrStarTextField numberOrStarTextField;
	
	private NumberOrStarCellEditor(final JABSNumberOrStarTextField numberOrStarTextField) {
		super(numberOrStarTextField);
		this.numberOrStarTextField = numberOrStarTextField;
	}
	
	public static NumberOrStarCellEditor createStringCellEditor(int noDigits) {
		JABSNumberOrStarTextField txtField = new JABSNumberOrStarTextField(noDigits);
		txtField.setUsedInCustomControl(true);
		return new NumberOrStarCellEditor(txtField);
	}
	
	public Object getCellEditorValue() {
		return numberOrStarTextField.getText();
	}

}
