/*
 * Shows the business units linked to one workflow in a child grid of a workflow form, with rows
 * supplied by the caller through populate(List) rather than fetched by a query. Adding rows goes
 * through an AvailableBusinessUnitPerWorkflow dialog that is handed this table. Deleting a row
 * removes the link on the server at once, under the parent workflow's ID, and then reloads the
 * workflow toolbar so the menu bar matches the new links.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.BusinessUnitPerWorkflow;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.models.applicationaccess.BusinessUnitPerWorkflowTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSMenuBar;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BusinessUnitPerWorkflowTable extends JABSTablePanel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");
	
	
	public BusinessUnitPerWorkflowTable(JABSPresentationObject parentDataEntryForm){

		super(parentDataEntryForm.getDialogInfo(),false,101);
		
		// Deletions are sent to the database through deleteRecord instead of only dropping the row
		// from the grid.
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		setTitle(res.getString("titleBusinessUnits"));
		
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
			// This table is passed in so the selection dialog can work with the grid it was opened
			// from.
			return new AvailableBusinessUnitPerWorkflow(getDialogInfo(), getAccessLevel(), this);
	}

        public void populate(List<BusinessUnitPerWorkflow> data){
            // The cast assumes the model built by initTableModel is an ABSPOChildTableModel, and
            // it fails with a ClassCastException if it is not.
            ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
            poChildTM.populate(data);
        }
        
	@Override
	public void deleteRecord(long id) throws Exception {

		// The parent presentation object must hold a Workflow. Its ID and the row's id together
		// name the link to remove.
		Workflow wf = (Workflow) getParentObject();
		ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).removeBusinessUnitPerWorkflow(wf.getID(), id);
    // reload the workflow toolbar of the current business unit
    JABSMenuBar.getInstance().reloadWorkflowToolbar(ABSSettings.getCurrentBusinessUnit());
	}

	@Override
	protected IABSTableModel initTableModel() {

		return new BusinessUnitPerWorkflowTableModel();
	}
	
	protected TableColumnModel initTableColumnModel() {
		
		// Five columns map to model indexes 0 to 4. Index 1 is the wide one at 260 pixels, and the
		// rest are 80.
		TableColumnModel  tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0,80)); 
		tcm.addColumn(new TableColumn(1,260)); 
		tcm.addColumn(new TableColumn(2,80)); 
		tcm.addColumn(new TableColumn(3,80)); 
                tcm.addColumn(new TableColumn(4,80)); 
		return tcm;
	}
    
  public Collection getCollection(SelectionCriteria conditions)
      throws Exception 
  {
    // Returns null because rows come from populate(List), not from a selection.
    return null;
  }

  public void actionRefreshGrid()
  {  
     
  } 
}
