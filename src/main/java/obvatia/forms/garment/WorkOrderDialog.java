package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dialog that opens the work orders of a grid in the work order form (JWorkOrder). startedFrom
 * tells the form where it was opened from (see JWorkOrder); workOrderStatusControlTabNo is the
 * tab of the work order status control, when opened from there.
 */
public class WorkOrderDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;
	protected final transient Logger logger = LogManager.getLogger();
	/** Where the dialog was opened from (see JWorkOrder). */
	protected int startedFrom;
	/** The tab of the work order status control the dialog was opened from (-1: none). */
	protected int workOrderStatusControlTabNo = -1;

	public WorkOrderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, int startedFrom) throws Exception {
		// -1 means the dialog was not opened from a tab of the status control.
		this(dialogInfo, accessLevel, tableModel, startedFrom, -1);
	}

	public WorkOrderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, int startedFrom, int workOrderStatusControlTabNo)
			throws Exception {
		// The tab number field still holds 0 here, not -1, because field initializers run only
		// after super() returns.
		super(dialogInfo, accessLevel, tableModel, true);
		this.startedFrom = startedFrom;
		this.workOrderStatusControlTabNo = workOrderStatusControlTabNo;
		// the form was made while the dialog was being built: it learns now where it was opened from
		if (absPresentationObject instanceof JWorkOrder workOrder) {
			workOrder.setStartedFrom(startedFrom);
			workOrder.setWorkOrderStatusControlTabNo(workOrderStatusControlTabNo);
		}
		setTitleForm(ABSResourceBundle.getBundle("WorkOrder_Res").getString("titleWorkOrder"));
		// A fixed size of 900 by 700 pixels.
		setSize(900, 700);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// When this runs during the superclass constructor, both fields still hold 0. The
		// constructor passes the real values to the form afterwards.
		return new JWorkOrder(getDialogInfo(), startedFrom, workOrderStatusControlTabNo);
	}
}
