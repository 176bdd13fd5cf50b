package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.garment.WorkOrderDialog;
import obvatia.swing.table.IABSTableModel;

/**
 * Dialog of the work order status control that opens the work order of a row. The form is
 * opened from the status control (startedFrom 2) on the given tab; the work order of the row and
 * the retrieve data option of the screen are kept for the form.
 */
public class WOSCWorkOrderDialog extends WorkOrderDialog {

	private static final long serialVersionUID = 1L;
	/** Where the work order status control opens work orders from. */
	public static final int STARTED_FROM_STATUS_CONTROL = 2;

	/**
	 * Transient, so the work order is null after the dialog is deserialized.
	 */
	private final transient WorkOrder currentWorkOrder;
	private final int retrieveDataOption;

	public WOSCWorkOrderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, int tabNo, WorkOrder currentWorkOrder,
			int retrieveDataOption) throws Exception {
		super(dialogInfo, accessLevel, tableModel, STARTED_FROM_STATUS_CONTROL, tabNo);
		// These are set only after super returns, so the WorkOrderDialog constructor would still
		// read null and 0 through the getters.
		this.currentWorkOrder = currentWorkOrder;
		this.retrieveDataOption = retrieveDataOption;
	}

	/** The work order of the row the dialog was opened on. */
	public WorkOrder getCurrentWorkOrder() {
		return currentWorkOrder;
	}

	/** Retrieve data option of the status control (2: the current business unit only). */
	public int getRetrieveDataOption() {
		return retrieveDataOption;
	}
}
