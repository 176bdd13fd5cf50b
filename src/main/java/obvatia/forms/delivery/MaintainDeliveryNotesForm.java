package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryPanel;
import java.awt.Frame;

// SKELETON
public class MaintainDeliveryNotesForm extends JDataEntryPanel {
	public MaintainDeliveryNotesForm(DTODialogInfo dialogInfo, int accessLevel, Frame f, boolean b, long l) throws Exception {
		super(dialogInfo, accessLevel, f, "", 0);
	}
}
