package obvatia.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Cell editor on one of the framework fields. An optional validator must accept the edited value
 * before editing stops.
 */
public class ABSDefaultCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;
	private transient ABSValidator validator;

	public ABSDefaultCellEditor(JTextField textField) {
		super(textField);
		// The border comes from the look and feel key. When the key is unset, getBorder gives null
		// and the field has no border.
		textField.setBorder(UIManager.getBorder("ABSDefaultCellEditor.border"));
	}

	public ABSDefaultCellEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	public ABSDefaultCellEditor(JComboBox comboBox) {
		super(comboBox);
	}

	public void setValidator(ABSValidator validator) {
		this.validator = validator;
	}

	@Override
	public boolean stopCellEditing() {
		// A rejected value keeps the editor open: false tells the table that editing goes on.
		if (validator != null && !validator.validateObject(getCellEditorValue())) {
			return false;
		}
		return super.stopCellEditing();
	}

	/** Drops the listeners of the editor component, when its table closes. */
	public void actionDestroy() {
		validator = null;
		// getCellEditorListeners returns an array, so removing listeners inside the loop does not
		// disturb it.
		for (javax.swing.event.CellEditorListener l : getCellEditorListeners()) {
			removeCellEditorListener(l);
		}
	}
}
