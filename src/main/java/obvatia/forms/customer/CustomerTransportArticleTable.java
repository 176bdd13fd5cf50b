/*
 * Shows the transport articles of a customer as a child table inside a parent data entry form, and
 * lets the user add or remove them in memory only. The constructor registers the table as its own
 * selection listener, so refreshButtons sets the button states from the number of selected rows.
 * setCustomer stores the customer that getParentObject returns and clears the rows when it is
 * null. Add opens an AvailableCustomerTransportArticles dialog that is created once and is closed
 * or destroyed together with this table. Deletion asks the customer manager through
 * existsTransportArticleForConsumptionPoint and refuses with an error message when it returns
 * true, unless the parent form is in mode 1 or every row is selected.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerTransportArticle;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table containing information about the transport articles for a consumption point.
 */

public class CustomerTransportArticleTable extends CustomerMasterDetailTable implements ListSelectionListener {

   private transient ABSResourceBundle res;
   protected DataEntryFormIC dataEntryDialogSC;
   Customer customer;
   private AvailableCustomerTransportArticles availableCustomerTransportArticles;

    public CustomerTransportArticleTable(JABSPresentationObject parentDataEntryForm){
      super(parentDataEntryForm.getDialogInfo(),111);

      setDisplayCounterInStatusBar(false);
      srfCustomer.setFilterForBusinessUnit(true);

      cbOnlyShowActive.setVisible(false);
      btnDuplicate.setVisible(false);

      //Enabled later according to the row selection
      btnDelete.setEnabled(false);
      btnPrint.setEnabled(false);
      btnModify.setEnabled(false);

      res = ABSResourceBundle.getBundle("AllowedTransportArticles_Res");
      this.setTitle(res.getString("titleAllowedTransportArticles"));

      // Several rows can be selected at once, so Delete and Print must also work on more than one
      // row.
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      // Each selection change calls valueChanged, which runs refreshButtons.
      table.getSelectionModel().addListSelectionListener(this);

      setAccessLevel(parentDataEntryForm.getAccessLevel());

      this.setDelFromDatabase(false);//removes Only from memory
      this.setParentPresentationObject(parentDataEntryForm);

      // getParentObject is overridden below to return the customer field, so parent lookups in
      // this class depend on setCustomer rather than on this value.
      setParentObject(parentDataEntryForm.getObject());


   }

   /**
    * The customer field is shown but locked, so the user cannot switch customers from this table.
    */
   public void setCustomer(Customer customer){
      this.srfCustomer.setPersistentObject(customer);
      this.srfCustomer.setEnabled(false);
      this.customer = customer;
      //não autog. populate
      if(customer==null)tableModel.removeAllRows();
   }

   public PersistentObject getParentObject(){
      return customer;
   }


