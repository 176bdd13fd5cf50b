package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;
import java.awt.Frame;

// SKELETON
public class SortBatchControlTableDetail extends JABSTablePanel {
	public SortBatchControlTableDetail(DTODialogInfo dialogInfo, Frame f) throws Exception {
		super(dialogInfo, false, 0);
	}
}
