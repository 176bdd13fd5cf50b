package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

public class SDLPerPLPDPTable extends JABSTablePanel {

	public SDLPerPLPDPTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 0);
	}
}
