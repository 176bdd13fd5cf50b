/*
 * Chooses which label print engines are linked to a label layout. The available list is every
 * LabelPrintEngine from the application access manager. When the SPARK module is present, it is
 * narrowed by a case-insensitive LIKE on the description. A chosen engine enters the parent table
 * wrapped in a LabelLayoutEngine tied to the parent layout and the current plant. The selected
 * list unwraps those rows back to print engines. Saving also flags the parent presentation object
 * as changed.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrintEngine;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.LabelLayoutEngine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("rawtypes")
public class AvailableLabelLayoutEngines extends JABSAvailableOptions {

	private static final Logger logger = LogManager.getLogger();
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("LabelLayoutEngine_Res");
	boolean hasModuleSpark;
	
	@SuppressWarnings("unchecked")
	public AvailableLabelLayoutEngines(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
		
		setTitleForm(res.getString("titleLabel_Layout_Engines"));  
        setTitleAvailable(res.getString("lblAvailable_Engines"));
        setTitleSelected(res.getString("lblSelected_Engines"));
        
        // The module check is made once, when the dialog is built.
        hasModuleSpark = ProxyAppServer.getInstance().hasModule(ABSModules.SPARK);
        
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0,100));
		tcm.addColumn(new TableColumn(1,250));
        return tcm;
	}

	@Override
	public ArrayList getCollectionSelected() {
		 ArrayList selectedArray = new ArrayList();
	        // Each parent row not flagged 'D' is unwrapped to its LabelPrintEngine, the same type
	        // the available list holds.
	        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
	        while (it.hasNext()) {
	            LabelLayoutEngine le = (LabelLayoutEngine)it.next();
	            if (le.getDbFlag() != 'D') {
	                LabelPrintEngine lp=le.getLabelPrintEngine();
	                
	                selectedArray.add(lp);
	            }
	        }
	        return selectedArray;
	}

	@Override
	public List getInitialCollectionAvailable() {
		List<LabelPrintEngine> allData = new ArrayList<LabelPrintEngine>();
        try {
        	SelectionCriteria sc = new SelectionCriteria();
        	if (hasModuleSpark) 
        		sc.addCondition("description", SelectionCriteria.LIKE_CASE_INSENSITIVE, "SPARK", SelectionCriteria.AND);
            // allData is only replaced on success, so a failed fetch is logged and an empty list
            // is returned.
            allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc,LabelPrintEngine.class);
            
        } catch (Exception ex) {
        	logger.error("",ex);
        }
        return allData;
	}

	@Override
	public void fillHeaderPanelControls() {
		
		// No header controls are needed here; an empty panel is used as the header.
		headerPanel= new JPanel();
		   
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject obj) {
		LabelPrintEngine lpe = (LabelPrintEngine)obj;
		LabelLayout ll = (LabelLayout)getParentObject();
		// The new link row is created from the engine's ID, then given the engine, the parent
		// layout and the current plant.
		LabelLayoutEngine lle = new LabelLayoutEngine(lpe.getID());
		lle.setLabelPrintEngine(lpe);
		lle.setLabelLayout(ll);
		lle.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		// Newly linked engines are never marked as the default engine.
		lle.setDefaultLabelLayoutEngine(false);
		
		return lle;
	}
	
	private class myTableModel extends ABSPOTableModel {
		
		/**
		 * This bundle field belongs to the model and hides the outer class's field of the same
		 * name.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("LabelLayoutEngine_Res");
	 	  
		 public myTableModel(){
	    	  	super();
	      }
	      
	      private myTableModel(ArrayList objectList){
	    	  	super(objectList);
	      }
	      	
	      public int getColumnCount() {
	    	return 2;
		  }

		  public String getColumnName(int col) {
			String string = null;
			
		    switch (col){ 
		      case 0:
		    	  string = res.getString("colEngine_number");
		    	 break;
		      case 1:
		    	  string = res.getString("colDescription");
		    	  break;
		    	
		    }  
		    return string;
		  }
		  
		  public Class getColumnClass(int col){
			  Class c = null;
		    	
			    switch (col){ 
			      case 0:
			    	  c = String.class;
			    	 break;
			      case 1:
			    	  c = String.class;
			    	  break;
			    }
			    return c;
		  }
		  
		  public Object getValueAt(int row, int col) {
		    
			try{
			Object o = null;
			
			PersistentObject objectAt = (PersistentObject) getObjectAt(row);
		      
		      // Placeholder rows equal to nullValue show empty cells.
		      if (objectAt.equals(nullValue)) return null;
		      
		      LabelPrintEngine lp = (LabelPrintEngine)getObjectAt(row);
				
		    switch (col) {
		      case 0:
					// Column 0 shows the engine's ID, not a separate number field.
					o = lp.getID();
		    	  break; 
		      case 1:
		    	    o = lp.getDescription();
			    	break;
			  }
		    return o;
			}catch(Exception e){
				logger.error("",e);
				return null;
			}
		  }
	    
	
}

	@Override
	protected boolean saveSelectedItems() {
		
		// The superclass save runs first; the parent is then marked changed whatever the save
		// returned.
		boolean _bRet = super.saveSelectedItems();

		parentTablePanel.getParentPresentationObject().setSomethingChanged(true);
		return _bRet;
	}

	
}
