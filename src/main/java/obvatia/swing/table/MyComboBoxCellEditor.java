/*
 * Table cell editor around a JABSComboBox, with an EditorDelegate that moves values between the
 * cell and the combo. The delegate is registered as the combo's action listener, so choosing an
 * item triggers the delegate's inherited actionPerformed, which ends editing in DefaultCellEditor.
 */
package obvatia.swing.table;

import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.JABSComboBox;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MyComboBoxCellEditor extends ABSDefaultCellEditor {
	
	private static final Logger logger=LogManager.getLogger();
	private JABSComboBox cmbField;
	/**
	 * When true, the combo grabs the focus each time shouldSelectCell is called.
	 */
	private boolean shouldGrabFocus;

	public MyComboBoxCellEditor(final JABSComboBox cmbField) {
		this(cmbField,false);
	}
	public MyComboBoxCellEditor(final JABSComboBox cmbField, boolean shouldGrabTheFocus) {
		super(cmbField);
		
		this.shouldGrabFocus = shouldGrabTheFocus;
		this.editorComponent = cmbField;
		this.cmbField = cmbField;
		cmbField.setBorder(UIManager.getBorder("ABSDefaultCellEditor.border"));
		this.cmbField.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");

		delegate = new DefaultCellEditor.EditorDelegate() {
			public void setValue(Object value) {
				try {
					cmbField.setSelectedItem(value);
				}
				catch (Exception e) {
					// A failure to select the value is logged and not rethrown, so editing goes
					// on.
					logger.error("", e);
				}
			}

			public Object getCellEditorValue() {
				cmbField.getEditor().selectAll();
				return cmbField.getSelectedItem();
			}

			// Mouse drag events do not select the cell; every other event does.
			public boolean shouldSelectCell(EventObject anEvent) {
				if (shouldGrabFocus) {
					cmbField.grabFocus();
				}
				if(anEvent instanceof MouseEvent) {
					MouseEvent e = (MouseEvent)anEvent;
					return e.getID() != MouseEvent.MOUSE_DRAGGED;
				}
				return true;
			}
		};

		cmbField.addActionListener(delegate);
	}
	
	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {
		// Sets the item directly rather than through the delegate, so exceptions here are not
		// caught.
		cmbField.setSelectedItem(value);
		return this.editorComponent;
	}

	/**
	 * Only this field changes. The delegate captured the constructor's parameter, and
	 * editorComponent still points to the original combo.
	 */
	public void setCmbField(JABSComboBox cmbField) {
		this.cmbField = cmbField;
	}
	
	public JABSComboBox getCmbField() {
		return cmbField;
	}
		
}
