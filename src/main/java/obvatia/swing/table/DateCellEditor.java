/*
 * Edits date cells with a JABSDateField. The cell value is loaded into the field when editing
 * starts, and the field's date is returned as the edited value.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSDateField;

import java.awt.Component;
import java.sql.Date;

import javax.swing.JTable;

/**
 * Editor of date cells on a JABSDateField.
 */
public class DateCellEditor extends ABSDefaultCellEditor {

	private static final long serialVersionUID = 1L;
	private final JABSDateField dateField;

	public DateCellEditor(JABSDateField dateField) {
		super(dateField);
		this.dateField = dateField;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Any java.util.Date is turned into a java.sql.Date with the same millisecond time; any
		// other value, null included, empties the field.
		dateField.setDate(value instanceof java.util.Date d ? new Date(d.getTime()) : null);
		return dateField;
	}

	@Override
	public Object getCellEditorValue() {
		return dateField.getDate();
	}
}
