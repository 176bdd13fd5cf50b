package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.swing.button.JABSUserInstructionButton;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The outscan of the pool items of a cleanroom batch: pool items are outscanned to a consumption point
 * of the batch (the customer and department follow the point chosen); after each scan the counts of the
 * batch details are read again.
 */
public class CleanRoomBatchOutscanPoolPanel extends OutScanPoolForm {

	private static final long serialVersionUID = 1L;
	private CleanRoomBatchOutscanPoolDialog parentDlg;
	private boolean shouldShowUserInstr;
	private transient List<DistributionPoint> distribPointList = new ArrayList<>();

	public CleanRoomBatchOutscanPoolPanel(DTODialogInfo dialogInfo, Frame parentFrame, int dialogType, CleanroomBatch cleanroomBatch) throws Exception {
		super(dialogInfo, parentFrame, dialogType);
		// The batch number is added when a batch is given; setCleanroomBatches replaces this
		// title.
		setTitle(res.getString("lblOutScanPoolItems") + (cleanroomBatch == null ? "" : " " + cleanroomBatch.getCleanRoomBatchNumber()));
		jbInit();
		// Customer and department are not chosen by hand; they follow the consumption point.
		srfCustomer.setEnabled(false);
		cmbDepartment.setEnabled(false);
		// A point chosen by the user sets the customer, department and pool count point.
		cmbConsumptionPoint.addActionListener(e -> consumptionPointSelected());
	}

	public void setParentDlg(CleanRoomBatchOutscanPoolDialog parentDlg) {
		this.parentDlg = parentDlg;
	}

	/** Whether the user instructions of the customer are shown when its consumption point is chosen. */
	public void setShouldShowUserInstr(boolean shouldShowUserInstr) {
		this.shouldShowUserInstr = shouldShowUserInstr;
	}

	/** The batches outscanned (their numbers go in the title). */
	public void setCleanroomBatches(List<DTONumber> cleanroomBatches) {
		// Batches 101 and 102 give "<label> 101, 102". An empty list leaves the label followed by
		// a space.
		String numbers = cleanroomBatches.stream().map(b -> String.valueOf(b.getNumber())).collect(Collectors.joining(", "));
		setTitle(res.getString("lblOutScanPoolItems") + " " + numbers);
	}

	/** The consumption points of the batch the items can go to. */
	public void setDistribPointList(List<DistributionPoint> distribPointList) {
		// A copy is kept, so later changes to the caller's list do not change the points. Null
		// becomes an empty list.
		this.distribPointList = distribPointList == null ? new ArrayList<>() : new ArrayList<>(distribPointList);
		cmbConsumptionPoint.getDistributionPointModel().setDataArray(new ArrayList<>(this.distribPointList));
	}

	/** Chooses the consumption point (the first of the batch when none is given). */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		// With no point given and none in the list, nothing changes.
		DistributionPoint point = distributionPoint != null ? distributionPoint : distribPointList.isEmpty() ? null : distribPointList.get(0);
		if (point != null) {
			cmbConsumptionPoint.setSelectedItem(point);
			// Also called directly, so the customer and department follow even if the combo box
			// fires no action.
			consumptionPointSelected();
		}
	}

	/** Takes the delivery date and consumption point of the customer chosen in the outscan. */
	public void setCurrentObj(IInfoCustomer currentSelection) {
		if (currentSelection == null) {
			return;
		}
		dfDelDate.setDate(currentSelection.getDeliveryDate());
		// The point is matched by ID. With no match the point stays as it was, though the date is
		// still taken.
		distribPointList.stream().filter(dp -> dp.getID() == currentSelection.getConsPointID()).findFirst().ifPresent(this::setDistributionPoint);
	}

	/** The customer and department follow the consumption point; the point is the one the pool items are counted for. */
	private void consumptionPointSelected() {
		// Anything but a point, such as no selection, changes nothing.
		if (!(cmbConsumptionPoint.getSelectedItem() instanceof DistributionPoint point)) {
			return;
		}
		Department department = point.getDepartment();
		List<Department> departments = new ArrayList<>();
		if (department != null) {
			departments.add(department);
		}
		// The only department offered is the point's own; the list is empty when the point has
		// none, and the customer then stays as it was.
		cmbDepartment.getDepTableModel().setDataArray(departments);
		if (!departments.isEmpty()) {
			cmbDepartment.setSelectedIndex(0);
			srfCustomer.setPersistentObject(department.getCustomer());
			if (shouldShowUserInstr && department.getCustomer() != null) {
				// Instructions are shown only when asked for and a customer is known.
				JABSUserInstructionButton instructions = new JABSUserInstructionButton(getDialogInfo(), parentFrame, "CleanRoomBatchOutscanPool");
				if (instructions.hasUserInstruction(department.getCustomer())) {
					instructions.showManualInfo(department.getCustomer());
				}
			}
		}
		// The pool count point is set even when the point has no department.
		countInfo.setDistrPointIdForPool(point.getID());
	}

	/** After a scan the counts of the batch are read again in its details dialog. */
	@Override
	protected void updateGridAfterScan() {
		// Without the parent dialogs nothing is read again.
		if (parentDlg != null && parentDlg.getParentCleanroomBatchDlg() != null) {
			parentDlg.getParentCleanroomBatchDlg().updateTableWithPreviousCounts();
		}
	}
}
