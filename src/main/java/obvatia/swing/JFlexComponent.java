package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JPanel;

public class JFlexComponent extends JPanel {
	public JFlexComponent(DTODialogInfo dialogInfo, String name) {
	}
}
