package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JPanel;

public class JImagePanel extends JPanel {
	public JImagePanel(DTODialogInfo dialogInfo, String s, JABSPresentationObject po, boolean b) {
	}
}
