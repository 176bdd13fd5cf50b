package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JPanel;

public class ABSDeliveryScheme extends JPanel {

	public ABSDeliveryScheme(DTODialogInfo dialogInfo, boolean readOnly) {
	}
}
