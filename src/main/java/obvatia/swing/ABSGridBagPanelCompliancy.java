package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class ABSGridBagPanelCompliancy extends ABSGridBagPanel {
	public ABSGridBagPanelCompliancy(DTODialogInfo dialogInfo, String name) {
	}
}
