/*
 * Decimal cell editor on a JABSRealTextField, built through chained factories that default
 * positive and allowNull to false. allowNull decides whether an empty cell stays null or is shown
 * and returned as a number. ABSDouble cell values also set how many decimals the field uses.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSDouble;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;

public class RealCellEditor extends ABSDefaultCellEditor {

	private JABSRealTextField numberTextField;
	private boolean allowNull;
	NumberFormat         formatter;

	private RealCellEditor(final JABSRealTextField numberTextField) {
		super(numberTextField);
		this.numberTextField = numberTextField;
	}
	public static RealCellEditor createRealCellEditor(int noDigits, int noDecimals) {
		return createRealCellEditor(noDigits,  noDecimals,false);
	}
	public static RealCellEditor createRealCellEditor(int noDigits,  int noDecimals,boolean positive) {
		return createRealCellEditor(noDigits,  noDecimals,positive,false);
		
	}
	public static RealCellEditor createRealCellEditor(int noDigits,  int noDecimals,boolean positive, boolean  allowNull_) {
		JABSRealTextField txtField = new JABSRealTextField(noDigits,noDecimals);
		txtField.setUsedInCustomControl(true);
		txtField.setPositive(positive);
		RealCellEditor editor = new RealCellEditor(txtField);
		editor.allowNull=allowNull_;
		return editor;
		
	}

	public Object getCellEditorValue() {
		// An unfilled field gives null only when allowNull is set. Otherwise the field's value is
		// returned.
		if (allowNull && !numberTextField.isFilled()) {
			return null;
		}
		return numberTextField.getValue();
	}
	
	public void setNoOfDecimals(int noOfDecimals){
		numberTextField.setFractionDigits(noOfDecimals);
	}
	
	public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
		// The value is set to 0.0 and then cleared, so a null cell is shown as empty rather than
		// as zero.
		if (value == null && allowNull) {
			numberTextField.setValue(0.0);
			numberTextField.clearField();
			numberTextField.setText(null);
		}
		
		else if (value == null) {
			// Without allowNull, a null cell is shown as 0.0.
			numberTextField.setValue(0.0);
		}
			else
	    if (value instanceof Double) {
			numberTextField.setValue((Double)value);
		}
			else
	    	
		if (value instanceof ABSDouble) {
			// The decimal count is set before the value so it shows with its own precision. The
			// field keeps that count for later cells. For a value of any other type no branch
			// runs, and the field keeps its previous content.
			setNoOfDecimals(((ABSDouble)value).getNoOfDecimals());
			numberTextField.setValue(((ABSDouble)value).getValue());
		}
			
		
		return editorComponent;
	}

	public void actionDestroy() {
		super.actionDestroy();
		numberTextField = null;
	}
	public JABSRealTextField getNumberTextField() {
		return numberTextField;
	}
	public boolean isAllowNull(){
		return allowNull;
		
	}

}
