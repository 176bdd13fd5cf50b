/*
 * Data-entry dialog for sales wearers, opened either from the sales wearers table, with
 * jSalesOrderLine null, or from a sales order line, with it set. The constructor packs and shows
 * the dialog itself. When opened from an order line, a save refreshes that line's sales wearer
 * combo for the wearer's customer and selects the saved wearer. It also repopulates the sales
 * order's wearers table and hands focus back to the line dialog. When opened from the table,
 * closing hides the dialog, refreshes the table and restores its frame.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.SalesWearer;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

public class SalesWearerDialog extends JDataEntryDialog
{
	private transient ABSResourceBundle resources = ABSResourceBundle.getBundle("WorkOrder_Res");
	JSalesOrder woPresObj;
	JSalesOrderLine jSalesOrderLine;

	public SalesWearerDialog(DTODialogInfo p_dialogInfo, int p_accessLevel, final IABSTableModel model,
							 JSalesOrder woPresObj, JSalesOrderLine jSalesOrderLine) throws Exception
	{
		super(p_dialogInfo, p_accessLevel, model, true, false, null);

		setTitleForm( resources.getString("salesWearerDialogTitle") );

		this.woPresObj = woPresObj;
		this.jSalesOrderLine = jSalesOrderLine;
		pack();
		setVisible(true);
	}

	@Override
	protected JSalesWearer createPresentationObject()
	{
		// Mode 0 is replaced by 1 before the presentation is built; any other mode passes through
		// unchanged.
		int mode = getMode();
		if (mode == 0)
			mode = 1;

		JSalesWearer jSalesWearer = new JSalesWearer(getDialogInfo(), mode, getAccessLevel(), this);

		return jSalesWearer;
	}

	@Override
	public boolean saveCurrentRecord()
	{
		// The order-line combo is refreshed whatever isSaved is, and the superclass result is
		// returned.
		boolean isSaved = super.saveCurrentRecord();
		if (jSalesOrderLine != null) {
			SalesWearer currentObject = (SalesWearer) getPresentationObject().getCurrentObject();
			jSalesOrderLine.getCmbSalesWearer().refresh(currentObject.getCustomer().getID());
			jSalesOrderLine.getCmbSalesWearer().setSelectedItem(currentObject);
		}
		return isSaved;
	}

	@Override
	protected boolean isParentInModifyMode()
	{
		// True when there is no table panel or parent; otherwise true only for parent modes 2 and
		// 1.
		boolean parentInModifyMode = true;
		if (tablePanel != null) {
			JABSPresentationObjectGeneric<?> parentObject = this.tablePanel.getParentPresentationObjectGeneric();
			if (parentObject != null)
				parentInModifyMode = parentObject.getMode() == 2 || parentObject.getMode() == 1;
		}
		return parentInModifyMode;
	}

	@Override
	public synchronized boolean actionClose()
	{
		try {
			// A hidden dialog counts as already closed.
			if (! isVisible()) return true;

			actionRecordUnblock();

			// The record is unblocked before canChangeRecord, so even a refused close releases it.
			if (! canChangeRecord() )
				return false;

			// From the table, the dialog is only hidden and the table refreshed; from an order
			// line, it is disposed and focus goes back to the line dialog.
			if (jSalesOrderLine == null)
				repaintTable();
			else {
				dispose();
				focusOnSalesOrderLineWindow();
			}

			return true;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}

	private void repaintTable()
	{
		table.repaint();

		setVisible(false);
		this.tablePanel.dialogClosed();

		JFrame frame = tablePanel.getParentFrame();
		// A minimised parent frame keeps its location and size across the switch back to normal
		// state.
		if(frame != null && frame.getState() == JFrame.ICONIFIED){
			Point p = frame.getLocation();
			Dimension size = frame.getSize();
			frame.setState(JFrame.NORMAL);
			frame.setLocation(p);
			frame.setSize(size);
			frame.setVisible(true);
		}

		if (frame != null)
			frame.requestFocus();
		table.requestFocus();
	}

	@Override
	public void actionAfterSave()
	{
		// Only a dialog opened from an order line refreshes the parent sales order's wearers
		// table.
		if (jSalesOrderLine == null)
			return;

		JSalesOrder jSalesOrder = (JSalesOrder) this.tablePanel.getParentPresentationObject();
		SalesWearersTable salesWearersTable = jSalesOrder.salesWearersTable;
		if (salesWearersTable != null) {
			jSalesOrder.salesWearersTable.populate();
		}

		focusOnSalesOrderLineWindow();

	}
	private void focusOnSalesOrderLineWindow()
	{
		JDataEntryDialog callerFrame = (JDataEntryDialog) this.tablePanel.getDataEntryFormIC();
		callerFrame.requestFocus();
	}

	@Override
	public boolean corespondsWithSelectionCriteria(PersistentObject po)
	{
		// True for every object when opened from the table and false for all of them when opened
		// from an order line.
		return (jSalesOrderLine == null);
	}

	public void setCurrentSalesWearer(SalesWearer sw)
	{
		// The wearer's customer is given to the presentation before the wearer itself.
		JSalesWearer presentationObject = (JSalesWearer) getPresentationObject();
		presentationObject.setCustomer(sw.getCustomer());
		presentationObject.setCurrentObject(sw);
	}


}
