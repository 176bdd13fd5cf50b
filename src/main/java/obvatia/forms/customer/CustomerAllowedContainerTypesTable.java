/*
 * A detail table lists the container types a customer is allowed, under a customer data entry
 * form. The customer comes from the parent form at construction and is shown in a disabled
 * customer field. Rows arrive through populate(List) into the child table model, and
 * populate(SelectionCriteria) only reloads the model's own data. Adding opens an
 * AvailableCustomerContainerTypes window. With the linen module, the modify button and two extra
 * columns appear, while delete and duplicate stay hidden.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.models.customer.CustomerAllowedContainerTypesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerAllowedContainerTypesTable extends CustomerMasterDetailTable {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");
  private boolean hasLinen;
  private JABSPresentationObject parentDataEntryForm;
  private Customer customer;
  private AvailableCustomerContainerTypes availableCustomerContainerTypes;

  public CustomerAllowedContainerTypesTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
    super(dialogInfo, 111);
    this.parentDataEntryForm = parentDataEntryForm;
    setParentPresentationObject(parentDataEntryForm);
    // The module check made here controls the modify button and the extra columns, so it must come
    // before initializeComponents.
    hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
    setTitle(res.getString("titleAllowedContainerTypes"));
    // Without a parent form the customer stays null and the customer field shows nothing.
    if (parentDataEntryForm != null) {
      customer = (Customer) parentDataEntryForm.getObject();
    }
    initializeComponents();
  }

  public void populate(List<?> dataList) {
    // A null list is ignored, so the current rows stay.
    if (dataList == null) {
      return;
    }
    // The cast relies on tableModel being an ABSPOChildTableModel.
    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
    poChildTM.setDataArrayDBSensitive(dataList);
  }

  /**
   * Decides which buttons will be shown
   */
  private void initializeComponents() {
    btnDelete.setVisible(false);

    if (!hasLinen) {
      btnModify.setVisible(false);
    }
    //Button 'Duplicate' is set to invisible
    btnDuplicate.setVisible(false);
    //Field 'Customer' is initialized here
    srfCustomer.setEnabled(false);
    // The field shows the parent's customer and stays disabled; setHeaderControlsEnabled disables
    // it again after the base class changes header controls.
    srfCustomer.setPersistentObject(customer);
  }


  @Override
  protected void addAction() {
    // A new window is made on each add and kept in this field so actionCloseDataEntryDialog can
    // close it.
    availableCustomerContainerTypes = new AvailableCustomerContainerTypes(
        getDialogInfo(), getAccessLevel(), this, false);
    availableCustomerContainerTypes.setParentObject(customer);
    availableCustomerContainerTypes.setParentPresentationObject(parentDataEntryForm);
    availableCustomerContainerTypes.actionOpen(2, this);
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    // Model columns 0 and 1 are always shown; columns 4 and 5 are shown only with the linen
    // module, and columns 2 and 3 are never shown.
    TableColumnModel tcm = new DefaultTableColumnModel();
    //There will always be a 'Container type' column added
    tcm.addColumn(new TableColumn(0, 100));
    tcm.addColumn(new TableColumn(1, 250));
    if (hasLinen) {
      tcm.addColumn(new TableColumn(4, 100));
      tcm.addColumn(new TableColumn(5, 100));
    }
    return tcm;
  }

  @Override
  protected void jbInit() {
    // The toolbar flags are set after the base class has created the buttons.
    super.jbInit();

    btnAdd.setWithinToolBar(true);
    btnModify.setWithinToolBar(true);
  }

  @Override
  protected void createAddToolPanel() {
    // nothing on purpose
  }

  @Override
  public ArrayList<?> getHeaderForPrint() {
    return new ArrayList<>();
  }

  @Override
  public void deleteRecord(long id) throws Exception {
    //no action required
  }

  @Override
  public Collection<?> getCollection(SelectionCriteria conditions) {
    // This table loads no rows through a search; rows come only from populate(List).
    return Collections.emptyList();
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog()
      throws Exception {
    // The dialog shares this table's model, so its edits affect the rows shown here.
    return new CustomerContainerTypesDialog(
        getDialogInfo(), getAccessLevel(), tableModel, this);
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new CustomerAllowedContainerTypesTableModel();
  }

  @Override
  protected void populate(Customer customer, boolean onlyShowActive) {
  }

  @Override
  protected void actionsAfterDelete() {
    // Flags the parent form as changed so its own save logic sees the deletion.
    getParentPresentationObject().setSomethingChanged(true);
  }

  public void setCustomer(Customer customer) {
    // Only this field changes; the customer search field and any open add window keep the earlier
    // customer.
    this.customer = customer;
  }

  @Override
  protected void setHeaderControlsEnabled(boolean enabled) {
    super.setHeaderControlsEnabled(enabled);
    srfCustomer.setEnabled(false);
  }

  /**
   * Refills the table with the data already held by the table model; the search criteria are not used
   *
   * @param sc is the search criteria
   **/
  @Override
  public void populate(SelectionCriteria sc) {
    // Passes the model's current rows back into the list overload, so the rows are re-set without
    // a new lookup.
    populate(tableModel.getDataArray());
  }

  @Override
  public boolean actionCloseDataEntryDialog() {
    // Closes the add window if one was opened, then lets the base class close its dialog and
    // return the result.
    if (availableCustomerContainerTypes != null) {
      availableCustomerContainerTypes.actionClose();
    }
    return super.actionCloseDataEntryDialog();
  }

  @Override
  protected void addCurrencyToHeader() {
    // does not apply
  }

}
