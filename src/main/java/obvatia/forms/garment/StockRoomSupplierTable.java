/*
 * Shows the suppliers linked to one stock room as an editable grid, with rows taken from the
 * parent StockRoom's own supplier list instead of a query. actionRefreshGrid passes
 * getAllSuppliers to the inner table model, which maps each StockRoomSupplier to six columns; only
 * the buyer code can be edited. New links are picked in an AvailableStockRoomSuppliers dialog.
 * Before a link is deleted, the app server's stock room manager is asked for a refusal code, and
 * each code gets its own message. The module flag is read once in the constructor and used again
 * by the delete check.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomSupplier;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.StringCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StockRoomSupplierTable extends JABSTablePanel {
	/**
	 * The inner model reloads this bundle if it is still null when column names are asked for.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");

	// For fast module cheching-do it only once
	private boolean hasAdvancedPurchasing;
	
	public StockRoomSupplierTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 101);
		setTitle(res.getString("Suppliers_per"));
		// Access level comes from the parent form, so that form must be non-null here.
		setAccessLevel(parentDataEntryForm.getAccessLevel());

		setDelFromDatabase(true);

		setParentPresentationObject(parentDataEntryForm);
		
		// Cached once so that actionsBeforeDelete need not ask the server on every delete; it
		// decides whether codes 3 to 11 are reported.
		hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
		}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {

		AvailableStockRoomSuppliers dlg = new AvailableStockRoomSuppliers(getDialogInfo(), getAccessLevel(), this);
		// Inactive suppliers are filtered out of the selection dialog, which gets this panel as
		// its owner.
		dlg.setFilterInactiveSuppliers(true);
		return dlg;
	}

	@Override
	public void deleteRecord(long StockRoomSupplierID) throws Exception {
		// The stock room ID comes from the parent object, so deleting needs a parent to be set.
		ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
				.deleteStockRoomSupplier(getParentObject().getID(), StockRoomSupplierID);

	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SuppliersTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Model columns 3 and 4 (system user and timestamp) are left out, so the grid shows only
		// supplier, name, buyer code and type, at widths 75, 150, 200 and 200.
		TableColumnModel tcm=new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 150));
		tcm.addColumn(new TableColumn(2, 200));
		tcm.addColumn(new TableColumn(5, 200));
		return tcm;
	}

	/**
	 *  For SuppliersTable we have not collection (we have ArrayList) ...
	 * Use 'populate' method for poulation table
	 * conditions here not used
	 */
	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// Returning null is fine because actionRefreshGrid below does not call this.
		return null;
	}

	  /**
	   *  For SuppliersTable we have not collection (we have ArrayList) ...
	   * Use 'populate' method for poulation table,
	   *  not use here 'getCollection' abstract method
	   */
	    @Override
		public void actionRefreshGrid() {
		        // If the pre-refresh hook refuses, the method returns before actionsAfterRefresh
		        // runs.
		        if (!actionsBeforeRefresh())
		            return;
		
		        //for selected StockRoom populate SuppliersTable
		        if (getParentObject() != null)
		            populate(((StockRoom) getParentObject()).getAllSuppliers());
		        
		        actionsAfterRefresh();
		    }

	 public void populate(List<StockRoomSupplier> data){
	    	
	    	// The cast holds because initTableModel returns a SuppliersTableModel.
	    	ABSPOChildTableModel poChildTM =(ABSPOChildTableModel)tableModel;
	    	poChildTM.populate(data);
		
	}

	    	@Override
	    	public ArrayList getHeaderForPrint(){
		ArrayList header = new ArrayList();
		
		// Needs a parent stock room; with none, getCode throws a NullPointerException.
		StockRoom obj = (StockRoom)getParentObject();
		
		header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"), obj.getCode(), obj.getName()));
		return header;
		}

	    @Override
		protected void configureTable(){
	        
			    // Sets the editor for column 2, the buyer code, which isCellEditable reports as
			    // the only editable column.
			    table.setCellEditor(2, StringCellEditor.createStringCellEditor(15));
	    }

	 public class SuppliersTableModel extends ABSPOChildTableModel {


		 @Override
		 public int getColumnCount(){
			return 6;
		 }
	    

		@Override
		public String getColumnName(int col){
			if (res == null)
				res = ABSResourceBundle.getBundle("StockRoom_Res");
			switch (col){
	         case 0: return res.getString("Supplier");      
	         case 1: return res.getString("Name");      
	         case 2: return res.getString("BuyerCode");
	         case 3: return res.getString("System_User");
	         case 4: return res.getString("Timestamp");
	         case 5: return res.getString("Type");
			}
	         return null;
		}
	    
		@Override
		public Class getColumnClass(int col){
			switch (col){
	         case 0: return Long.class;      
	         case 1: return String.class;      
	         case 2: return String.class;      
	         case 3: return String.class;      
	         case 4: return Timestamp.class;      
	         case 5: return String.class;      
			}      
			  return null;
		}
	      
		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col){
			    StockRoomSupplier srs = (StockRoomSupplier)poChild;
			switch (col)
	        {
	            // Cast to long so the value matches the Long class declared for column 0.
	            case 0: return (long)srs.getSupplier().getSupplierNumber();
	            case 1: return srs.getSupplier().getName(); 
	            case 2: return srs.getBuyercode(); 
	            // The user name is fetched from the app server each time this cell is read.
	            case 3: return ProxyAppServer.getInstance().getSysUserName(srs.getSystemUserID());
	            case 4: return srs.getTimestamp();
	            // A supplier type of 1 shows "Internal", 0 shows "External", and any other value,
	            // for example 2, shows an empty string.
	            case 5: return (srs.getSupplier().getSupplierType() == 1 ? "Internal" : srs.getSupplier().getSupplierType() == 0 ? "External" :"");
	                
	        }
	        return null;
		}
	      
		@Override
		public boolean isCellEditable(int row, int col) {
			if (col==2)
				return true;
			else
				return false;
		}

		@Override
		        public void setValueAt(Object aValue, int row, int column) {
		
		        // Only column 2 is stored. A row flagged 'X' is switched to 'U' after the edit;
		        // any other flag is kept as it is.
		        StockRoomSupplier srs = (StockRoomSupplier) getObjectAt(row);
		        if (column == 2) {
		            srs.setBuyercode((String)aValue);
		            if (srs.getDbFlag()=='X') srs.setDbFlag('U');
		        }
		    }
	

	}
	
    @Override
	protected boolean actionsBeforeDelete(Object obj)throws Exception{
        // Passes the supplier's own ID, not the link ID. A result of 1 or 2 always blocks the
        // delete, 3 to 11 block only when advanced purchasing is present, and any other value
        // allows it; for example, 5 without the module returns true.
        int ret = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).canDeleteStockRoomSupplier(getParentObject().getID(),((StockRoomSupplier) obj).getSupplier().getID());
        
        if(ret==1){
        JOptionPane.showMessageDialog(this, res.getString("msgThere_are_still"));
        return false;
        }
        if(ret==2){
            JOptionPane.showMessageDialog(this, res.getString("msgSupplier_is_defined"));
            return false;
            }
        
        if (hasAdvancedPurchasing) {
        switch(ret){
        case 3:JOptionPane.showMessageDialog(this, res.getString("msgSupplierExternalForStockroom"));
            return false;
        case 4:JOptionPane.showMessageDialog(this, res.getString("msgSupplierExternalForStockroomProduct"));
            return false;
        case 5:JOptionPane.showMessageDialog(this, res.getString("msgSupplierExternalForStockDefinitionPerItem"));
            return false;
        case 6:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForSCRStockroom"));
            return false;
        case 7:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForSCRStockroomProduct"));
            return false;
        case 8:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForSCRStockDefinitionPerItem"));
            return false;
        case 9:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForISCStockroom"));
            return false;
        case 10:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForISCStockroomProduct"));
            return false;
        case 11:JOptionPane.showMessageDialog(this, res.getString("msgSupplierInternalForISCStockDefinitionPerItem"));
            return false;    
        }
        }
        
        return true;
        }
}
