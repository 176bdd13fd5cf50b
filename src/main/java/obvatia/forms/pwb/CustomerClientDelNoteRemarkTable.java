/*
 * Master-detail grid listing the client delivery-note remarks of a single customer, with the
 * customer selector locked to the parent record. setCustomer fixes the customer and loads its
 * remarks through populate(long), which queries the server with a customer_id condition. Refresh
 * and printing reuse the stored customer. Rows are edited in a nested data-entry dialog and
 * deleted directly in the database by customer and remark ID.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.CustomerClientDelNoteRemark;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.models.pwb.CustomerClientDelNoteRemarkTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerClientDelNoteRemarkTable extends CustomerMasterDetailTable {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
  private Customer customer;

  public CustomerClientDelNoteRemarkTable(JABSPresentationObject parentDataEntryForm) {
    // Shares the parent form's dialog info.
    super(parentDataEntryForm.getDialogInfo(), 111);
    setTitle(res.getString("titleCustomerClientDelNoteRemarks"));
    setParentPresentationObject(parentDataEntryForm);
    setDelFromDatabase(true);
    setDisplayCounterInStatusBar(false);
    srfCustomer.setFilterForBusinessUnit(true);
    cbOnlyShowActive.setVisible(false);
  }

  public void setCustomer(Customer customer) {
    // The customer field only displays the parent customer and is disabled so it cannot be changed
    // here.
    srfCustomer.setPersistentObject(customer);
    srfCustomer.setEnabled(false);
    this.customer = customer;
    // A null customer empties the grid; otherwise its remarks are loaded.
    if (null == customer) {
      tableModel.removeAllRows();
    } else {
      populate(customer.getID());
    }
    // Recorded as parent after loading, while getParentObject returns the customer field set
    // above.
    setParentObject(customer);
  }

  @Override
  public PersistentObject getParentObject() {
    return customer;
  }

  // отваря диалог за редакция на CustomerClientDelNoteRemark обекти
  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new CustomerClientDelNoteRemarkDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
  public void deleteRecord(long id) throws Exception {
    // Deletion needs both the customer ID and the remark ID, so a customer must be set.
    ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).deleteCustomerClientDelNoteRemark(customer.getID(), id);
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new CustomerClientDelNoteRemarkTableModel();
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();

    // Three columns for model indices 0, 1 and 2, with widths of 100, 100 and 230 pixels.
    tcm.addColumn(new TableColumn(0, 100));
    tcm.addColumn(new TableColumn(1, 100));
    tcm.addColumn(new TableColumn(2, 230));

    return tcm;
  }

  @Override
  public void actionRefreshGrid() {
    // Stops if the pre-refresh step vetoes the refresh.
    if (!actionsBeforeRefresh()) {
      return;
    }
    // With no customer set, nothing is loaded.
    populate(null == customer ? 0 : customer.getID());
    actionsAfterRefresh();
  }

  public void populate(long customerID) {
    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
    // IDs of 0 or below load nothing and leave the current rows untouched, which is the path taken
    // when a refresh runs without a customer.
    if (customerID > 0) {
      try {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
        List<CustomerClientDelNoteRemark> data = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllCustomerClientDelNoteRemarks(sc);
        poChildTM.populate(data);
      } catch (Exception e) {
        // A load error is reported and likewise leaves the existing rows in place.
        ExceptionHandler.handle(e);
      }
    }
  }
  /**
   * Loading goes through populate(long) instead, so this customer/active-only variant and
   * getCollection do nothing here.
   */
  @Override
  protected void populate(Customer customer, boolean onlyShowActive) {}

  @Override
  public Collection getCollection(SelectionCriteria sc) { return null; }

  @Override
  public ArrayList getHeaderForPrint() {
    ArrayList header = new ArrayList();
    // Requires a customer to be set, since its number and name form the one printed header row.
    Customer cust = (Customer)getParentObject();
    header.add(new ABSPrintGridHeaderRow(res.getString("titleCustomer"), cust.getNumber(), cust.getName()));
    return header;
  }

  /**
   * Edit dialog for one remark row, working on the table's model.
   */
  private class CustomerClientDelNoteRemarkDialog extends JDataEntryDialog {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

    public CustomerClientDelNoteRemarkDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
      super(dialogInfo, accessLevel, myModel, true);
      setTitleForm(res.getString("titleCustomerClientDelNoteRemark"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
      return new JCustomerClientDelNoteRemark(getDialogInfo());
    }

    @Override
    protected void updatePresentationObject(int modelIndex) throws Exception {
      // Shows the remark stored at the given model row.
      absPresentationObject.setCurrentObject((PersistentObject)tableModel.getObjectAt(modelIndex));
    }

    @Override
    public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
      return super.actionOpen(mode, tablePanel, parentPresentationObject);
    }

    @Override
    public boolean actionClose() {
      // Closing the editor re-disables the customer field after the base close, keeping it locked
      // as setCustomer left it.
      boolean ret = super.actionClose();
      srfCustomer.setEnabled(false);
      return ret;
    }

  }

  @Override
  protected void refreshToolbar() {
    super.refreshToolbar();
  }
}
