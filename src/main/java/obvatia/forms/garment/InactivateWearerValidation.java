package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.customer.InactivateWearerDialog;
import obvatia.forms.customer.InactivateWearerDialog.Answer;
import obvatia.forms.customer.InactivateWearerDialog.CallingSource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * Check before a wearer (or a garment of him) is inactivated while work orders for him are still
 * open: the user chooses to inactivate only, to inactivate and cancel the work orders, or to
 * stop. Work orders in progress cannot be left open, picked work orders cannot be cancelled.
 */
public class InactivateWearerValidation {

	/**
	 * Never null: a null list from the caller becomes an empty one, so validate() needs no null
	 * check.
	 */
	private final List<WorkOrder> openWorkOrders;
	private final JFrame parentFrame;
	private final DTODialogInfo dialogInfo;
	private final CallingSource callingSource;
	private final int inactivateWeeksInFuture;
	private boolean cancelWorkOrders;

	public InactivateWearerValidation(List<WorkOrder> openWorkOrders, JFrame parentFrame, DTODialogInfo dialogInfo, CallingSource callingSource,
			int inactivateWeeksInFuture) {
		this.openWorkOrders = openWorkOrders == null ? new ArrayList<>() : openWorkOrders;
		this.parentFrame = parentFrame;
		this.dialogInfo = dialogInfo;
		this.callingSource = callingSource;
		this.inactivateWeeksInFuture = inactivateWeeksInFuture;
	}

	/** Whether the inactivation may go on; asks the user when work orders are open. */
	public boolean validate() {
		// Reset on every call, so an answer from an earlier call never carries over to a call that
		// asks nothing or is aborted.
		cancelWorkOrders = false;
		if (openWorkOrders.isEmpty()) {
			return true;
		}
		boolean inProgress = false;
		boolean picked = false;
		for (WorkOrder wo : openWorkOrders) {
			// A work order without a status gets the empty code, which matches none of the codes
			// below, so it never counts as in progress.
			String code = wo.getStatus() == null ? "" : wo.getStatus().getCode();
			inProgress |= "15".equals(code) || "20".equals(code) || "25".equals(code);
			picked |= wo.isWorkOrderPicked();
		}
		InactivateWearerDialog dialog = new InactivateWearerDialog(dialogInfo, parentFrame, callingSource, inProgress, picked,
				openWorkOrders.size(), inactivateWeeksInFuture);
		Answer answer = dialog.getAnswer();
		// A dialog closed without an answer stops the inactivation just like an explicit abort.
		if (answer == null || answer == Answer.ABORT) {
			return false;
		}
		cancelWorkOrders = answer == Answer.INACTIVATE_WEARER_AND_CANCEL_WORK_ORDERS;
		return true;
	}

	/** Whether the user chose to cancel the open work orders. */
	public boolean isCancelWorkOrders() {
		return cancelWorkOrders;
	}
}
