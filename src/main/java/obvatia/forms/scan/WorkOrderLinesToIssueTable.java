package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.models.garment.WorkOrderLinesToIssueTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the work order being issued, coloured by what is still to do. When the screen was opened
 * for one line (from a pick list), only that line is shown.
 */
public class WorkOrderLinesToIssueTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private long workOrderID;
	private transient WorkOrderLine singleWorkOrderLine;

	public WorkOrderLinesToIssueTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, false, false);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("IssuePoolItem_Res").getString("To_Do"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkOrderLinesToIssueTableModel(getDialogInfo());
	}

	public void setWorkOrderID(long workOrderID) {
		this.workOrderID = workOrderID;
	}

	/** Only this line is shown (null: all lines of the work order). */
	public void setSingleWorkOrderLine(WorkOrderLine singleWorkOrderLine) {
		this.singleWorkOrderLine = singleWorkOrderLine;
	}

	/** Reloads the lines of the work order from the server, with what was issued meanwhile. */
	public void checkSelections() {
		// With no work order yet, the table is emptied rather than left showing an earlier one.
		if (workOrderID <= 0) {
			getTableModel().removeAllRows();
			return;
		}
		try {
			WorkOrder workOrder = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(workOrderID);
			checkSelections(workOrder.getAllWorkOrderLines());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Shows these lines (only the single line, when one was set), keeping the selected line selected. */
	public void checkSelections(List<WorkOrderLine> lines) {
		// The selection is taken before populate replaces the rows, so the same line can be
		// selected again afterwards.
		Object selected = getSelectedObject();
		List<WorkOrderLine> shown = new ArrayList<>();
		if (lines != null) {
			for (WorkOrderLine line : lines) {
				// Lines are matched by ID rather than by object, so a line loaded again still
				// matches. A null list shows no rows.
				if (singleWorkOrderLine == null || singleWorkOrderLine.getID() == line.getID()) {
					shown.add(line);
				}
			}
		}
		getTableModel().populate(shown);
		displayCounter();
		if (selected instanceof WorkOrderLine line) {
			// A line that is no longer shown gives a negative index, and no selection is set.
			int row = getTableModel().getIndexOf(line.getID());
			if (row >= 0) {
				setSelectedModelIndex(row);
			}
		}
	}
}
