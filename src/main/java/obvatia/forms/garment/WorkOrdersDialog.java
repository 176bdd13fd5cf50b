/*
 * Shows the open work orders of one wearer in a grid with the modify and print options, optionally
 * narrowed to one employment. The constructor builds the grid as an anonymous table panel whose
 * rows come from getOpenWorkOrders, fills it once and sizes the dialog around it. A selected row
 * opens in WorkOrderDialog. repopulateTable runs the same query again, and actionDestroy releases
 * the grid before hiding the dialog.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.JABSDialog;
import obvatia.models.garment.WorkOrderTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;

/**
 * The open work orders of a wearer (of one employment): a work order opens in the work order
 * form.
 */
public class WorkOrdersDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/** The wearer whose work orders are shown. */
	transient Wearer wearer;
	/** The grid of the work orders. */
	JABSTablePanel workOrdersTable;
	/**
	 * Zero or a negative value keeps every employment of the wearer; getOpenWorkOrders applies the
	 * filter.
	 */
	private final short employmentSequenceNumber;

	public WorkOrdersDialog(DTODialogInfo dialogInfo, JFrame owner, JABSPresentationObject parentPresentationObject, Wearer wearer,
			short employmentSequenceNumber) {
		super(dialogInfo, owner, false);
		this.wearer = wearer;
		this.employmentSequenceNumber = employmentSequenceNumber;
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
		// The wearer must not be null, because its number and name are read for the title before
		// anything else.
		setTitle(res.getString("titleWorkOrders") + " - " + wearer.getWearerNumber() + " " + wearer.getFullName());
		workOrdersTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.MODIFY | JABSTablePanel.PRINT) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new WorkOrderTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				return getOpenWorkOrders();
			}

			@Override
			protected DataEntryFormIC createDataEntryDialog() throws Exception {
				return new WorkOrderDialog(getDialogInfo(), getAccessLevel(), tableModel, 1);
			}
		};
		if (parentPresentationObject != null) {
			workOrdersTable.setParentPresentationObject(parentPresentationObject);
		}
		workOrdersTable.setPreferredSize(new Dimension(900, 350));
		getContentPane().add(workOrdersTable, BorderLayout.CENTER);
		// The grid is filled before pack, so the dialog is sized with its rows already in place.
		workOrdersTable.populate();
		pack();
		setLocationRelativeTo(owner);
	}

	/** The open work orders of the wearer, of his employment when one is given. */
	private List<WorkOrder> getOpenWorkOrders() throws Exception {
		// A null answer from the server leaves the result empty.
		List<WorkOrder> all = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getOpenWorkOrdersForCustomer(wearer.getID(), -1L, true);
		List<WorkOrder> result = new ArrayList<>();
		if (all != null) {
			for (WorkOrder wo : all) {
				// A work order is kept when no employment filter is set, when it has no
				// employment, or when its sequence number matches. For example, filter 2 keeps the
				// orders of employment 2 and those without an employment, and drops those of
				// employment 1.
				if (employmentSequenceNumber <= 0 || wo.getWearerEmployment() == null
						|| wo.getWearerEmployment().getSequenceNumber() == employmentSequenceNumber) {
					result.add(wo);
				}
			}
		}
		return result;
	}

	/** Reads the work orders again. */
	public void repopulateTable() {
		workOrdersTable.populate();
	}

	/** Lets go of the grid and its dialogs. */
	public void actionDestroy() {
		// The grid and its dialogs are destroyed first; the dialog itself is only hidden here, not
		// disposed.
		workOrdersTable.actionDestroy(false);
		setVisible(false);
	}
}
