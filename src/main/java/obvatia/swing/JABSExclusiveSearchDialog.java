package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JFrame;

public class JABSExclusiveSearchDialog<T extends PersistentObject> extends JABSSearchDialog {
	public JABSExclusiveSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
		super(dialogInfo, searchField, frame);
	}
}
