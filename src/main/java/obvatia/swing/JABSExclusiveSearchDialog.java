package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JFrame;

/**
 * Search dialog of a JABSExclusiveSearchField: its results are objects of one class.
 */
public class JABSExclusiveSearchDialog<T extends PersistentObject> extends JABSSearchDialog {

	private static final long serialVersionUID = 1L;

	public JABSExclusiveSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
		// T only types the dialog to match its field; at run time it is erased.
		super(dialogInfo, searchField, frame);
	}
}
