package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.scan.IssueGarmentsForm;
import obvatia.forms.scan.IssuePoolGarmentsDirectForm;
import obvatia.forms.scan.IssuePoolGarmentsFromStockForm;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Issues a list of work orders one after the other: each work order opens in the issue form of
 * its kind (garments for a wearer, pool items directly or from stock) in a window of its own.
 * When the form is left (exitIssueDialog) the next work order opens, unless the user stopped the
 * issuing. The grid that started the issuing is loaded again at the end.
 */
public class WorkOrderIssuer {

	private final transient DTODialogInfo dialogInfo;
	/** The grid that issues the work orders. */
	protected final transient JABSTablePanel ownerTable;
	/** The grid whose buttons follow the issuing (may be null). */
	protected final transient IWorkOrderIssuerParentTable parentTable;
	/** The work orders still to be issued. */
	protected List<WorkOrder> workOrdersToIssue = new ArrayList<>();
	/** Whether a work order was issued since the issuing started. */
	protected boolean isIssued;
	/** Whether the user stopped the issuing of the remaining work orders. */
	protected boolean issueStopped;
	private JDataEntryPanel issueDialog;
	private JFrame issueFrame;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

	public WorkOrderIssuer(DTODialogInfo dialogInfo, JABSTablePanel ownerTable, IWorkOrderIssuerParentTable parentTable) {
		this.dialogInfo = dialogInfo;
		this.ownerTable = ownerTable;
		this.parentTable = parentTable;
	}

	/** Starts issuing the given work orders, the first one now. */
	public void issueAllWorkOrders(ArrayList<WorkOrder> workOrders) {
		// A copy, so taking issued work orders off the list leaves the caller's list unchanged.
		workOrdersToIssue = new ArrayList<>(workOrders);
		isIssued = false;
		issueStopped = false;
		issueFirstWorkOrder(workOrdersToIssue);
	}

	/** Opens the first work order of the list in its issue form, and takes it off the list. */
	protected void issueFirstWorkOrder(List<WorkOrder> workOrders) {
		// A null or empty list opens nothing and leaves the parent grid's buttons as they are.
		if (workOrders == null || workOrders.isEmpty()) {
			return;
		}
		// Taken off before the form opens, so a work order whose form fails is not tried again.
		WorkOrder wo = workOrders.remove(0);
		if (parentTable != null) {
			parentTable.disableButtons();
		}
		try {
			// Only one issue window exists at a time. The previous window is disposed and its
			// form's devices are released first.
			closeIssueFrame();
			issueFrame = new JFrame(res.getString("btnIssue") + " " + wo.getWorkOrderNumber());
			// The window's close button goes through exitIssueDialog with stopIssue true, which
			// stops the remaining work orders.
			issueFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// The listener keeps this frame, because the issueFrame field moves on to the next
			// work order's window.
			final JFrame frame = issueFrame;
			issueDialog = createIssueForm(wo, frame);
			// Lets the form find this issuer again through exitIssue.
			issueDialog.putClientProperty(WorkOrderIssuer.class, this);
			issueDialog.getPresentationObject().setCurrentObject(wo);
			// actionAfterLoad runs only after the work order is set as the current object.
			issueDialog.actionAfterLoad();
			frame.addWindowListener(new WindowAdapter() {

				@Override
				public void windowClosing(WindowEvent e) {
					exitIssueDialog(frame, true);
				}
			});
			frame.getContentPane().add(issueDialog, BorderLayout.CENTER);
			frame.setSize(new Dimension(900, 650));
			frame.setLocationRelativeTo(ownerTable);
			frame.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// After a failure the issuing ends: no further work order opens, and the buttons are
			// refreshed.
			finishIssuing();
		}
	}

	/**
	 * The issue form of a work order: garments of a wearer, or pool items delivered directly or
	 * taken from stock (deliver from 2).
	 */
	protected JDataEntryPanel createIssueForm(WorkOrder wo, JFrame frame) {
		if (wo.getWearerEmployment() != null) {
			return new IssueGarmentsForm(dialogInfo, frame);
		}
		// A work order with a wearer employment always takes the garments form, whatever it is
		// delivered from.
		if (wo.getDeliverFrom() == 2L) {
			return new IssuePoolGarmentsFromStockForm(dialogInfo, frame);
		}
		return new IssuePoolGarmentsDirectForm(dialogInfo, frame);
	}

	/**
	 * Called by an issue form opened by an issuer when the user leaves it: stopIssue stops the
	 * issuing of the remaining work orders. A form opened otherwise is not affected.
	 */
	public static void exitIssue(JDataEntryPanel issueForm, boolean stopIssue) {
		Object issuer = issueForm.getClientProperty(WorkOrderIssuer.class);
		// Does nothing for a form without an issuer, or when no issue window is open.
		if (issuer instanceof WorkOrderIssuer workOrderIssuer && workOrderIssuer.issueFrame != null) {
			workOrderIssuer.exitIssueDialog(workOrderIssuer.issueFrame, stopIssue);
		}
	}

	/** The issue form was left: the next work order opens, unless the issuing was stopped. */
	protected void exitIssueDialog(JFrame issueDlg, boolean stopIssue) {
		issueStopped = stopIssue;
		// Any exit counts as issued, so the grid is reloaded once the issuing ends.
		isIssued = true;
		// Only hidden here. The window is disposed when the next work order opens or when the
		// issuing finishes.
		issueDlg.setVisible(false);
		if (!issueStopped && !workOrdersToIssue.isEmpty()) {
			// The next work order opens after the current event, such as the window closing or a
			// button action, has been handled.
			SwingUtilities.invokeLater(() -> issueFirstWorkOrder(workOrdersToIssue));
		} else {
			workOrdersToIssue = new ArrayList<>();
			finishIssuing();
		}
	}

	private void finishIssuing() {
		closeIssueFrame();
		// The grid is reloaded only if at least one form was left since the issuing started.
		if (ownerTable != null && isIssued) {
			ownerTable.actionRefreshGrid();
		}
		if (parentTable != null) {
			parentTable.refreshButtons();
		}
	}

	private void closeIssueFrame() {
		if (issueDialog != null) {
			issueDialog.closeComports();
		}
		if (issueFrame != null) {
			issueFrame.dispose();
			// null marks that no window is open; exitIssue relies on this.
			issueFrame = null;
		}
	}

	/** The issue form of the work order being issued. */
	public JDataEntryPanel getIssueDialog() {
		return issueDialog;
	}

	public boolean isIssueStopped() {
		return issueStopped;
	}

	public void setIssueStopped(boolean issueStopped) {
		this.issueStopped = issueStopped;
	}

	/** Lets go of the devices of the open issue form. */
	public void closeComports() {
		if (issueDialog != null) {
			issueDialog.closeComports();
		}
	}

	/** Closes the open issue form and forgets the work orders still to be issued. */
	public void actionDestroy() {
		// Cleared first, so no further work order is opened while the form is destroyed.
		workOrdersToIssue = new ArrayList<>();
		if (issueDialog != null) {
			issueDialog.actionDestroy();
		}
		closeIssueFrame();
		issueDialog = null;
	}
}
