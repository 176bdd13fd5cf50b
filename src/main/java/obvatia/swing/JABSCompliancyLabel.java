package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JLabel;

public class JABSCompliancyLabel extends JLabel {
	public JABSCompliancyLabel(DTODialogInfo dialogInfo) {
	}

	public JABSCompliancyLabel(DTODialogInfo dialogInfo, String text) {
	}
}
