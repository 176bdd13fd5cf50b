package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JPanel;

public class JABSDescriptionsGrid extends JPanel {
	public JABSDescriptionsGrid(DTODialogInfo dialogInfo) {
	}

	public JABSDescriptionsGrid(DTODialogInfo dialogInfo, int n) {
	}

	public JABSDescriptionsGrid(DTODialogInfo dialogInfo, boolean b) {
	}
}
