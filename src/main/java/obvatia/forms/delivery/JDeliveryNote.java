package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSProcessListener;

// SKELETON
public class JDeliveryNote extends JABSPresentationObject implements ABSProcessListener {
	public JDeliveryNote(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
	}
	public void processStarted() {}
	public void processFinished() {}
}
