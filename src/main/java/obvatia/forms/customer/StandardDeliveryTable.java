package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

import javax.swing.JFrame;

public class StandardDeliveryTable extends JABSTablePanel {

	public StandardDeliveryTable(DTODialogInfo dialogInfo, JFrame frame) {
		super(dialogInfo, true, 0);
	}
}
