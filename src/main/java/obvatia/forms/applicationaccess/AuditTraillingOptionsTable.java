package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class AuditTraillingOptionsTable extends JABSTablePanel {
	public AuditTraillingOptionsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
