package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JDialog;

public class JABSYearDialog extends JDialog {
	public JABSYearDialog(DTODialogInfo dialogInfo, int n) {
	}
}
