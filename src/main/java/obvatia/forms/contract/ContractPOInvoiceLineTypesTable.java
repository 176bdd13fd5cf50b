/*
 * Edits the invoice line types attached to one contract purchase order, the panel's parent object.
 * The rows shown are whatever populate last received and stored in data, which getCollection hands
 * back to the panel. actionRefreshGrid repopulates from the purchase order's own collection.
 * saveAllLines sends that collection to the contract manager and repopulates from the list the
 * server reloads. The data entry dialog is the inner AvailableInvoiceLineTypes picker, fed by the
 * billing manager. Deleting sends one 'D'-flagged line type to the contract manager, and both
 * deleting and saving set the invoice line type flag on the parent JContractPurchaseOrder.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.models.customer.ContractPOInvoiceLineTypesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContractPOInvoiceLineTypesTable extends JABSTablePanel
{
	/**
	 * Also read by the inner picker through the outer instance for its window titles.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
	/**
	 * Recreated on every createDataEntryDialog call, so it always holds the most recent picker.
	 */
	protected AvailableInvoiceLineTypes jABSAvailableOptions = null;
    /**
     * Last list given to populate; getCollection returns it, so it is null until populate first
     * runs.
     */
    private List data;

    public ContractPOInvoiceLineTypesTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(),
        		false, 101);

        setTitle(res.getString("tabInvoiceLineTypes"));
        setDisplayCounterInStatusBar(false);
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
    	jABSAvailableOptions = new
   	 	 AvailableInvoiceLineTypes(getDialogInfo(),getAccessLevel(), this, true);
   	 	return jABSAvailableOptions;
    }

    public void populate(List data) {
    	// Stored before loading so that later getCollection calls return the same list the model
    	// shows.
    	ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
    	this.data = data;
    	poChildTM.populate(data);
    }

    protected IABSTableModel initTableModel() {
    	return new ContractPOInvoiceLineTypesTableModel();
    }
    
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return data;
    }
    
