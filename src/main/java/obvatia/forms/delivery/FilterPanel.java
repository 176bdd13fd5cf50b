package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import javax.swing.JPanel;

// SKELETON
public class FilterPanel extends JPanel {
	public FilterPanel(DTODialogInfo dialogInfo, SortBatchControlTableDetail table) throws Exception {
		
	}
}
