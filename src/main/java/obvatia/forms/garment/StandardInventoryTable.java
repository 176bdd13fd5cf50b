/*
 * Shows the standard inventory of a wearer function as a child grid, with an entry dialog for each
 * row and a header for printing. populate loads the rows from the parent WearerFunction, hands the
 * model's array back to it and, when the customer changes, sets up the price column and renderer;
 * actionRefreshGrid repeats this with the last price flag. The customer cached by populate is
 * shared state: deleteRecord uses it to choose the delete call, and the inner dialog uses it to
 * ask the server about phased-out products before it opens.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductConversion;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerFunction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StandardInventoryTable extends JABSTablePanel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("WearerFunction_Res");  //NOI18N
    /**
     * Fraction digits for the price renderer, set through setDecimals and applied by populate only
     * when the customer changes.
     */
    int decimals;
    AmountCellRenderer renderer;
    /**
     * Price column kept apart from the view; populate adds it when price is shown, and
     * configureTable gives it the amount renderer, each only when it is not null.
     */
    TableColumn tcPrice;
    /**
     * Last flag passed to populate, so actionRefreshGrid can repeat the same price choice.
     */
    private boolean price = false;
    /**
     * Customer of the wearer function last populated, null until populate has run through its
     * setup branch.
     */
    Customer customer;

    /** Creates a new instance of StandardInventoryTable */
    public StandardInventoryTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 111);
        setTitle(res.getString("titleDefault_Inventory"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        ((StandardInventoryTableModel) tableModel).setParentPresentationObject(parentDataEntryForm);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new StandardInventoryDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * With a garment dispenser customer, the delete goes through a call that also takes the
     * customer ID and wearer function code; otherwise it is a plain generic delete. When populate
     * has not set the customer field, the generic delete is used.
     */
    public void deleteRecord(long id) throws Exception {
        if (customer != null && customer.isUsesGarmentDispenser()) {
            // The parent object must be a WearerFunction, whose code goes with the dispenser
            // delete.
            WearerFunction wf = (WearerFunction) getParentObject();
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteStandardInventoryWithGDTransaction(id, customer.getID(), wf.getCode());
        } else {
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(id, StandardInventory.class);
        }
    }

    protected IABSTableModel initTableModel() {
        return new StandardInventoryTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        // Columns are added by model index: 0 to 4 and 6 (price) appear, so 5 and 7 to 15 stay in
        // the model without a view column.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 60));
        tcm.addColumn(new TableColumn(3, 60));
        tcm.addColumn(new TableColumn(4, 60));
        tcm.addColumn(new TableColumn(6, 60));
        return tcm;
    }

    protected void configureTable() {
        // populate calls setFractionDigits on this renderer, so configureTable must have run
        // before the first populate with a new customer.
        renderer = new AmountCellRenderer();
        if (tcPrice != null) {
            tcPrice.setCellRenderer(renderer);
        }
    }

    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }
        // Reuses the stored price flag so a refresh keeps the price column as the last populate
        // left it.
        populate(price);
        actionsAfterRefresh();
    }

    public void populate(boolean price) {
        this.price = price;
        WearerFunction wf = (WearerFunction) getParentObjectSimple();
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        // The model is filled from the wearer function's default inventories, and its array is
        // then set back on the wearer function so the parent holds the list the grid edits.
        poChildTM.populate(wf.getDefaultInventories());
        wf.setDefaultInventories(poChildTM.getDataArray());
        // Setup runs only when the parent is not a ContractWearerFunction and its customer ID
        // differs from the cached one; caching the customer below makes a later populate for the
        // same customer skip it.
        if (wf instanceof ContractWearerFunction || (customer != null && customer.getID() == wf.getCustomer().getID())) {
        } else {
            customer = wf.getCustomer();
            renderer.setFractionDigits(decimals);
            // Column 6 is removed from the view when the model still shows price but price is now
            // off; any exception while finding or removing it is only logged.
            if (tableModel.isColumnSuposeToShow(6) && !price) {
                try {
                    TableColumnModel tcm = table.getColumnModel();
                    TableColumn tc = tcm.getColumn(getTable().convertColumnIndexToView(6));
                    if (tc != null) {
                        tcm.removeColumn(tc);
                    }
                    table.setColumnModel(tcm);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            }
        }
        // When price is on, the stored price column is appended to the end of the view, after the
        // other columns.
        if (price && tcPrice != null) {
            try {
                    TableColumnModel tcm = table.getColumnModel();
                    tcm.addColumn(tcPrice);
                    table.setColumnModel(tcm);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
                }
            }
            ((StandardInventoryTableModel) tableModel).setShowPrice(price);
        }
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        // Rows are not fetched by selection criteria; populate fills the grid from the parent
        // wearer function.
        return null;
    }

    public class StandardInventoryDialog extends JDataEntryDialog {

        public StandardInventoryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(res.getString("titleDefault_Inventory"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // validateObject is given the table's whole data array, so the check sees every row in
            // the grid and not only the one being edited.
            return new JStandardInventory(getDialogInfo()) {

                @Override
                protected boolean validateObject() {
                    return validateObject(StandardInventoryDialog.this.getTableModel().getDataArray());
                }
            };
        }

        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            // Opening is refused when any default inventory of the parent wearer function holds a
            // product the server reports as phased out; with no parent the check is skipped.
            WearerFunction wf = (WearerFunction) getParentObject();
            if (wf != null) {
                List<? extends StandardInventory> stdInv = wf.getDefaultInventories();
                if (existOldPhaseOutProducts(stdInv)) {
                    return false;
                }
            }
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }

        private boolean existOldPhaseOutProducts(List<? extends StandardInventory> stdInv) {
            // No server call is made for a null or empty list, no cached customer or a customer ID
            // of zero or less, and the dialog may open.
            if (stdInv == null || stdInv.isEmpty() || customer == null || customer.getID() <= 0) {
                return false;
            }
            List<ProductConversion> array = null;
            try {
                array = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getOldPhaseOutProductForStandardInventorys(customer.getID(), stdInv);
            } catch (ServerArchipelException e) {
                // On a server error the trace is printed and array stays null, so the method
                // returns false and the dialog still opens.
                e.printStackTrace();
            }
            if (array != null && !array.isEmpty()) {
                String message = "";
                // One line per conversion: source code and description, destination code and
                // description, then start date, each product in the current language.
                for (ProductConversion pc : array) {
                    message += res.getString("msgProductPhase") + " <"
                            + pc.getSourceProduct().getCode() + "/"
                            + pc.getSourceProduct().getDescription(ABSSettings.getCurrentLanguage()) + "> "
                            + res.getString("msgisPhasedOut") + " <"
                            + pc.getDestinationProduct().getCode() + "/"
                            + pc.getDestinationProduct().getDescription(ABSSettings.getCurrentLanguage()) + "> "
                            + res.getString("msgSince") + " "
                            + pc.getStartDate() + "\n";
                }
                message += res.getString("msgRemove");
                // Shown modally as an error; returning true makes actionOpen return false without
                // opening.
                JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return true;
            }
            return false;
        }
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // The customer comes from the parent form's parent object and the wearer function from
        // this panel's parent, giving two header rows.
        Customer cust = (Customer) getParentPresentationObject().getParentObject();
        WearerFunction wf = (WearerFunction) getParentObject();
        header.add(new ABSPrintGridHeaderRow(
                res.getString("Customer_"), cust.getNumber(),
                cust.getName()));
        header.add(new ABSPrintGridHeaderRow(
                res.getString("Wearer_function_"), wf.getCode(),
                wf.getDescription()));
        return header;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
}
