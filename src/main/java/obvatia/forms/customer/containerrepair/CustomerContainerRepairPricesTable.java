/*
 * Shows, in a table panel, the container-repair prices that apply to the customer held as the
 * parent object. Users can add, edit, duplicate and delete customer-specific prices, while rows
 * from general price lists stay read-only and can only be opened as their whole general price
 * list. populate reads the customer, builds selection criteria and passes them on. getCollection
 * fetches the prices from the contract manager and narrows them by the two checkboxes, whose item
 * listeners run populate again. Each selection change calls refreshButtons, which enables editing
 * only for a customer-specific row, full access and an active customer.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.CustomerContainerRepPrice;
import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GenericContainerRepairPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.CustomGeneralPriceListDialog;
import obvatia.forms.customer.JPriceListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.IndexValidator;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("serial")
public class CustomerContainerRepairPricesTable extends JABSTablePanel implements ListSelectionListener {

    /**
     * Assigned only in createAddToolPanel and addBtnShowPriceList; the title, checkbox labels,
     * print header and price-list dialog title all read from it.
     */
    private transient ABSResourceBundle res;

    /**
     * When selected, getCollection keeps only prices active today and isRowShowInBold highlights
     * no row.
     */
    private JCheckBox cbActiveOnly;
    /**
     * Stays null unless the MasterAccManagement module is present, so each read is guarded by
     * isUseMasterAccManagement.
     */
    private JCheckBox cbOnlyCustomerSpecific;

    private JABSButton btnShowPriceList;
    /**
     * Built on the first actionShowPriceList and reused by later clicks; actionDestroy disposes
     * it.
     */
    private CustomGeneralPriceListDialog dlgPriceList;
    /**
     * Set from the parent object on every populate; isCustomerActive and setPriceEditor read this
     * cached copy.
     */
    private Customer customer;

    /**
     * One instance serves both the price and the price-per-minute columns, so setPriceEditor
     * changes the decimals of both at once.
     */
    private AmountCellRenderer acr;

    public CustomerContainerRepairPricesTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), true, 111);
        // res is assigned only in createAddToolPanel and addBtnShowPriceList, so one of them must
        // already have run when this title is read.
        setTitle(res.getString("titlePrice_List_ContainerRepair"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        // Deleting a row goes to the server through deleteRecord.
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
    }

    @Override
    protected void configureTable() {
        // Every selection change calls refreshButtons, so the modify, delete, duplicate and
        // show-price-list buttons follow the selected row.
        table.getSelectionModel().addListSelectionListener(this);
        acr = new AmountCellRenderer();
        table.setCellRenderer(CustomerContainerRepairPricesTableModel.COLUMN_PRICE, acr);
        table.setCellRenderer(CustomerContainerRepairPricesTableModel.COLUMN_PRICE_PER_MINUTE, acr);
        table.setIndexValidator(new MyIndexValidator());
    }

    /**
     * Accepts a model index only when its row is not a GeneralContainerRepPrice, so rows from
     * general price lists are rejected and only customer-specific rows pass.
     */
    private class MyIndexValidator implements IndexValidator {
        @Override
        public boolean validate(int index) {
            GenericPrice genericPrice = (GenericPrice) tableModel.getObjectAt(index);
            return !(genericPrice instanceof GeneralContainerRepPrice);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshButtons();
    }

    @Override
    protected void createAddToolPanel() {
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

        addToolPanel = new JPanel();
        if (isUseMasterAccManagement()) {   // verifica sulla presenza del modulo MasterAccManagement
            cbOnlyCustomerSpecific = new JCheckBox(res.getString("cbOnlyCustomerSpecific"));
            // The box is selected before its listener is attached, so this initial state does not
            // trigger a populate.
            cbOnlyCustomerSpecific.setSelected(true);
            cbOnlyCustomerSpecific.addItemListener(itemEvent -> populate());
            addToolPanel.add(cbOnlyCustomerSpecific);
        }
        cbActiveOnly = new JCheckBox(res.getString("Show_active_only"));
        // The listener is attached before setSelected(true), so the change from unchecked to
        // checked fires an item event and runs populate once here.
        cbActiveOnly.addItemListener(itemEvent -> populate());
        cbActiveOnly.setSelected(true);
        addToolPanel.add(cbActiveOnly);
    }

    /**
     * False when no customer is loaded; otherwise the customer is asked whether it is active for
     * today's date.
     */
    private boolean isCustomerActive() {
        return customer != null
                && customer.isActiveAlsoConsideringDates(Date.valueOf(LocalDate.now()));
    }

    @Override
    public ArrayList<ABSPrintGridHeaderRow> getHeaderForPrint() {
        // The parent object is cast to Customer, and the print header is a single row with its
        // number and name.
        Customer c = (Customer) getParentObject();
        return new ArrayList<>(
                Arrays.asList(new ABSPrintGridHeaderRow(res.getString("Customer"), c.getNumber(), c.getName())));
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // Deletes by ID as a CustomerContainerRepPrice.
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                .genericDelete(id, CustomerContainerRepPrice.class);
    }

    /**
     * Ottiene la collezione di prezzi applicabili al customer.<br>
     * Se il switch {@link #cbOnlyCustomerSpecific } e' settato vengono mostrati solo i prezzi "customer specific", 
     * altrimenti vengono mostrati anche i prezzi generali (G.P.L.) contenenti il customerType. <br> 
     
     * Se  la checkbox {@link #cbActiveOnly} e' settata,  vengono mostrati solo i prezzi attivi validi per la data odierna.
     * 
     * Senza opzione MasterAccManagement TUTTI I PREZZI DEL CLIENTE
     */
    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) {
        try {
            // Without the module the flag stays false and every price returned by the server is
            // kept.
            boolean onlyCustSpecific = false;
            if (isUseMasterAccManagement()) {  // verifica sulla presenza del modulo MasterAccManagement
                onlyCustSpecific = cbOnlyCustomerSpecific.isSelected();
            }
            // The returned list is treated as a mix of customer-specific and general-list prices;
            // the instanceof filter below and the table model's type checks rely on that.
            List<?> data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                    .genericGetAll(conditions, CustomerContainerRepPrice.class);

            if (onlyCustSpecific) {
                data = data.stream().filter(p -> p instanceof CustomerContainerRepPrice)
                        .collect(Collectors.toList());
            }

            // Runs after the customer-specific filter, so when both boxes are checked the one
            // price per type is chosen only among customer-specific prices.
            if (cbActiveOnly.isSelected()) {
                data = retrieveActiveOnly(data);
            }
            return data;
        } catch (Exception ex) { // NOSONAR
            ExceptionHandler.handle(ex);
            return Collections.emptyList();
        }

    }

    /**
     * Dato il prezzo, viene estratta la lista dei soli prezzi attivi per la data
     * odierna.<br>
     *
     * Per ogni tipo di container repair viene tenuto solo il primo prezzo attivo
     * della lista.
     *
     * @param data
     * @return la collection di prezzi "attivi"
     */
    private static List<?> retrieveActiveOnly(List<?> data) {
        // Raw types: each element is cast to GenericContainerRepairPrice, so the incoming list
        // must hold only that type.
        List filteredList = new ArrayList<>();
        // Holds the repair-type codes that already have an accepted price; only active prices are
        // recorded, so an inactive price never blocks a later active one with the same code.
        Set<String> seenRepairTypeCodes = new HashSet<>();
        for (GenericContainerRepairPrice gp : (List<GenericContainerRepairPrice>) data) {
            String code = gp.getContainerRepairType().getCode();
            // Input order decides the winner: for code X with [inactive A, active B, active C], A
            // is skipped, B is kept and marks X, and C is dropped.
            if (!seenRepairTypeCodes.contains(code)
                    && isDateRangeForActivePrice(gp.getStartDate(), gp.getEndDate())) {
                filteredList.add(gp);
                seenRepairTypeCodes.add(code);
            }
        }
        return filteredList;
    }

    private static boolean isUseMasterAccManagement() {
        // Checked again on every call, so getCollection and createAddToolPanel each see the module
        // state current at that moment.
        return ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
    }

    private boolean isAllowPriceLists() {
        // Allows the show-price-list action only when the user's group has the general price list
        // dialog defined.
        try {
            return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .isDialogDefinedForUserGroup("GeneralPriceList");
        } catch (ServerArchipelException e) {
            // A server error is only logged and counts as not allowed.
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        return false;
    }

    /**
     * Viene richiesta al DB la collection dei prezzi e successivamente viene
     * popolata la standard JABSTablePanel in base ai criteri indicati nella select.
     */
    @Override
    public void populate() {
        customer = (Customer) getParentObject();
        // Rows are cleared first, so the previous customer's prices are gone both while reloading
        // and when no customer is set.
        tableModel.removeAllRows();
        if (customer != null) {

            long customerID = customer.getID();
            SelectionCriteria sc = new SelectionCriteria();
            // The criteria are this customer's ID and showOnlyProducts equal to 0, joined with
            // AND, and are handed to the base populate.
            sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND); //$NON-NLS-1$
            sc.addCondition("showOnlyProducts", SelectionCriteria.EQUAL, Integer.valueOf(0), SelectionCriteria.AND); //$NON-NLS-1$
            // I prezzi di un cliente non attivo sono tutti non attivi. Modificare o
            // aggiungere significa attivare il cliente
            adjustToolbarButtons(!customer.isActiveAlsoConsideringDates(Date.valueOf(LocalDate.now())));
            populate(sc);
        } else {
            tableModel.removeAllRows();
            // With no customer, refreshToolbar still runs; its active-customer check on btnAdd is
            // skipped because customer is null.
            refreshToolbar();
        }
        // Runs in both branches, so the renderer's decimals always follow the current customer and
        // fall back to 2 when there is none.
        setPriceEditor();
    }

    /**
     * Un prezzo viene evidenziato in grassetto se: <br>
     * -e' attivo usando la data odierna<br>
     * -per lo stesso container repair type non c'e' un prezzo attivo con priority
     * maggiore<br>
     * -per lo stesso container repair type non c'e' un prezzo attivo con priority uguale
     * e startDate successiva a questo prezzo<br>
     * <p>
     * Se la checkbox {@link #cbActiveOnly} e' selezionata nessuna riga viene evidenziata.
     */
    @Override
    protected boolean isRowShowInBold(int row) {
        // row is a view index checked against the model's row count; rows past it are never bold.
        if (cbActiveOnly.isSelected() || row >= tableModel.getRowCount()) {
            return false;
        }
        GenericContainerRepairPrice price = (GenericContainerRepairPrice) tableModel
                .getObjectAt(table.convertViewRowToModelRow(row));
        @SuppressWarnings("unchecked")
        List<GenericContainerRepairPrice> prices = tableModel.getDataArray();
        // A smaller priority value outranks a larger one, and on equal priority the later start
        // date wins. Example for one repair type with all prices active: P1 with priority 1 and P2
        // with priority 2 gives only P1 bold; two priority-1 prices starting on the 1st and the
        // 10th give only the one from the 10th. Two active prices with equal priority and equal
        // start date are both bold.
        return isDateRangeForActivePrice(price.getStartDate(), price.getEndDate())
                && prices.stream().noneMatch(otherPrice -> otherPrice.getID() != price.getID()
                && otherPrice.getContainerRepairType().equals(price.getContainerRepairType())
                && isDateRangeForActivePrice(otherPrice.getStartDate(), otherPrice.getEndDate())
                && (otherPrice.getPriority() < price.getPriority()
                || (otherPrice.getPriority() == price.getPriority() && ABSDateUtils
                .compareSQLDates(otherPrice.getStartDate(), price.getStartDate()) > 0)));
    }

    private static boolean isDateRangeForActivePrice(Date startDate, Date endDate) {
        // Both ends are inclusive, so a price that starts today or ends today counts as active.
        return ABSDateUtils.compareSQLDates(startDate, Date.valueOf(LocalDate.now())) <= 0
                && ABSDateUtils.compareSQLDates(endDate, Date.valueOf(LocalDate.now())) >= 0;
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Prices are edited in CustomerContainerRepairPriceDialog, which shares this panel's table
        // model.
        return new CustomerContainerRepairPriceDialog(getDialogInfo(), getAccessLevel(),
                tableModel);
    }

    // definizione del tableModel della tabella
    @Override
    protected IABSTableModel initTableModel() {
        return new CustomerContainerRepairPricesTableModel();
    }

    // definizione del tableColumnModel della tabella
    @Override
    protected TableColumnModel initTableColumnModel() {
        // Only five of the model's twelve columns are laid out; the rest stay defined in the model
        // without a column here.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(CustomerContainerRepairPricesTableModel.COLUMN_CODE, 75));
        tcm.addColumn(new TableColumn(CustomerContainerRepairPricesTableModel.COLUMN_DESCRIPTION, 200));
        tcm.addColumn(new TableColumn(CustomerContainerRepairPricesTableModel.COLUMN_PRICE, 90));
        tcm.addColumn(new TableColumn(CustomerContainerRepairPricesTableModel.COLUMN_PRICE_PER_MINUTE, 90));
        tcm.addColumn(new TableColumn(CustomerContainerRepairPricesTableModel.COLUMN_START_DATE, 90));
        return tcm;
    }

    @Override
    protected void openDialog(int mode) throws Exception {
        // Opening is refused only when a general-list price is selected; with no selection or an
        // empty table the dialog still opens.
        if (!shouldOpenDialog()) {
            return;
        }
        // Passes whether the customer is active today, together with the mode.
        super.openDialogReadOnly(isCustomerActive(), mode);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected ArrayList getButtonsToolBarOthers() {
        // Recupera l'elenco (potenzialmente fornito dalle implementazioni più
        // specializzate della classe)
        ArrayList originalToolbar = super.getButtonsToolBarOthers();
        // A new list is built, so the list from the base class is not modified; the
        // show-price-list button goes after the inherited buttons.
        ArrayList listToolBar = new ArrayList();

        // Aggiunge i pulsanti originali se presenti
        if (originalToolbar != null && !originalToolbar.isEmpty()) {
            listToolBar.addAll(originalToolbar);
        }
        addBtnShowPriceList(listToolBar);

        return listToolBar;
    }

    @SuppressWarnings("rawtypes")
    public void addBtnShowPriceList(ArrayList listToolBar) {
        // The bundle is loaded here as well, so the button texts are available whichever of this
        // method and createAddToolPanel runs first.
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

        btnShowPriceList = new JABSButton(true);
        btnShowPriceList.setText(res.getString("btnShowPriceList_Text"));
        btnShowPriceList.setToolTipText(res.getString("btnShowPriceList_ToolTipText"));
        btnShowPriceList.setTABTraverseable(false);
        btnShowPriceList.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/generalpricelist4.gif"));
        btnShowPriceList.addActionListener(e -> actionShowPriceList());
        // Starts disabled; refreshButtons enables it once a row from a general price list is
        // selected.
        btnShowPriceList.setEnabled(false);
        listToolBar.add(btnShowPriceList);
    }


    private void refreshButtons() {
        // getGeneralPriceListID returns -1 only for a customer-specific price, so this is true
        // only for such a row; 0 (no row object) and positive IDs both disable the edit buttons.
        boolean isCustPriceList = getGeneralPriceListID() < 0;
        // Only access level 0 counts as full access.
        boolean fullAccess = getAccessLevel() == 0;
        boolean buttonEnabled = fullAccess && isCustPriceList && isCustomerActive();
        if (btnModify != null) {
            btnModify.setEnabled(buttonEnabled);
        }
        if (btnDelete != null) {
            btnDelete.setEnabled(buttonEnabled);
        }
        if (btnDuplicate != null) {
            btnDuplicate.setEnabled(buttonEnabled);
        }
        if (btnShowPriceList != null) {
            // Needs a positive ID, meaning the selected row belongs to a general price list, plus
            // group permission and an active customer.
            btnShowPriceList.setEnabled(isAllowPriceLists() && getGeneralPriceListID() > 0 && isCustomerActive());
        }
    }

    /**
     * Returns 0 when the selected row gives no object, -1 when the price has no general price
     * list, and otherwise that list's ID; callers tell customer-specific rows (-1) from general
     * ones (greater than 0) by this value.
     */
    private long getGeneralPriceListID() {
        if (tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow())) == null) {
            return 0;
        }
        GeneralPriceList gpl = ((GenericContainerRepairPrice) tableModel
                .getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()))).getGeneralPriceList();
        return gpl != null ? gpl.getID() : -1L;
    }

    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        if (getParentPresentationObject() != null) {
            // Both buttons depend on the parent's access level and on its
            // isAllowContainerRepairPrices, so the parent must be a JPriceListPerCustomer for
            // these casts to succeed.
            boolean fullAccess = getParentPresentationObject().getAccessLevel() == 0;
            btnAdd.setEnabled(fullAccess && ((
                    JPriceListPerCustomer) getParentPresentationObject()).isAllowContainerRepairPrices());
            // Duplicate also needs an active customer, while add checks activity only once a
            // customer is loaded (below).
            btnDuplicate.setEnabled(fullAccess && ((
                    JPriceListPerCustomer) getParentPresentationObject()).isAllowContainerRepairPrices() && isCustomerActive());

            if (customer != null) {
                btnAdd.setEnabled(btnAdd.isEnabled() && isCustomerActive());
            }
        }
    }

    private void actionShowPriceList() {
        long generalPriceListId = getGeneralPriceListID();
        if (generalPriceListId <= 0) { // Senza il giusto ID non possibile visualizzare la priceList
            btnShowPriceList.setEnabled(false);
            return;
        }
        try {
            // The finally block restores the normal cursor even when loading fails.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            cancelEditing();
            if (dlgPriceList == null) {
                dlgPriceList = new GeneralPriceListContainerRepDialog(getDialogInfo(), 1);
                dlgPriceList.setTitleForm(res.getString("titleGeneral_Price_ListContainerRepair"));
                dlgPriceList.setMode(3);
                dlgPriceList.enableSaveExitButtons(true);
            }
            // Each click reloads the price list by ID from the server, so the reused dialog shows
            // current data.
            dlgPriceList.setObjectToShow((GeneralPriceList) dlgPriceList.loadObject(generalPriceListId));
            dlgPriceList.setVisible(true);
        } catch (Exception ex) { // NOSONAR
            // Errors are shown to the user in a dialog over the parent frame.
            ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());

        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        if (dlgPriceList != null) {
            dlgPriceList.dispose();
        }
        // Removes every item listener on the box, including the populate callback from
        // createAddToolPanel, before the base class tears down the panel.
        Stream.of(cbActiveOnly.getItemListeners()).forEach(cbActiveOnly::removeItemListener);
        if (btnShowPriceList != null) {
            Stream.of(btnShowPriceList.getActionListeners()).forEach(btnShowPriceList::removeActionListener);
            btnShowPriceList.actionDestroy();
        }
        return super.actionDestroy(poolJPO);
    }

    /**
     * Imposta i decimali del renderer dei prezzi in base alla valuta del cliente.
     */
    public void setPriceEditor() {
        int decimals = 2;
        // Defaults to 2 decimals when there is no customer or no currency; acr must already exist,
        // so configureTable has to run before the first call.
        if (customer != null && customer.getCurrency() != null) {
            decimals = customer.getCurrency().getDecimals();
        }
        acr.setFractionDigits(decimals);
    }

    @Override
    protected void openDialogFromExistingRow(int mode) throws Exception {
        if (shouldOpenDialog()) {
            super.openDialogFromExistingRow(mode);
        }
    }

    private boolean shouldOpenDialog() {
        int row = table.getSelectedRow();
        // No selection or an empty table lets the dialog open, which covers adding a new price.
        if (row < 0 || tableModel.getRowCount() <= 0) {
            return true;
        }
        int modelRow = table.convertViewRowToModelRow(row);
        // A negative model row means the view row could not be mapped, so nothing opens.
        if (modelRow < 0) {
            return false;
        }
        GenericPrice genericPrice = (GenericPrice) tableModel.getObjectAt(modelRow);
        // Same rule as MyIndexValidator: general-list prices are never opened for editing here.
        return !(genericPrice instanceof GeneralContainerRepPrice);
    }
}
