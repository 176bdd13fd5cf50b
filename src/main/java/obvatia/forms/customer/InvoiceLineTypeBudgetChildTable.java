/*
 * Shows and maintains the invoice line types attached to a customer budget definition, as a child
 * table of its parent form. Opening the editor checks the parent form's dates and hands the
 * budget's start and end dates to the inner AvailableInvoiceLineTypes chooser. The chooser loads
 * candidate invoice line types from the billing manager and turns each pick into a
 * CustomerBudgetInvLineType row. Saving copies the table rows into the parent
 * CustomerBudgetDefinition, sends them to the customer manager by budget ID and reloads the table
 * from the server; deletes go to the server one ID at a time.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.CustomerBudgetInvLineType;
import obvatia.models.customer.InvoiceLineTypeBudgetChildTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InvoiceLineTypeBudgetChildTable extends JABSTablePanel
{
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
  protected DataEntryFormIC dataEntryDialogSC = null;
  /**
   * Set by getLabelValues and used by getHeaderForPrint, so the printed label stays empty until
   * getLabelValues has run.
   */
  protected String firstLabelText = "";
  /**
   * Created by createDataEntryDialog or supplied through the setter; while it is null,
   * dialogOpened skips passing the budget dates.
   */
  protected AvailableInvoiceLineTypes jABSAvailableOptions = null;
  
  public InvoiceLineTypeBudgetChildTable(JABSPresentationObject parentDataEntryForm)  {

    super(parentDataEntryForm.getDialogInfo(), false, 101);
    setTitle(res.getString("tabInvoiceLineTypes"));
    setDisplayCounterInStatusBar(false);
    setAccessLevel(parentDataEntryForm.getAccessLevel());
    // Because rows are deleted straight from the database, tableChanged does not raise its change
    // event for deletes.
    setDelFromDatabase(true);
    setParentPresentationObject(parentDataEntryForm);
    setDisplayCounterInStatusBar(false);
  }
  
  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {

     // Keeps a reference to the chooser so that dialogOpened can give it the budget dates later.
     jABSAvailableOptions = new AvailableInvoiceLineTypes(getDialogInfo(), getAccessLevel(), 
    		 this, true);

     return jABSAvailableOptions;
  }
  
  @Override
  public void dialogOpened(){

  	// When the parent form is a JCustomerBudgetDefinition whose dates fail the check, the method
  	// returns before super.dialogOpened runs.
  	if (this.getParentPresentationObject() != null &&
  	     (this.getParentPresentationObject() instanceof JCustomerBudgetDefinition) ){
  		//we have to check if the budget's date's are valid
  		if (!((JCustomerBudgetDefinition)this.getParentPresentationObject()).checkStartAndEndDate()){
  			return;
  		}
  	}
  	
  	// The dates are set before super.dialogOpened; getInitialCollectionAvailable later passes them
  	// to the billing manager as its date range.
  	if (this.getParentObject()!=null && jABSAvailableOptions != null) {
  		if (this.getParentObject() instanceof CustomerBudgetDefinition){
  			jABSAvailableOptions.setCustomerBudgetStartDate(((CustomerBudgetDefinition)this.getParentObject()).getStartDate());  
  			jABSAvailableOptions.setCustomerBudgetEndDate(((CustomerBudgetDefinition)this.getParentObject()).getEndDate());
  		}
  	}
  	super.dialogOpened();
  }
  
 
  @Override
  public void saveAllLines() {
     // Copies the current rows into the parent first, so the server call sends the same list the
     // table shows.
     CustomerBudgetDefinition customerBudgetDefinition = (CustomerBudgetDefinition) getParentObject();
     customerBudgetDefinition.setAllCustomerBudgetLineTypes(tableModel.getDataArray());
     try {  	  
    	  ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).createInvoiceLinesTypesForCustomerBudget(customerBudgetDefinition.getID(),customerBudgetDefinition.getAllCustomerBudgetLineTypes());
      } 
      catch (Exception ex) {
         ExceptionHandler.handleWithDialog(ex,"");
      }
     // Runs even if the save above failed, and reloads the rows stored on the server for this
     // budget ID.
     try {
    	  populate(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getInvoiceLinesTypesForCustomerBudget(customerBudgetDefinition.getID()));
      }catch (Exception ex) {
          ExceptionHandler.handleWithDialog(ex,"");
       }
  }
  
  @Override
  public void deleteRecord(long id) throws Exception {
     // The deletion uses only the given id. Failures are shown in a dialog and not rethrown, so
     // callers see no exception from the server call.
     CustomerBudgetDefinition customerBudgetDefinition = (CustomerBudgetDefinition) getParentObject();
     customerBudgetDefinition.setAllCustomerBudgetLineTypes(tableModel.getDataArray());
     try {  	  
    	 ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).deleteInvoiceLinesTypesForCustomerBudget(id);
      } 
      catch (Exception ex) {
         ExceptionHandler.handleWithDialog(ex,"");
      }
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new InvoiceLineTypeBudgetChildTableModel();
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    // Model column 0 gets a width of 75 and model column 1 a width of 350.
    DefaultTableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 350));
   
    return tcm;
  }

  /**
   * Looks up a data-model column by comparing the string form of each header value with the given
   * text.
   */
  protected TableColumn getTableColumn(String strHeaderColumn) {
    TableColumn tc = null; 
    TableColumn[] dataModelColumns = table.getDataModelColumns();
    for (int i = 0; i < dataModelColumns.length; i++) {
      tc = dataModelColumns[i];
      String strValue = tc.getHeaderValue().toString();
      if(strValue.equals(strHeaderColumn)){
        return tc;
    }
    }
    return tc;
  }

  @Override
  public Collection getCollection(SelectionCriteria conditions) throws Exception {
     return null;
  }

  @Override
  public void actionRefreshGrid() {
	  if (!actionsBeforeRefresh()) {
			return;
		}
		
     // Refreshes from the parent's in-memory list, not from the server; with no parent, the table
     // is left as it was.
     if(getParentObject() != null){
     	populate(((CustomerBudgetDefinition)getParentObject()).getAllCustomerBudgetLineTypes());
     }
     actionsAfterRefresh();
  }

  public void populate(List<CustomerBudgetInvLineType> data) {
	  // This cast requires the model created by initTableModel to be an ABSPOChildTableModel.
	  ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
     poChildTM.populate(data);
  }

 @Override
  public ArrayList getHeaderForPrint() {
     ArrayList header = new ArrayList();
     // Builds a single header row: the label from firstLabelText, followed by the budget code and
     // description.
     header.add(new ABSPrintGridHeaderRow(firstLabelText, getTextValues()));
     return header;
  }

  @Override
  public void tableChanged(TableModelEvent e) {
     super.tableChanged(e);

     // Inserts and updates always signal the tableModel property. Passing true and then false
     // makes the old and new values differ, so the event is actually delivered.
     if(e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.UPDATE) 
       firePropertyChange("tableModel", true, false);

     // Deletes are signalled only when rows are not deleted straight from the database; the
     // constructor turns that deletion on.
     if(e.getType() == TableModelEvent.DELETE && !isDelFromDatabase()) 
       firePropertyChange("tableModel", true, false);
  }
  
  /**
   * Returns the header from the parent (TAB)
   */
  @SuppressWarnings("unchecked")
