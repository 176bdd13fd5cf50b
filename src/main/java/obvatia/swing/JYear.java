package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JPanel;

public class JYear extends JPanel {
	public JYear(DTODialogInfo dialogInfo) {
	}
}
