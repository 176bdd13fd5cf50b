package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class PoolItemsClientTable extends JABSTablePanel {
	public PoolItemsClientTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