protected ArrayList getLabelValues(){ 
  		ArrayList data  = new ArrayList();
     
  		// Side effect: stores the title so that getHeaderForPrint can use it.
  		firstLabelText = res.getString("title");
  		data.add(firstLabelText);
    
  		return data;
  }


  /**
   * Always returns two entries, code then description, with empty strings for a missing parent or
   * null values. fillHeaderPanelControls reads indexes 0 and 1.
   */
  protected ArrayList getTextValues() {
	   ArrayList data  = new ArrayList();
	   PersistentObject po = getParentObject();
	   if(po == null) {
	       data.add("");
	       data.add("");
	   }
	   else {
	       CustomerBudgetDefinition cb = (CustomerBudgetDefinition)po;
	       data.add((cb.getCode() != null ) ? cb.getCode() : "");
	       data.add((cb.getDescription() != null ) ? cb.getDescription() : "");
	   }
	   return data;
 }

 protected boolean actionsBeforeDelete(Object obj) throws Exception { 
    return super.actionsBeforeDelete(obj);
}


  public void setJABSAvailableOptions(AvailableInvoiceLineTypes jABSAvailableOptions) {
	  this.jABSAvailableOptions = jABSAvailableOptions;
  }

  public AvailableInvoiceLineTypes getJABSAvailableOptions() {
	  return jABSAvailableOptions;
  }

  /**
   * Chooser dialog that lists the available invoice line types beside those already in the table,
   * reading and writing the outer table through parentTablePanel.
   */
  private class AvailableInvoiceLineTypes extends JABSAvailableOptions {
	  
	  private JLabel lblParentField;
	  private JABSRedisplayField txtParentField;
	  /**
	   * Budget range used to query the available types; it stays null until dialogOpened sets it.
	   */
	  private Date customerBudgetDefStartDate = null;
	  private Date customerBudgetDefEndDate = null;
	  
	public AvailableInvoiceLineTypes(DTODialogInfo dialogInfo,
			 int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
		 super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
		 setTitleForm(InvoiceLineTypeBudgetChildTable.this.res.getString("Maintain_Invoice_Line"));
		 setTitleAvailable(InvoiceLineTypeBudgetChildTable.this.res.getString("Available_Invoice"));
		 setTitleSelected(InvoiceLineTypeBudgetChildTable.this.res.getString("Selected_Invoice_Line"));
	}
    
    
	  @SuppressWarnings("unchecked")
	  public List<InvoiceLineType> getInitialCollectionAvailable() {
	     try {
	    	
	        // Excludes invoice line types whose type is 1, 2, 3, 4 or 18. The server call then
	        // narrows the list by current plant, budget dates and the budget's customer.
	        SelectionCriteria sc = new SelectionCriteria();
	        sc.addCondition("type", SelectionCriteria.NOEQUAL, Integer.valueOf(1), SelectionCriteria.AND);
	        sc.addCondition("type", SelectionCriteria.NOEQUAL, Integer.valueOf(2), SelectionCriteria.AND);
	        sc.addCondition("type", SelectionCriteria.NOEQUAL, Integer.valueOf(3), SelectionCriteria.AND);
	        sc.addCondition("type", SelectionCriteria.NOEQUAL, Integer.valueOf(4), SelectionCriteria.AND);
	        sc.addCondition("type", SelectionCriteria.NOEQUAL, Integer.valueOf(18), SelectionCriteria.AND);
	        
	        return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllInvoiceLineTypeChildPerPlant(
	           sc, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), ABSDateUtils.fromDateToLong(getCustomerBudgetStartDate()), ABSDateUtils.fromDateToLong(getCustomerBudgetEndDate()), ((CustomerBudgetDefinition)parentTablePanel.getParentObject()).getCustomer().getID() );
	     }
	     catch(Exception ex) {
	        // On any failure the user sees a dialog and the chooser receives an empty list.
	        ExceptionHandler.handleWithDialog(ex, InvoiceLineTypeBudgetChildTable.this.res.getString("msgCannotLoad")+ "!");
	        return new ArrayList();
	     }
	  } 
	  
	  @Override
	  public boolean actionSave() {
		  boolean ret = super.actionSave();
		  // In mode 1, the table rows are also copied into the parent budget after the save.
		  if (getParentPresentationObject().getMode() == 1) {
		  	CustomerBudgetDefinition c = (CustomerBudgetDefinition)parentTablePanel.getParentObject();
		  	if (c != null) {
		  		c.setAllCustomerBudgetLineTypes(parentTablePanel.getTableModel().getDataArray());
		  	}
		  }
		  return ret;
	  }
	  
	  @Override
	  public ArrayList getCollectionSelected() {
	      ArrayList selectedArray = new ArrayList();
	      Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
	      while(it.hasNext()) {
	    	  CustomerBudgetInvLineType inv = (CustomerBudgetInvLineType)it.next();
	    	  // Rows flagged 'D' are left out, so they do not count as selected.
	    	  if (inv.getDbFlag() != 'D'){
	    		  InvoiceLineType ilt = inv.getInvoiceLineType();
	    		  selectedArray.add(ilt);
	    	  }
	      }
	      return selectedArray;
	    }
	  
	  @Override
	  public PersistentObject selectedObject2TableObject(PersistentObject po) {
			
			InvoiceLineType invlineType = (InvoiceLineType)po;

			long id = -1;

			// Reuses the ID of a table row with an equal invoice line type. For example, picking a
			// type already held in row 42 yields new CustomerBudgetInvLineType(42) instead of a
			// new row; when several rows match, the last one wins.
			Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
			while (it.hasNext()){
					CustomerBudgetInvLineType currinv = (CustomerBudgetInvLineType)it.next();
					InvoiceLineType ilt = currinv.getInvoiceLineType();
					if (invlineType.equals(ilt)) {
						id = currinv.getID();	
					}
			}		
			if (id < 0 && po.getID() > 0){
				id = po.getID();
			}
					
			
			CustomerBudgetInvLineType inv;
			// An id of -1 means no ID was found, so a fresh line is created.
			if(id != -1)
				inv = new CustomerBudgetInvLineType(id);
			else
				inv = new CustomerBudgetInvLineType();
						
			// Set data that needs to be kept in memory
			inv.setCustomerBudgetDefinition((CustomerBudgetDefinition)parentTablePanel.getParentObject());
			inv.setInvoiceLineType((InvoiceLineType)po);
			
			return inv;
	   }
	  
	  /**
	   * Expects the label at index 0 of labelValues, and the code and description at indexes 0 and
	   * 1 of textValues, as produced by getLabelValues and getTextValues.
	   */
	  public void fillHeaderPanelControls(ArrayList labelValues, ArrayList textValues) {
	        if(labelValues != null)
	          lblParentField.setText((String)labelValues.get(0));
	        if(textValues != null) {
	          txtParentField.setText((String)textValues.get(0), (String)textValues.get(1));
	        }
	  }
	  
	  @Override
	  public void setVisible(boolean visible) {
		  super.setVisible(visible);
		  // The header controls exist only after createHeaderPanel has run, so they are filled
		  // only once both are present.
		  if(txtParentField != null && lblParentField != null) {
			  fillHeaderPanelControls(InvoiceLineTypeBudgetChildTable.this.getLabelValues(), InvoiceLineTypeBudgetChildTable.this.getTextValues());
	      }
	  }
	  
	  @Override
	  public void fillHeaderPanelControls() {
	    //not used
	  }
	  
	  @Override 
	  protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());
        lblParentField = new JLabel();
        txtParentField = new JABSRedisplayField();
        txtParentField.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblParentField.setLabelFor(txtParentField);
        ((ABSGridBagPanel)headerPanel).addComponent(lblParentField, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtParentField, 1, 2);
	  }
	  
	  @Override
      protected boolean saveSelectedItems() {
            // Marks the parent form as changed after saving the selection, whatever the super call
            // returned.
            boolean bRet = super.saveSelectedItems();
            parentTablePanel.getParentPresentationObject().setSomethingChanged(true);
            return bRet;
      }  
	  
	  private void setCustomerBudgetStartDate(Date date){
		  customerBudgetDefStartDate = date;
	  }
	  private Date getCustomerBudgetStartDate(){
	     return customerBudgetDefStartDate;
	  }
	  
	  private void setCustomerBudgetEndDate(Date date){
		  customerBudgetDefEndDate = date;
	  }
	  
	  private Date getCustomerBudgetEndDate(){
	     return customerBudgetDefEndDate;
	  }

}

}
