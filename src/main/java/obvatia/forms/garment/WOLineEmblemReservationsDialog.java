/*
 * Lists the stock reservations per grade for one work order line emblem, in a grid without toolbar
 * actions. The grid's getCollection is answered by getReservations. That method walks from the
 * emblem to its line's work order, then asks the stock room manager for the reserved sizes of the
 * emblem product in the work order's processing stock room. The grid is filled once, in the
 * constructor, after it is placed in the dialog.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.forms.JABSDialog;
import obvatia.models.garment.StockReservationPerGradeNUTableModel;
import obvatia.proxy.ProxyAppServer;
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
 * Shows the stock reserved for an emblem of a work order line: the emblem product in its size in
 * the processing stock room of the work order, per grade and location.
 */
public class WOLineEmblemReservationsDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient JWorkOrderLineEmblem parentForm;
	private final transient WorkOrderLineEmblem emblem;
	private final JABSTablePanel reservationsTable;

	public WOLineEmblemReservationsDialog(DTODialogInfo dialogInfo, JFrame owner, JWorkOrderLineEmblem parentForm, WorkOrderLineEmblem emblem) {
		super(dialogInfo, owner, ABSResourceBundle.getBundle("WorkOrder_Res").getString("titleEmblemReservations"), false);
		this.parentForm = parentForm;
		this.emblem = emblem;
		// Flags 0 give the grid no toolbar actions; its rows come only from getReservations.
		reservationsTable = new JABSTablePanel(dialogInfo, false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new StockReservationPerGradeNUTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				return getReservations();
			}
		};
		reservationsTable.setParentPresentationObject(parentForm);
		// The preferred size is set before pack, so pack sizes the dialog around a 700 by 250
		// grid.
		reservationsTable.setPreferredSize(new Dimension(700, 250));
		getContentPane().add(reservationsTable, BorderLayout.CENTER);
		// Filled here, after the fields that getReservations reads have been set.
		reservationsTable.populate();
		pack();
		centerDialog();
	}

	private List<StockReservationPerGrade> getReservations() throws Exception {
		// If the emblem, its line or the line's work order is missing, wo is null and an empty
		// list is returned below.
		WorkOrder wo = emblem == null || emblem.getWorkOrderLine() == null ? null : emblem.getWorkOrderLine().getWorkOrder();
		if (wo == null || wo.getProcessingStockRoom() == null || emblem.getProduct() == null) {
			return new ArrayList<>();
		}
		// An emblem without a size passes -1 as the size ID.
		long sizeID = emblem.getSizeDefinition() == null ? -1L : emblem.getSizeDefinition().getID();
		List<StockReservationPerGrade> list = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
				.getSizesReserved(wo.getProcessingStockRoom().getID(), emblem.getProduct().getID(), false, sizeID, false);
		// A null answer from the server becomes an empty list, so the grid never gets null.
		return list == null ? new ArrayList<>() : list;
	}

	/** The emblem form the dialog was opened from. */
	public JWorkOrderLineEmblem getParentForm() {
		return parentForm;
	}

	/** Closes the dialog. */
	public void actionClose() {
		setVisible(false);
		dispose();
	}

	/** Lets go of the dialog and its grid. */
	public void actionDestroy() {
		// The grid is destroyed before the dialog is closed and disposed.
		reservationsTable.actionDestroy(false);
		actionClose();
	}
}
