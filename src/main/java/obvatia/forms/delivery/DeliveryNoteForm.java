package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryPanel;
import java.awt.Frame;

// SKELETON
public class DeliveryNoteForm extends JDataEntryPanel {
	public DeliveryNoteForm(DTODialogInfo dialogInfo, Frame f) throws Exception {
		super(dialogInfo, 0, f, "", 0);
	}
}
