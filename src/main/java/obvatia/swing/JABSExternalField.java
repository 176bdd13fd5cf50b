package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JComponent;

public class JABSExternalField extends JComponent {
	public JABSExternalField(DTODialogInfo dialogInfo) {
	}
}
