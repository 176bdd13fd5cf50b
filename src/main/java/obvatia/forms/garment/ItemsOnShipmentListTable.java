/*
 * Table panel listing the items (issue history entries) on one or more shipment list lines, with a
 * delete action. It is filled only through populate with a list of line IDs, which loads the
 * entries from the scan manager and then sorts them. Deleting the selected row removes that item
 * from its shipment list line, and the parent presentation object is then marked as changed. The
 * confirmation text names the transport unit and shipment list of the parent's line.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.scan.IssueHistory;
import obvatia.dto.DTONumber;
import obvatia.models.garment.ItemsOnShipmentListTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ItemsOnShipmentListTable extends JABSTablePanel {

    private ABSResourceBundle res;
    
    /**
     * Constructor
     * @param parentDataEntryForm 
     */
    public ItemsOnShipmentListTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 100, true, true, false, false);
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        if (res == null) res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        setTitle(res.getString("titleItems"));
    }
    
    /**
     * In this table, populate is overwritten.
     */
    @Override
	 public Collection getCollection(SelectionCriteria conditions) throws Exception {
		 // Returns null because rows are loaded through populate(List) rather than through
		 // selection criteria.
		 return null;
    }
    
    public void populate(List<DTONumber> sllIds) {
    	try {
            List<IssueHistory> data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getItemsOnShipmentList(sllIds);
    		// Sorting happens after the rows are loaded, so view rows can differ from model rows.
    		tableModel.populate(data);
    		table.sort();
    		// The first row is selected only when rows exist and the panel is configured to select
    		// the first line after populating.
    		if (tableModel.getRowCount() > 0 && isSelectFirstLineAfterPopulate()) {
    			table.setRowSelectionInterval(0, 0);
    		}
    	} catch (Exception e) {
    		ExceptionHandler.handle(e);
    	}
    }
    
    /**
     * @see obvatia.swing.JABSTablePanel#deleteRecord(long)
     */
    @Override
    public void deleteRecord(long id) throws Exception { 
        // Converts the selected view row to a model row because the table is sorted, so the view
        // index may point to a different entry in the model.
        int modelRow = table.convertViewRowToModelRow(table.getSelectedRow());
        IssueHistory ih = (IssueHistory)tableModel.getObjectAt(modelRow);
        // The id parameter is passed on together with the selected entry's shipment line ID and
        // unique item ID.
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).deleteItemFromShipmentList(id, ih.getShipmentListLine().getID(), ih.getUniqueItem().getID());
    }
    
    /**
     * @see obvatia.swing.JABSPresentationObject#getDeleteErrorMessage()
     */
    @Override
    public String getDeleteErrorMessage()
    {
        // Uses the parent's ShipmentListLine to build a text such as "<selected item> <will be
        // deleted> <from transport unit> 12 <and shipment list> 34." followed by a confirmation
        // question on the next line; without a parent object the generic message is used.
        if(getParentPresentationObject() != null && getParentPresentationObject().getObject() != null)
        {
            ShipmentListLine sll = (ShipmentListLine) getParentPresentationObject().getObject();
            StringBuilder msg = new StringBuilder(res.getString("msgSelectedItem"));
            msg.append(" ").append(res.getString("msgWillBeDeleted")).append(" ");
            msg.append(res.getString("msgFromTransUnit")); 
            msg.append(" ").append(sll.getTransportUnitNumber()).append(" ").append(res.getString("msgAndSL"));
            msg.append(" ").append(sll.getShipmentList().getShipmentListNumber()).append(".\n");
            msg.append(res.getString("msgSure"));
            return msg.toString();
        }
            else
            return super.getDeleteErrorMessage();
    }
    
    /**
         * This method is overwriting the same method in super class
         * For detailed information see javadoc in super class.
     */
	protected void actionsAfterDelete()	{
        // Flags the parent as changed and notifies listeners, so the parent form knows its content
        // has been altered by the delete.
        if (getParentPresentationObject() != null) {
            getParentPresentationObject().setSomethingChanged(true);
            notifyChange();
        }
	}
    
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // No edit dialog exists for this table.
        return null;
    }
    
    @Override
	 protected IABSTableModel initTableModel() {
		 return new ItemsOnShipmentListTableModel();
	 }
    
    /**
     * Creates, initializes and returns the TableColumnModel 
     * which defines the columns of the table. 
     * In this method the properties for each column must be set, 
     * like width, default column name, column, minWidth etc.
     * @return initialized TableColumnModel containing the columns of the table
     */
    protected TableColumnModel initTableColumnModel() {
        // Nine columns with model indexes 0 to 8 and their preferred widths; the indexes must
        // match the columns of ItemsOnShipmentListTableModel.
        DefaultTableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 70));
        tcm.addColumn(new TableColumn(1, 90));
        tcm.addColumn(new TableColumn(2, 90));
        tcm.addColumn(new TableColumn(3, 50));
        tcm.addColumn(new TableColumn(4, 120));
        tcm.addColumn(new TableColumn(5, 114));
        tcm.addColumn(new TableColumn(6, 40));
        tcm.addColumn(new TableColumn(7, 40));
        tcm.addColumn(new TableColumn(8, 80));
        return tcm;
    }
}