    /**
     * The rows are copied into a new list, so the model never holds the caller's list; a null list
     * leaves the current rows unchanged.
     */
    public void populate(List rows){
		if(rows==null)return;
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)this.tableModel;
		ArrayList newData = new ArrayList(rows.size());
		for(Iterator it = rows.iterator();it.hasNext();){
			newData.add(it.next());
		}
		poChildTM.setDataArrayDBSensitive(newData);
   }

   /** Create data entry dialog for adding */
   protected DataEntryFormIC createDataEntryDialog() throws Exception{
      return new TransportArticlesDialog(getDialogInfo(), getAccessLevel(), tableModel,this);
   }


   /**
    * Returns nothing, because rows only reach this table through populate(List).
    */
   public Collection getCollection(SelectionCriteria conditions) {
      return Collections.emptyList();
   }
   /**
    * Does nothing, because rows are only removed from memory.
    */
   public void deleteRecord(long id) throws Exception {}

   /**
    * Builds one header row from the number and name of the customer field.
    */
   public ArrayList getHeaderForPrint() {
      ArrayList header = new ArrayList();
      Customer cust = (Customer) getParentObject();
      header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer"), cust.getNumber(), cust.getName())); 
      return header;
   }

   @Override
   protected boolean actionsBeforeDelete(Object obj) throws Exception {
      // The base checks run first, but only actionAllowDelete decides the result.
      super.actionsBeforeDelete(obj);
      return actionAllowDelete();
   }

   private boolean actionAllowDelete(){

      if(this.getParentPresentationObject() != null && getParentPresentationObject().getMode() == 1){
         //Chek if Consumption point is in the process of saving
         return true;
      }else{
         // These are view indices and must be converted before the model is read.
         int[] selected = table.getSelectedRows();
         boolean allowDelete = false;
         List<CustomerTransportArticle> selectedRows = new ArrayList<CustomerTransportArticle>();
         //Deleting all Transport Articles is always allowed
         if (selected.length < table.getModel().getRowCount()){
            CustomerTransportArticle cta;
            for (int i = 0; i < selected.length; i++) {
               // The view order can differ from the model order, so each selected index is mapped
               // to its model row.
               cta = (CustomerTransportArticle)tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
               if(cta.getTransportArticle().getID() > 0) //Transport articles that does not exists in the DB are not added
                  selectedRows.add(cta);
            }
            try{
               // A true result blocks the delete. If an exception is thrown it is reported and
               // allowDelete stays false, so the delete goes ahead. Example: with 3 rows and 2
               // selected, one of which has an article ID of 0, only the other one is sent.
               allowDelete = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsTransportArticleForConsumptionPoint(getParentObject().getID(), selectedRows);
            }catch (Exception e){
               ExceptionHandler.handle(e);
            }
            if(allowDelete){
               JOptionPane.showMessageDialog(this, res.getString("msgNoDelete"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }
         // Reached when every row is selected or when the server check returned false.
         return true;
      }
   }

   protected void addAction(){
      this.defineDlgAddRemoveTransportArticles();
   }

   public boolean actionDestroy(boolean poolJPO) {
      // The add dialog is destroyed together with this table.
      if(dataEntryDialogSC!= null) dataEntryDialogSC.actionDestroy();
      return super.actionDestroy(poolJPO);
   }

   protected void defineDlgAddRemoveTransportArticles(){
      // The customer is taken from the parent form's object, not from the customer field.
      Customer cust = (Customer) this.getParentPresentationObject().getObject();
      try{
         // The dialog is built on the first add and reused after that.
         if (dataEntryDialogSC == null)
            dataEntryDialogSC = createDataEntryDialogSC(); //Create graphic frame(dialog) for defining Transport articles
         dataEntryDialogSC.setParentObject(cust);//Set Customer of the parent form
         dataEntryDialogSC.actionOpen(2,this);
      }catch(Exception ex){
         ExceptionHandler.handle(ex);
      }
   }


   /** Create data entry dialog for adding */
   protected DataEntryFormIC createDataEntryDialogSC(){
      // The reference is also kept so that actionCloseDataEntryDialog can close this dialog.
      availableCustomerTransportArticles = new AvailableCustomerTransportArticles(getDialogInfo(), getAccessLevel(), this, false);
      return availableCustomerTransportArticles;
   }


   /** In this method you can initialize the table model. */
   protected IABSTableModel initTableModel(){
      return new CustomerTransportArticleTableModel();
   }

   protected void actionsAfterDelete(){
      getParentPresentationObject().setSomethingChanged(true);
     /*for saving changes made to details memory table*/
   }

   public void valueChanged(ListSelectionEvent e) {
      refreshButtons();
   }

   /**
    * Add and Show Columns are always enabled. Modify needs exactly one selected row, and Delete
    * and Print need one or more. Example: with 3 rows selected, Delete and Print are on and Modify
    * is off.
    */
   private void refreshButtons(){

      btnDelete.setEnabled(false);
      btnPrint.setEnabled(false);
      btnModify.setEnabled(false);
      btnAdd.setEnabled(true);
      btnShowColumns.setEnabled(true);
      int noOfSelectedRows = table.getSelectedRowCount();

      if (noOfSelectedRows == 1){
         btnModify.setEnabled(true);
         btnDelete.setEnabled(true);
         btnPrint.setEnabled(true);
      }else if(noOfSelectedRows > 1){
         btnModify.setEnabled(false);
         btnDelete.setEnabled(true);
         btnPrint.setEnabled(true);
      }else{
         btnModify.setEnabled(false);
         btnDelete.setEnabled(false);
         btnPrint.setEnabled(false);
      }


   }

   /**
    * Only model columns 0 to 2 are added here, so the user and timestamp columns of the model are
    * not part of this column model.
    */
   protected TableColumnModel initTableColumnModel(){
      TableColumnModel tcm = new DefaultTableColumnModel();
      tcm.addColumn(new TableColumn(0, 100));//Code
      tcm.addColumn(new TableColumn(1, 250));//Description
      tcm.addColumn(new TableColumn(2, 100));//Is default
      return tcm;
   }

   /**
    * Left empty; rows are loaded through populate(List).
    */
   protected void populate(Customer customer, boolean onlyShowActive) {
   }

   protected void setHeaderControlsEnabled(boolean enabled)
   {
      super.setHeaderControlsEnabled(enabled);
      // The customer field stays disabled even when the base class enables the header controls.
      srfCustomer.setEnabled(false);
   }

   public void populate(SelectionCriteria criteria) {
      // Reloads the rows the model already holds and runs no server query.
      populate(tableModel.getDataArray());
   }

   public boolean actionCloseDataEntryDialog() {     //overriden to close the available transport articles dialog
      // The available-articles dialog is closed before the base close runs.
      if(availableCustomerTransportArticles != null)
         availableCustomerTransportArticles.actionClose();
      return super.actionCloseDataEntryDialog();
   }
}
