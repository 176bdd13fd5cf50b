/*
 * Lists the container bill-per-customer records of the selected customer as the detail part of a
 * customer master-detail table. `populate` builds selection criteria from the customer and the
 * active-only option, and `getCollection` loads the matching rows from the container billing
 * manager. Deletion first checks for billing lines that use the record, then deletes through the
 * customer manager's generic delete. New and edited rows go through a
 * `ContainerBillPerCustomerDialog` built on the same table model. One shared price renderer shows
 * prices with the decimal count of the customer's currency.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.containerbilling.ContainerBillPerCustomer;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.forms.customer.GenericPriceCellRenderer;
import obvatia.models.customer.containerbilling.ContainerBillPerCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContainerBillPerCustomerTable
        extends CustomerMasterDetailTable {

    private GenericPriceCellRenderer gpCellRenderer;
    private transient ABSResourceBundle resContainerBillPerCustomer =
                ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res");

    public ContainerBillPerCustomerTable(JABSPresentationObject parentDataEntryForm){
        // 119: combined toolbar button flags
        super(parentDataEntryForm.getDialogInfo(), false, 119, true, true, false, true);
        setTitle(resContainerBillPerCustomer.getString("Title"));
        setTitleVisible(true);
    }

    @Override
    public void deleteRecord( long id )
            throws Exception {
        // Deletes by id, with the entity class telling the generic delete which record type to
        // remove.
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete( id,
                                                                                    ContainerBillPerCustomer.class );
    }

    @Override
    protected boolean actionsBeforeDelete( Object obj )
            throws Exception {
        // A record that billing lines already use cannot be deleted: the user sees an error and
        // returning false vetoes the delete.
        if (ProxyAppServer.getInstance().getContainerBillingMgr(getDialogInfo()).existBillingLinesForContainerBillPerCustomer(((ContainerBillPerCustomer) obj).getID())){
            JOptionPane.showMessageDialog(this, resContainerBillPerCustomer.getString("msgCannotDeleteContainerBillPerCustomer"),
                                          resContainerBillPerCustomer.getString("Error"),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public List<ContainerBillPerCustomer> getCollection(SelectionCriteria conditions) {
        try {
            // Any failure is passed to the exception handler, and the table gets an empty list
            // instead of an exception.
            return ProxyAppServer.getInstance().getContainerBillingMgr(getDialogInfo()).getAllContainerBillsPerCustomer(conditions);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        return Collections.emptyList();
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog()
            throws Exception {
        return new ContainerBillPerCustomerDialog(getDialogInfo(), getAccessLevel(),
                                                  tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ContainerBillPerCustomerTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        // Column widths in pixels; each column is bound to the model column through the model's
        // constants.
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_CODE,
                                      75));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_DESCRIPTION,
                                      150));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_RENT_PRICE,
                                      75));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_RENT_START_DELAY,
                                      75));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_ALLOW_FOC_ON_SITE,
                                      75));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_START_DATE,
                                      100));
        tcm.addColumn(new TableColumn(ContainerBillPerCustomerTableModel.COLUMN_END_DATE,
                                      100));

        return tcm;
    }

    @Override
    protected void populate( Customer cust, boolean onlyShowActive ) {
        if (cust != null) {
            SelectionCriteria sc = new SelectionCriteria();
            // Every query is limited to the selected customer.
            sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(cust.getID()), SelectionCriteria.AND);
            if (onlyShowActive) {
                // Together with the next condition, this keeps rows whose DATEINACTIVE lies from
                // today to 2099-12-31, both inclusive. For example, a row inactive from today is
                // still shown, but one that went inactive yesterday is not.
                sc.addCondition("DATEINACTIVE", SelectionCriteria.LOWER_OR_EQUAL, LocalDate.of(2099,
                        12, 31), SelectionCriteria.AND);

                sc.addCondition("DATEINACTIVE", SelectionCriteria.GREATER_OR_EQUAL,
                        LocalDate.now(), SelectionCriteria.AND);
            }

            populate(sc);
        } else {
            // With no customer, the rows are cleared instead of being queried.
            tableModel.removeAllRows();
        }

        // Runs after every populate, including the no-customer case, so the decimals always follow
        // the current parent customer.
        setPriceRenderer();
    }

    @Override
    protected void actionAfterSelectingCustomer(Customer cust) {
        // A null customer only clears the rows and does not reach the base class handling.
        if (cust == null){
            tableModel.removeAllRows();
        } else{
            super.actionAfterSelectingCustomer(cust);
        }
    }

    @Override
    protected void configureTable() {
        // One renderer instance is shared by the columns below, so a single `setNoOfDecimals` call
        // in `setPriceRenderer` changes all of them.
        gpCellRenderer = new GenericPriceCellRenderer();

        table.setCellRenderer(2, gpCellRenderer);
        table.setCellRenderer(12, gpCellRenderer);
        table.setCellRenderer(14, gpCellRenderer);
    }

    private void setPriceRenderer() {
        // Defaults to 4 decimals when there is no parent customer or it has no currency; a
        // customer whose currency has 2 decimals gets 2. This relies on `configureTable` having
        // created `gpCellRenderer` first.
        int decimals = 4;
        Customer customer = (Customer) getParentObject();
        if (customer != null && customer.getCurrency() != null){
            decimals = customer.getCurrency().getDecimals();
        }

        gpCellRenderer.setNoOfDecimals(decimals);
    }

    public void actionCustomerSelected(Customer customer) {
        // Puts the customer into the search field, then follows the same path as a manual
        // selection.
        srfCustomer.setPersistentObject(customer);
        actionAfterSelectingCustomer(customer);
    }
}
