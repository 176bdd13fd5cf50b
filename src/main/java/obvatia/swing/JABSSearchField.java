package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class JABSSearchField extends JComboBox<Object> implements ABSDataEntryField {
	public JABSSearchField(DTODialogInfo dialogInfo) {
	}

	public class ABSSearchControlEditor extends BasicComboBoxEditor {
	}
}
