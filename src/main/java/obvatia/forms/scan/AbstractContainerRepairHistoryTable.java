/*
 * Shows ContainerRepairHistory records for a garment charges form and lets the user cancel, or
 * undo the cancel of, the charges on selected rows. A query runs only when the selection criteria
 * hold at least one condition. Each button click sets the status on every selected object, writes
 * it to the STATUS column through the helper manager and updates the table row. Selection changes
 * call refreshToolbar, which enables each button only for a matching status of the selected record
 * and full access. No rows are deleted or opened in a dialog from here.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.ContainerRepairHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class AbstractContainerRepairHistoryTable extends JABSTablePanel
implements ActionListener, ListSelectionListener
{
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
	
	protected CancelChargeButton cancelCharge;
	protected UndoCancelChargeButton undoCancelCharge;
	
	protected AbstractContainerRepairHistoryTable(JMaintainGarmentCharges parentDataEntryForm)
	{
		super(parentDataEntryForm.getDialogInfo(), false, 
			96, true, true, false, true);
			
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(false);
		setParentPresentationObject(parentDataEntryForm);
		// This listener makes every selection change run valueChanged and so refreshToolbar.
		getTable().getSelectionModel().addListSelectionListener(this);
		table.setCellRenderer(16, parentDataEntryForm.getAmountRenderer());
		setTitle(res.getString("tabContainerRepair"));
	}
	
	/**
	 * Empty, so this panel removes nothing.
	 */
	public void deleteRecord(long oid) throws Exception
	{
	}

	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		// No edit dialog is opened for these records.
		return null;
	}

	protected void configureTable()
	{
		// Multiple selection lets one button click change several rows.
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.addSortCriteria(19, false, false);
		((ABSTableSorter)(table.getModel())).removeSortingColumn(0);
	}

	protected TableColumnModel initTableColumnModel()
	{
		// Nine columns, each made from a model index and a width in pixels.
		TableColumnModel tcm = new DefaultTableColumnModel();		
		tcm.addColumn(new TableColumn(0,69));
		tcm.addColumn(new TableColumn(1,97));
		tcm.addColumn(new TableColumn(2,94));
		tcm.addColumn(new TableColumn(3,97));
		tcm.addColumn(new TableColumn(4,94));
		tcm.addColumn(new TableColumn(5,110));
		tcm.addColumn(new TableColumn(6,61));
		tcm.addColumn(new TableColumn(7,59));
		tcm.addColumn(new TableColumn(8,56));
		return (tcm);
	}

	public Collection getCollection(SelectionCriteria sc) throws Exception	
	{
		// Null or empty criteria return an empty list without a server call, so an unfiltered open
		// shows an empty grid.
		if ((sc == null) || (sc.getNoConditions() == 0))
			return Collections.emptyList();
		else
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, ContainerRepairHistory.class);
	}

	protected ArrayList getButtonsToolBarSpecial()
	{
		// actionPerformed tells the buttons apart by comparing the event source with these fields.
		cancelCharge = new CancelChargeButton();
		undoCancelCharge = new UndoCancelChargeButton();
		
		cancelCharge.addActionListener(this);
		undoCancelCharge.addActionListener(this);
		
		ArrayList tbList = new ArrayList();
		tbList.add(cancelCharge);
		tbList.add(undoCancelCharge);
		
		return (tbList);
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// With no selection a click changes nothing.
			if (table.getSelectedRowCount() <= 0)
				return;
				
			// 0 = uninvoiced, 2 = canceled
			int status = 0;
			// A source other than the two buttons leaves status at 0.
			if (e.getSource() == cancelCharge)
				status = 2;
			else if (e.getSource() == undoCancelCharge)
				status = 0;
			
			ContainerRepairHistory eh;
			int[] selectedRows = getTable().getSelectedRows();
			// Selected rows are view indexes and are converted to model rows because the table can
			// be sorted.
			for (int i = 0; i < selectedRows.length; i++)
			{
				eh = (ContainerRepairHistory)tableModel.getObjectAt
					(table.convertViewRowToModelRow(selectedRows[i]));
				// The object is changed in memory first, then the column is written by ID. If the
				// write throws, the catch ends the loop, and rows handled before keep their new
				// status.
				eh.setStatus(status);
				
				ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("CONTAINERREPAIRHISTORY", 
				 "STATUS", eh.getID(), Integer.valueOf(status));
				
				int modelRow = getTable().convertViewRowToModelRow(selectedRows[i]);
				// Replacing the model row makes the grid show the new status.
				getTableModel().updateObject(modelRow, eh);
			}
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
	}

	protected void refreshToolbar()
	{
		super.refreshToolbar();
		
		// Access level 0 counts as full access.
		boolean fullAccess = (getAccessLevel() == 0);
		boolean gridFilled = (tableModel.getRowCount() != 0);
		
		ContainerRepairHistory hist = (ContainerRepairHistory)getSelectedObject();
		if (hist != null)
		{
			// A status 0 row enables only Cancel and a status 2 row only Undo; for example, after
			// cancelling, the row shows 2 and only Undo is enabled.
			cancelCharge.setEnabled(gridFilled && (hist.getStatus() == 0) && fullAccess);
			undoCancelCharge.setEnabled(gridFilled && (hist.getStatus() == 2) && fullAccess);
		}
		else
		{
			// With nothing selected both buttons stay disabled.
			cancelCharge.setEnabled(false);
			undoCancelCharge.setEnabled(false);
		}
	}

	public void valueChanged(ListSelectionEvent e)
	{
		refreshToolbar();
	}

	public void actionRefresh()
	{
		// Reloads with the criteria last used.
		populate(getCurrentSelectionCriteria());
	}
}
