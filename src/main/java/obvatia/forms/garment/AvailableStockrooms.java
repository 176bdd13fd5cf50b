/*
 * Shows a dialog for choosing the stockrooms linked to the business unit that the parent table
 * panel currently shows. The available side lists StockRoom objects loaded from the stockroom
 * manager and filtered by that unit's ID. The selected side is taken from the parent panel's
 * StockRoomServicingBU rows. Each chosen StockRoom becomes a StockRoomServicingBU carrying its
 * code, its name and the current unit. The constructor reads res right after super returns, so res
 * must already be loaded by createHeaderPanel or getColumnName during that call.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomServicingBU;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableStockrooms extends JABSAvailableOptions {
	    /**
	     * Assigned only in createHeaderPanel or lazily in getColumnName, both from the
	     * "StockRoom_Res" bundle.
	     */
	    protected transient ABSResourceBundle res;
	    private JABSRedisplayField txtBusinessUnit;

		public AvailableStockrooms(DTODialogInfo dialogInfo,
				int selectionMode, JABSTablePanel parentTablePanel) {
			super(dialogInfo, selectionMode, parentTablePanel);
			setTitleForm(res.getString("Select_stockrooms"));
			setTitleAvailable(res.getString("Available_stockrooms"));
			setTitleSelected(res.getString("Selected_stockrooms"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new myTableModel();
		}
	   
	    //Stockroom table has 2 columns
		protected TableColumnModel initTableColumnModel() {
	        // Model indices 0 and 1 match the cases in myTableModel.getValueAt; the preferred
	        // widths are 80 and 150.
	        TableColumnModel tcm = new DefaultTableColumnModel();
	     
	        // Code
	        tcm.addColumn(new TableColumn(0, 80));
	        // Name
	        tcm.addColumn(new TableColumn(1, 150));
	       
	        return tcm;
	    }

		@SuppressWarnings("unchecked")
		public List getInitialCollectionAvailable() {
				List allData = new ArrayList();
				try {
					// The business unit is the current object of the parent panel's presentation
					// object.
					BusinessUnit bu = (BusinessUnit) (this.getParentTablePanel())
	                	.getParentPresentationObject().getCurrentObject();
					SelectionCriteria sc=new SelectionCriteria();
					// Only stockrooms whose relatedBU equals this unit's ID are fetched.
					sc.addCondition("relatedBU", SelectionCriteria.EQUAL, Long.valueOf(bu.getID()), SelectionCriteria.AND);
					allData = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericGetAll(sc, StockRoom.class);
				} 
				catch (Exception ex) {
					// On any failure, including a null current unit reaching bu.getID(), the error
					// is handled here and the empty list is returned.
					ExceptionHandler.handle(ex);
				}
			 	return allData;
		}

	    @SuppressWarnings("unchecked")
		public ArrayList getCollectionSelected(){
	    	//Collect table rows which are not marked for deletion
			ArrayList selectedArray = new ArrayList();
					
			// Rows whose db flag is 'D' are left out, so rows marked for deletion are not treated
			// as selected.
			Iterator it=parentTablePanel.getTableModel().getDataArray().iterator();
			while (it.hasNext()) {
				StockRoomServicingBU obj=(StockRoomServicingBU)it.next();
				if (obj.getDbFlag()!='D')
	                selectedArray.add(obj);
			}
	    	return selectedArray;
	    }    
	    
	    public PersistentObject selectedObject2TableObject(PersistentObject po) {
	    	StockRoom sr=(StockRoom)po;
	    	// The link object takes the stockroom's ID as its own ID, then copies the code and
	    	// name.
	    	StockRoomServicingBU obj=new StockRoomServicingBU(sr.getID());
	    	obj.setCode(sr.getCode());
	    	obj.setName(sr.getName());
			BusinessUnit bu = (BusinessUnit) (this.getParentTablePanel())
				.getParentPresentationObject().getCurrentObject();
			obj.setBusinessUnit(bu);
			return obj;
	    }
	    
	    public void fillHeaderPanelControls(){
	    	BusinessUnit bu = (BusinessUnit) (this.getParentTablePanel())
            	.getParentPresentationObject().getCurrentObject();
	    	// With no current unit the field is cleared instead of showing a code and description.
	    	if(bu!=null)
	    		txtBusinessUnit.setText(bu.getCode(),bu.getDescription());
	    	else
	    		txtBusinessUnit.setText("");
	    }
	    
	    protected void createHeaderPanel() {
	    	// The bundle must be loaded before the label text is read from it.
	    	res = ABSResourceBundle.getBundle("StockRoom_Res");
	    	headerPanel = new ABSGridBagPanel(getDialogInfo());
	        JLabel lblBusinessUnit = new JLabel();
	        lblBusinessUnit.setText(res.getString("lblBusinessUnit_Text"));
	        txtBusinessUnit = new JABSRedisplayField();
	        txtBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	        lblBusinessUnit.setLabelFor(txtBusinessUnit);
	        // txtBusinessUnit must be created before this call, because fillHeaderPanelControls
	        // writes to it.
	        fillHeaderPanelControls();
	        ((ABSGridBagPanel) headerPanel).addComponent(lblBusinessUnit, 1, 1);
	        ((ABSGridBagPanel) headerPanel).addComponent(txtBusinessUnit, 1, 2);
	    }
	    
		/**
		 * Rows in this model are StockRoom objects, shown as two string columns.
		 */
		private class myTableModel extends ABSPOTableModel {
			
			public myTableModel() {
			}
			
			public int getColumnCount() {
		        return 2;
		    }
		
		    public String getColumnName(int col) {
		    	
		    	// Loads the bundle if createHeaderPanel has not yet set res.
		    	if(res==null)
		    		res=ABSResourceBundle.getBundle("StockRoom_Res");
		    	
		        switch (col) {
			        case 0:
			        	return res.getString("Code");
			        case 1:
			        	return res.getString("Name");
			    }
		        
		        // Any index other than 0 or 1 has no name and yields null.
		        return null;
		    }
		
		    public Class getColumnClass(int col) {
		    	
		        switch (col) {
			        case 0:
			        	return String.class;
			        case 1:
			        	return String.class;
			    }
		        
		        return null;
		    }
		
		    public Object getValueAt(int row, int col) {
		        // For example, col 0 gives the stockroom code and col 1 its name; any other index
		        // falls through and returns null.
		        StockRoom r = (StockRoom)getObjectAt(row);
		        switch (col) {
			        case 0:
			            return r.getCode();
			        case 1:
			            return r.getName();
		        }
		        
		        return null;
		    }
		}
}
