package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class JABSSearchDialog extends JDialog {
	public JABSSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {
	}
}
