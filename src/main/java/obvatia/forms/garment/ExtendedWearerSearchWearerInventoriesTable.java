/*
 * A toolbar table panel that lists the wearer inventories matching the filters of its parent
 * extended-search form. Each change of selection recomputes the button states. Opening a row shows
 * it in an inner WearerInventoryDialog. Before the dialog opens, the customer and wearer
 * employment for that row are loaded, and the last ones loaded are cached in fields. A toolbar
 * button or F6 opens a work-orders dialog for the selected wearer, and that dialog is kept and
 * reused while the same wearer is chosen.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ExtendedWearerInventorySearch;
import obvatia.bl.garment.ExtendedWearerSearch;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.models.garment.ExtendedWearerSearchWearerInventoriesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ExtendedWearerSearchWearerInventoriesTable - table of the wearer inventories found by the extended wearer search
 *
 * @see     JABSTablePanel
 */
public class ExtendedWearerSearchWearerInventoriesTable extends JABSTablePanel
                                       implements ListSelectionListener{
        
    /**
     * Records failures while loading the customer, its currency or the wearer employment, which
     * are logged and not rethrown.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Both bundles are transient, so they can be null after deserialization.
     * getButtonsToolBarSpecial, refreshButtons and the renderer reload them when they find null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ExtendedWearerSearchForm_Res");
    private transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");

    /**
     * Customer last loaded for the data entry dialog. It is reloaded only when the selected row
     * has a different customer ID.
     */
    private Customer customer = null;
    /**
     * Wearer employment last loaded for the data entry dialog. It is reloaded when the customer
     * changed or the row's ID differs.
     */
    private WearerEmployment wearerEmployment = null;
    
    /**
     * Work-orders dialog kept between calls, so the same wearer's dialog is repopulated rather
     * than rebuilt.
     */
    private WorkOrdersDialog dialogShowWorkOrders;
    /**
     * Created in getButtonsToolBarSpecial and enabled or disabled by refreshButtons.
     */
    private JABSButton btnShowInsetOrders;

    //Constructor
    public ExtendedWearerSearchWearerInventoriesTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 98, true, true);
        setParentPresentationObject(parentDataEntryForm);
        
        setTitle(res.getString("titleWearerInventoriesTable"));
       
        // Registering as selection listener makes each selection change call refreshButtons
        // through valueChanged.
        table.getSelectionModel().addListSelectionListener(this);
        table.sort();
    }

    /**
     * The method returns a collection of business object on which the populate is based
     *
     * @param conditions Filter criteria (the filters of the parent search form are used instead)
     *
     * @exception Exception
     *
     * @return Collection
     *
     */
    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // Without a parent form, an empty list is returned and no server call is made.
        JABSPresentationObject parentDataEntryForm = getParentPresentationObject();
        if (parentDataEntryForm == null)
            return new ArrayList<>();

        // The conditions argument is ignored and the parent's filters are used instead. The parent
        // must be a JExtendedWearerSearch, or this cast throws.
        SelectionCriteria sc = ((JExtendedWearerSearch)parentDataEntryForm).createSelectionCriteriaFromFilters();
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
          getAllWearersForExtendedSearch(sc, canChangeRecords(), true);
    }

    /**
     * The method returns whether records may be changed; always true here
     *
     */
    protected boolean canChangeRecords() {
        // The table model's canChangeRecords1 delegates here, so overriding this one method
        // changes both the query flag and the model.
        return true;
    }

    /**
     * Deleting is not supported by this table; the method does nothing
     *
     * @param id Record ID
     *
     * @exception Exception
     *
     */
    @Override
    public void deleteRecord(long id) throws Exception{
    }

    /**
     * Creates and return a data entry dialog corresponding to this table
     *
     * @exception Exception
     *
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception{
        // The dialog shares this table's tableModel, so it works on the same rows the table shows.
        return new WearerInventoryDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * The method returns the IABSTableModel instance
     *
     * @return Returns the IABSTableModel instance
     *
     */
    @Override
    protected IABSTableModel initTableModel() {
        return new ExtendedWearerSearchWearerInventoriesTableModel(getDialogInfo()) {
            @Override
            protected boolean canChangeRecords1() {
                return ExtendedWearerSearchWearerInventoriesTable.this.canChangeRecords();
            }
        };
    }

    /**
     * The method selects and add column to the TableColumnModel instance
     *
     * @return Returns the TableColumnModel instance
     *
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        // TableColumn(modelIndex, width) maps each visible column to a model column, 75 pixels
        // wide. The order of addColumn is the display order, so the first visible column shows
        // model column 40, followed by 42 and 44.
        TableColumnModel tcm = new DefaultTableColumnModel();

        TableColumn col = new TableColumn(40, 75);
        tcm.addColumn(col);

        col = new TableColumn(42, 75);
        tcm.addColumn(col);

        col = new TableColumn(44, 75);
        tcm.addColumn(col);

        col = new TableColumn(1, 75);
        tcm.addColumn(col);

        col = new TableColumn(2, 75);
        tcm.addColumn(col);

        col = new TableColumn(43, 75);
        tcm.addColumn(col);

        col = new TableColumn(3, 75);
        tcm.addColumn(col);

        col = new TableColumn(5, 75);
        tcm.addColumn(col);

        col = new TableColumn(4, 75);
        tcm.addColumn(col);

        col = new TableColumn(9, 75);
        tcm.addColumn(col);

        col = new TableColumn(6, 75);
        tcm.addColumn(col);
        
        return tcm;
    }

    /**
     * The method fires after selection in the list table
     *
     * @param e A ListSelectionEvent
     *
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshButtons();
    }

    public void refreshButtons() {
        // Access level 0 counts as full access. Combined with the row's isChangeAllowed, it
        // decides between modify and details mode below.
        boolean fullAccess = (getAccessLevel() == 0);
        int selected = table.getSelectedRow();
        // With no row selected the method returns early and leaves every button as it was.
        if (selected < 0) { return; }

        // The view index is converted because sorting can make view and model order differ.
        int sel = table.convertViewRowToModelRow(selected);
        if (sel < 0) { return; }

        ExtendedWearerInventorySearch ewy = (ExtendedWearerInventorySearch) tableModel.getObjectAt(sel);
        ExtendedWearerSearch ews = ewy.getExtendedWearerSearch();
        int rows = tableModel.getRowCount();
        boolean gridFilled = (rows != 0);

        // The work-orders button needs a wearer with at least one work order, for example 0 work
        // orders leaves it disabled.
        btnShowInsetOrders.setEnabled(gridFilled && ews.getNoOfWorkOrdersPerWearer() > 0);
        btnModify.setEnabled(gridFilled);
        
        if(btnModify.isEnabled()) {
            if (resButtons == null)
                resButtons = ABSResourceBundle.getBundle("Buttons_Res");

            // A row with change allowed and full access gets the Modify icon and text, and the
            // dialog keeps the table's access level. Any other case relabels the same button as
            // Details, adds an F2 hint and forces the dialog to access level 1.
            if (ews.isChangeAllowed() && fullAccess) {
                btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
                btnModify.setText(resButtons.getString("btnModify"));
                btnModify.setToolTipText(resButtons.getString("btnModify_ToolTipText"));

                if (ABSSettings.isShowToolbarText()) {
                    btnModify.setABSText();
                }

                if (dataEntryDialog != null)  {
                    dataEntryDialog.setAccessLevel(getAccessLevel());
                }

            } else {
                btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
                btnModify.setText(resButtons.getString("btnDetails_Text"));
                btnModify.setToolTipText(resButtons.getString("btnDetails_ToolTipText") + " (F2)");

                if (ABSSettings.isShowToolbarText()) {
                    btnModify.setABSText();
                }
                if (dataEntryDialog != null) {
                    // read-only access
                    dataEntryDialog.setAccessLevel(1);
                }
            }
        }
   }
    
    /**
     * Used by openDialog, so an opened dialog always shows the customer data of the selected row.
     */
    protected void refreshDataEntryDialog(){
      // -999: use the currently selected row
      refreshDataEntryDialog(-999);
    }
        
    @Override
    protected void configureTable(){
        // One renderer instance serves both columns 6 and 15, which are the same numbers the
        // renderer stores as colCircInventory and colMaxInventory.
        WearerInventoryControlCellRendererLocal wicr = new WearerInventoryControlCellRendererLocal();
        table.setCellRenderer(6, wicr);
        table.setCellRenderer(15, wicr);
        table.sort();
    }

    /**
     * modelIndex is either -999, meaning the selected row, or a model row passed in by the
     * dialog's updatePresentationObject. Nothing happens while no dialog exists.
     */
    protected void refreshDataEntryDialog(int modelIndex){
        if(dataEntryDialog == null)
            return;

        int selected = table.getSelectedRow();
        int sel = modelIndex;
        if (modelIndex == -999)
            sel = table.convertViewRowToModelRow(selected);

        ExtendedWearerInventorySearch ewy = (ExtendedWearerInventorySearch) tableModel.getObjectAt(sel);
        ExtendedWearerSearch ews = ewy.getExtendedWearerSearch();

        // access level
        dataEntryDialog.setAccessLevel(ews.isChangeAllowed()? getAccessLevel() : 1);

        // Customer
        boolean customerChanged = false;
        // The customer is fetched when none is cached or the row's customer ID differs.
        // customerChanged is set even if the fetch fails, so the employment is reloaded too.
        if(customer == null || ews.getCustomerID() != customer.getID()) {
            try {
                customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(ews.getCustomerID());
                try {
                    // The currency is loaded in its own try, so a failure there keeps the customer
                    // that was just fetched.
                    customer.setCurrency(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(customer.getCurrency().getID(), Currency.class));
                } catch (Exception ex) {
                    logger.error("", ex);
                }
            } catch (Exception ex) {
                logger.error("", ex);
            }

            customerChanged = true;
        }

        // WearerEmployment
        if(customerChanged || wearerEmployment == null || ews.getID() != wearerEmployment.getID()) {
            // The row's own getID() is used as the wearer employment ID. A failure is logged and
            // leaves the previous employment in place.
            try {
                wearerEmployment = (WearerEmployment) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShortWearerEmployment(ews.getID());
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }

        ((WearerInventoryDialog)dataEntryDialog).setCustomer(customer);
        ((WearerInventoryDialog)dataEntryDialog).setRedisplayFields(customer, wearerEmployment);
    }

    /**
     * Opens the data entry dialog corresponding to this table
     *
     * @param mode Mode
     *
     * @exception Exception
     *
     */
    @Override
    protected void openDialog(int mode) throws Exception {
        // The dialog is created lazily once and reused. The parent object and the row data are set
        // before actionOpen so that the dialog opens with the current row.
        if (dataEntryDialog == null) {
            dataEntryDialog = createDataEntryDialog();
        }
        dataEntryDialog.setParentObject(getParentObject());
        refreshDataEntryDialog();
        dataEntryDialog.actionOpen(mode, this, getParentPresentationObject());
    }

    /**
     * Left empty, so no stored selection criteria are loaded for this table.
     */
    @Override
    public void populateLastSelectionCriteriaFromDB() {}

    @Override
    public void populateLastSelectionCriteria() {}

    /**
     * Only delegates to the superclass. getCollection then ignores the passed criteria in favour
     * of the parent form's filters.
     */
    @Override
    public void populate(SelectionCriteria sc) {
        super.populate(sc);
    }
    
    /**
     * The no-argument populate is empty, so the table loads rows only through populate(sc).
     */
    @Override
    public void populate() {}
    
    /**
     * Each guard returns silently, whether there is no selection, no model row, no inventory or no
     * search record.
     */
    protected void actionShowWorkOrders() {
        int selected = table.getSelectedRow();
        if(selected < 0)
            return;

        int sel = table.convertViewRowToModelRow(selected);
        if (sel < 0)
            return;

        ExtendedWearerInventorySearch wy = (ExtendedWearerInventorySearch) tableModel.getObjectAt(sel);
        if (wy == null)
            return;

        ExtendedWearerSearch ews = wy.getExtendedWearerSearch();
        if(ews == null)
            return;

        // An existing dialog for the same ID is only repopulated. Otherwise the old dialog is
        // destroyed and disposed before a new one is built.
        if (dialogShowWorkOrders != null && dialogShowWorkOrders.wearer.getID() == ews.getID())
            dialogShowWorkOrders.repopulateTable();
        else {
            if (dialogShowWorkOrders != null) {
                dialogShowWorkOrders.actionDestroy();
                dialogShowWorkOrders.dispose();
            }
            // The Wearer and its Customer are filled from fields of the search row rather than
            // loaded from the server.
            Wearer wearer = new Wearer(ews.getWearerID());
            wearer.setWearerNumber(ews.getWearerNumber());
            wearer.setFullName(ews.getWearerFullName());
            wearer.setCustomer(new Customer(ews.getCustomerID()));
            wearer.getCustomer().setNumber(ews.getCustomerNumber());
            wearer.getCustomer().setName(ews.getCustomerName());

            dialogShowWorkOrders = new WorkOrdersDialog(getDialogInfo(), getParentFrame(),
                                                        getParentPresentationObject(), wearer, ews.getSequenceNumber());
        }

        // Matches the data entry dialog: rows that may not be changed get access level 1.
        dialogShowWorkOrders.workOrdersTable.setAccessLevel(ews.isChangeAllowed()? getAccessLevel() : 1);
        // requestFocus after setVisible brings a dialog that was already open to the front.
        dialogShowWorkOrders.setVisible(true);
        dialogShowWorkOrders.requestFocus();
    }
    
    /**
     * One action shared by the toolbar button and the F6 key binding.
     */
    private class ActionShowWorkOrders extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            ExtendedWearerSearchWearerInventoriesTable.this.actionShowWorkOrders();
        }
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();
        
        // res is transient and can be null here, so it is reloaded before its texts are read.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ExtendedWearerSearchForm_Res");
        }
        
        btnShowInsetOrders = new JABSButton(true);
        btnShowInsetOrders.setText(res.getString("btnShowInsetOrders_Text"));
        btnShowInsetOrders.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/workorder4.gif"));
        AbstractAction action = new ActionShowWorkOrders();
        // getKeyStroke(VK_F6, 0, true) fires on key release, in any part of the focused window,
        // and is bound under the action's class name.
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true), action.getClass().getName());
        this.getActionMap().put(action.getClass().getName(), action);
        btnShowInsetOrders.addActionListener(action);
        // Starts disabled until refreshButtons finds a selected row that has work orders.
        btnShowInsetOrders.setEnabled(false);
        listToolBar.add(btnShowInsetOrders);
        
        return listToolBar;
    }

    /**
     * Configures the inherited renderer with this table's tooltip texts and column numbers for the
     * inventory-control values.
     */
    private class WearerInventoryControlCellRendererLocal extends WearerInventoryControlCellRenderer {
        public WearerInventoryControlCellRendererLocal() {
            super();
            // If res is null here, it falls back to the "Wearer_Res" bundle before the tooltip
            // keys are read.
            if(ExtendedWearerSearchWearerInventoriesTable.this.res == null)
                ExtendedWearerSearchWearerInventoriesTable.this.res = ABSResourceBundle.getBundle("Wearer_Res");
            
            lblToolTipOverControlCirc = ExtendedWearerSearchWearerInventoriesTable.this.res.getString("lblToolTipOverControlCirc");
            lblToolTipOverControlMax = ExtendedWearerSearchWearerInventoriesTable.this.res.getString("lblToolTipOverControlMax");

            colWicPlpcMax = 46;
            colWicCustExtraInfo = 48;
            colWicPlpcInventoryPerc = 49;
            colWicCircCalculated = 47;
            colWicCircInvFromUI = 50;
            colCircInventory = 6;
            colMaxInventory = 15;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                                              boolean isSelected, boolean hasFocus, int row, int col) {
            // Only delegates to the base renderer, so all drawing comes from
            // WearerInventoryControlCellRenderer using the fields set above.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }

    private class WearerInventoryDialog extends JDataEntryDialog {
        /**
         * Separate bundle used only for the dialog title.
         */
        private transient ABSResourceBundle res2 = ABSResourceBundle.getBundle("Wearer_Res");

        public WearerInventoryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(res2.getString("Wearer_Inventory1"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // The presentation object reports no parent presentation object.
            return new JWearerInventory(getDialogInfo()){
                @Override
                public JABSPresentationObject getParentPresObj() {
                    return null;
                }
            };
        }

        /**
         * The cast holds because createPresentationObject always returns a JWearerInventory.
         */
        public void setCustomer(Customer cust) {
            ((JWearerInventory)absPresentationObject).setCustomer(cust);
        }

        public void setRedisplayFields(Customer cust, WearerEmployment we) {
            ((JWearerInventory)absPresentationObject).setRedisplayFields(cust, we);
        }

        /**
         * The outer table is refreshed first so that the customer and employment for modelIndex
         * are set before the superclass updates the presentation object.
         */
        @Override
        protected void updatePresentationObject(int modelIndex) throws Exception{
            ExtendedWearerSearchWearerInventoriesTable.this.refreshDataEntryDialog(modelIndex);
            super.updatePresentationObject(modelIndex);
        }
    }

}
