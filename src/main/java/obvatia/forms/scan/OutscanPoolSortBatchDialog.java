/*
 * Shows a non-modal dialog split into two parts: the pool products of the clean counts on top and
 * a pool scan panel below, fixed to one distribution point and delivery date. The table starts
 * with the unique pool counts passed in. After each scan, the panel runs a callback that reloads
 * the caller's counts table and refills this table from that table's filtered clean counts.
 * Closing the window goes through actionClose, which disposes the dialog only when the scan panel
 * agrees to stop.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.forms.JABSDialog;
import obvatia.models.scan.CleanCountDeliveryTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * The outscan of pool items of the outscan of sort batches, for one consumption point and delivery date:
 * the unique pool products of its clean counts and the pool scan; after each scan the clean counts are
 * read again.
 */
public class OutscanPoolSortBatchDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final PoolScanPanel scanPanel;

	public OutscanPoolSortBatchDialog(DTODialogInfo dialogInfo, JFrame owner, CleanCountDelivery cleanCountDelivery,
			List<CleanCountDelivery> uniquePoolCounts, CleanCountDeliveryTableForProducts countsTable) throws Exception {
		super(dialogInfo, owner, false);
		// This anonymous subclass only supplies a CleanCountDeliveryTableModel as the table model.
		JABSTablePanel productsTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new CleanCountDeliveryTableModel(getDialogInfo(), true);
			}
		};
		productsTable.setTitleVisible(false);
		productsTable.getTableModel().populate(uniquePoolCounts);
		// The callback captures countsTable and productsTable. Each run reloads the caller's table
		// first and then copies its filtered clean counts here, so this grid follows the caller's
		// table rather than querying on its own.
		scanPanel = new PoolScanPanel(dialogInfo, owner, cleanCountDelivery, () -> {
			countsTable.loadProductsGrid();
			productsTable.getTableModel().populate(countsTable.getFilteredCleanCountDelivery());
		});
		setTitle(scanPanel.getTitle());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, productsTable, scanPanel), BorderLayout.CENTER);
		// Closing is left to the window listener, so a refused close keeps the dialog open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
		pack();
	}

	/** Stops the scan and closes; true when closed. */
	public boolean actionClose() {
		// When the scan panel refuses to stop, nothing is disposed and the caller gets false.
		if (!scanPanel.actionDestroy()) {
			return false;
		}
		dispose();
		return true;
	}

	/** The pool scan for the consumption point and delivery date of the clean counts. */
	private static class PoolScanPanel extends OutScanPoolForm {

		private static final long serialVersionUID = 1L;
		private final transient Runnable afterScan;

		PoolScanPanel(DTODialogInfo dialogInfo, Frame owner, CleanCountDelivery cleanCountDelivery, Runnable afterScan) throws Exception {
			super(dialogInfo, owner, 2);
			this.afterScan = afterScan;
			setTitle(res.getString("lblOutScanPoolItems"));
			// jbInit builds the components, so the fields below can only be filled after it.
			jbInit();
			DistributionPoint point = cleanCountDelivery.getDistributionPoint();
			// The distribution point must not be null, but its department may be; then the
			// customer is cleared and the department combo gets an empty list with no selection
			// (index -1).
			Department department = point.getDepartment();
			dfDelDate.setDate(cleanCountDelivery.getDeliveryDate());
			dfDelDate.setEnabled(false);
			srfCustomer.setPersistentObject(department == null ? null : department.getCustomer());
			srfCustomer.setEnabled(false);
			List<Department> departments = new ArrayList<>();
			if (department != null) {
				departments.add(department);
			}
			cmbDepartment.getDepTableModel().setDataArray(departments);
			cmbDepartment.setSelectedIndex(departments.isEmpty() ? -1 : 0);
			cmbDepartment.setEnabled(false);
			List<DistributionPoint> points = new ArrayList<>();
			// Each field gets only the clean count's own value and is then disabled, so the scan
			// cannot be moved to another customer, department, point or date.
			points.add(point);
			cmbConsumptionPoint.getDistributionPointModel().setDataArray(points);
			cmbConsumptionPoint.setSelectedIndex(0);
			cmbConsumptionPoint.setEnabled(false);
			countInfo.setDistrPointIdForPool(point.getID());
		}

		@Override
		protected void updateGridAfterScan() {
			// Exceptions from the reload go to ExceptionHandler instead of propagating out of the
			// scan handling.
			try {
				afterScan.run();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}
}