///start AvailableOptions
    private class AvailableInvoiceLineTypes extends JABSAvailableOptions
    {
	 	 public AvailableInvoiceLineTypes(DTODialogInfo dialogInfo,int accessLevel,
	 	                    JABSTablePanel tablePanel, boolean dbAccessEnabled)
	 	 {
	 	 	super(dialogInfo,accessLevel,tablePanel,dbAccessEnabled);

	 	 	setTitleForm(ContractPOInvoiceLineTypesTable.this.res.getString("titleSelectUnselect"));
	 	 	setTitleAvailable(ContractPOInvoiceLineTypesTable.this.res.getString("Available_Invoice"));
	 	 	setTitleSelected(ContractPOInvoiceLineTypesTable.this.res.getString("Selected_Invoice_Line"));

	 	 }

	 	 protected IABSTableModel initTableModel() {
	 	 	return new ABSCodeMLDescriptionTableModel();
	 	 }

		 /**
		  * Returns null when there is no parent form or current object. When the server call fails
		  * it shows the error dialog and returns the empty list created below.
		  */
		 public List<InvoiceLineType> getInitialCollectionAvailable()
	     {	 	 	 
	 	 	 //1. return all available records
	 	 	if(getParentPresentationObject() == null ||
	 	 	   getParentPresentationObject().getCurrentObject()==null)
	            return null;
	 	 	 List<InvoiceLineType> allData = new ArrayList<>();
	         try
	         {
	        	    SelectionCriteria sc = new SelectionCriteria();
	        	    // Only line types whose includePoCheck is true are offered, scoped to the
	        	    // current object's ID.
	        	    sc.addCondition("includePoCheck", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
		            allData = ProxyAppServer.getInstance().
		            getBillingMgr(getDialogInfo()).getAllInvoiceLineTypeChild(sc, getParentPresentationObject().getCurrentObject().getID());
	         }catch(Exception ex)
	         {
	            ExceptionHandler.handleWithDialog(ex,ContractPOInvoiceLineTypesTable.this.res.getString("msgCannotLoad")+"!");
	         }
	         return allData;
	     }

	     public ArrayList getCollectionSelected()
	     {
	        ArrayList selectedArray = new ArrayList();
	        // Builds the selected side from the panel's own rows, leaving out any flagged 'D' so
	        // entries marked for deletion are not shown as selected.
	        for(Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
	            it.hasNext(); )
	        {
	            InvoiceLineType inv = (InvoiceLineType)it.next();
	            if(inv.getDbFlag() != 'D')
	            	selectedArray.add(inv);
	        }
	        return selectedArray;
	     }
	     
	     public PersistentObject selectedObject2TableObject(PersistentObject po)
	     {
	        // Picked line types go into the panel unchanged, since both sides hold InvoiceLineType
	        // objects.
	        return po;
	     }

	     public void fillHeaderPanelControls(){}
	     protected void createHeaderPanel()
	     {
	        // The header is an empty grid bag panel; fillHeaderPanelControls has nothing to fill.
	        headerPanel = new ABSGridBagPanel(getDialogInfo());
	     }

	 	 public boolean validateSelectedValues(){
	 	 	return true;
	 	 }
    }//endclass AvailableOptions

////end Available Options

    public void deleteRecord(long id) throws Exception {
    	
        // Nothing is sent without a parent object. Otherwise a one-item list holding a new
        // InvoiceLineType with just this ID and the 'D' flag goes to the manager for the parent's
        // ID.
        PersistentObject parentPO = getParentObject();
        if (parentPO == null)
            return;
         
        ArrayList invoiceLineTypeToDelete = new ArrayList();
        InvoiceLineType inv = new InvoiceLineType(id);
        inv.setDbFlag('D');
        invoiceLineTypeToDelete.add(inv);
        
        ArrayList pos = new ArrayList();
        pos.add(parentPO.getID());
    	
    	ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
		updateContractPOInvLineTypeCollection(pos,invoiceLineTypeToDelete);
    }
    
    protected void actionsAfterDelete(){
    	// The parent presentation object must be a JContractPurchaseOrder, or this cast throws
    	// ClassCastException.
    	JContractPurchaseOrder jContractPurchaseOrder = (JContractPurchaseOrder)getParentPresentationObject();
    	jContractPurchaseOrder.setOnlyInvLineTypeBellowChecked(true);
    }

    protected TableColumnModel initTableColumnModel() {
         // Three view columns map to model indices 0 to 2 with widths 75, 320 and 75.
         TableColumnModel tcm = new DefaultTableColumnModel(); 
         tcm.addColumn(new TableColumn(0,75));
         tcm.addColumn(new TableColumn(1,320));
         tcm.addColumn(new TableColumn(2,75));
         return tcm;
    } 
 
    public void saveAllLines()
    {
    	PersistentObject po = getParentObject();
        if (po == null)
            return;
        
        // The parent object must be a ContractPurchaseOrder. Its whole invoice line type
        // collection is sent, then the table is repopulated from the list reloaded for the same
        // ID.
        ContractPurchaseOrder cpo = (ContractPurchaseOrder)po;
        
        try
      	{
        	List <Long> cpoAr = new ArrayList<>();
        	cpoAr.add(po.getID());
      		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
      			updateContractPOInvLineTypeCollection(cpoAr, cpo.getContractPOInvoiceLineTypes());
      		populate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadContractPOInvLineTypeCollection(cpoAr));
      	}catch(Exception ex)
      	{
      		// A failure shows a dialog with an empty message and skips the repopulate; the parent
      		// flag below is set either way.
      		ExceptionHandler.handleWithDialog(ex,"");
      	}
        JContractPurchaseOrder jContractPurchaseOrder = (JContractPurchaseOrder)getParentPresentationObject();
        jContractPurchaseOrder.setOnlyInvLineTypeBellowChecked(true);
    }
    
    public void actionRefreshGrid()
    {
    	// Refresh reads the purchase order's getContractPOInvoiceLineTypes without calling the
    	// contract manager.
    	if(!actionsBeforeRefresh())
          return;
        PersistentObject po = getParentObject();
        if (po == null)
            return;
        
        ContractPurchaseOrder cpo = (ContractPurchaseOrder)po;

        populate(cpo.getContractPOInvoiceLineTypes());
        actionsAfterRefresh();
    }
    
	/**
	 * Exposes the inherited add and delete buttons to code outside the panel.
	 */
	public JABSButton getAddButton() {
		return btnAdd;
	}       
	
	public JABSButton getDeleteButton() {
		return btnDelete;
	}       
	
}
