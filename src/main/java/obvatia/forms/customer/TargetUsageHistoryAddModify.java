package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

public class TargetUsageHistoryAddModify extends JABSPresentationObject {

	public TargetUsageHistoryAddModify(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
