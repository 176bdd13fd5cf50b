package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSProcessListener;

// SKELETON
public class JContainerReg extends JABSPresentationObject implements ABSProcessListener {
	public JContainerReg(DTODialogInfo dialogInfo, boolean b) throws Exception {
		super(dialogInfo);
	}
	public void processStarted() {}
	public void processFinished() {}
}
