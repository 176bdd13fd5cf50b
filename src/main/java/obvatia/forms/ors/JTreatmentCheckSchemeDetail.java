package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JTreatmentCheckSchemeDetail extends JABSPresentationObject {
	public JTreatmentCheckSchemeDetail(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
