package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.SelectionCriteria;

/**
 * The delivery scans not yet processed of one delivery: its product grids read the plant and business
 * unit filters of the delivery note screen it was opened from.
 */
public class JDeliveryScan extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private final transient SelectionCriteria parentSelections;

	/** parentSelections: the filters of the screen the delivery scans are opened from. */
	public JDeliveryScan(DTODialogInfo dialogInfo, SelectionCriteria parentSelections) {
		super(dialogInfo);
		this.parentSelections = parentSelections;
	}

	public SelectionCriteria getParentSelections() {
		return parentSelections;
	}
}
