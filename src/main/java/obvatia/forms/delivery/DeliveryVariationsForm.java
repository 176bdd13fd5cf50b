package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryPanel;
import java.awt.Frame;

// SKELETON
public class DeliveryVariationsForm extends JDataEntryPanel {
	public DeliveryVariationsForm(DTODialogInfo dialogInfo, int accessLevel, Frame f) throws Exception {
		super(dialogInfo, accessLevel, f, "", 0);
	}
}
