/*
 * Lets a user add one or more customers to an existing contract and choose, for each kind of
 * contract data (purchase orders, price lists, products, emblem templates, wearer functions,
 * special charges), whether the contract's items are copied to them: all, none or a picked subset.
 * jbInitComponents builds the widgets, initializeMainPanel lays them out, and the constructor then
 * fills them from the contract through mapObjectToScreen. Listeners on the customer field, the two
 * date fields and each copy radio group reload the pick lists from the application server and
 * recompute the default copy choices and whether OK is enabled. actionOk checks the input and
 * passes it to ContractCustomerAddThread, which runs the server-side add behind a progress dialog
 * and then refreshes the calling tables.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractBrand;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.contract.ContractBrandComboBox;
import obvatia.forms.contract.ContractInUseByTable;
import obvatia.forms.contract.CopyContractProductsTableModel;
import obvatia.forms.contract.JABSCustomerForContractField;
import obvatia.forms.contract.JContract;
import obvatia.models.billing.SpecialChargeComboModel;
import obvatia.models.customer.ContractPricelistTableModel;
import obvatia.models.garment.EmblemTemplateComboModel;
import obvatia.models.garment.WearerFunctionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSMultiSelectField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.rmi.RemoteException;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Modal selection dialog whose copy widgets share one pattern: a three-option CopyBtnGroup drives
 * whether its multi-select field is enabled and filled, and the chosen option plus the selected
 * items are passed on unchanged to the add thread.
 */
public class AddCustomerToContractForm extends ABSSelectionDialog {

    // <editor-fold defaultstate="collapsed" desc="Private Variables">
    private ABSResourceBundle res;

    // Components
    private JLabel lblContract;
    /**
     * Read-only displays of the contract code, owner and type; mapObjectToScreen fills them and
     * nothing edits them afterwards.
     */
    private JABSRedisplayField txtContract;
    private JLabel lblContractOwner;
    private JABSRedisplayField txtContractOwner;
    private JLabel lblContractType;
    private JABSRedisplayField txtContractType;
    private JLabel lblContractCustomer;
    /**
     * Customer picker that may hold several customers; its selected collection, not its text, is
     * what validation, the copy defaults and the add thread read.
     */
    private JABSCustomerForContractField srfContractCustomer;
    private JLabel lblContractBrand;
    /**
     * Together with lblContractBrand, only created when the brand module is present, so every use
     * sits behind hasContractManagementBrand.
     */
    private ContractBrandComboBox cmbContractBrand;
    private JLabel lblStartDate;
    /**
     * Start and end dates both gate the server queries for price lists, products and purchase
     * orders, which return nothing until both are set.
     */
    private JABSDateField dfStartDate;
    private JLabel lblEndDate;
    private JABSDateField dfEndDate;
    private JLabel lblCopyPO;
    /**
     * The purchase-order label, group and field are only created when the PO module is present and
     * the contract-level PO setting is active, so each use repeats that check or tests for null.
     */
    private ABSRBBtnGroup btnGroupCopyPO;
    private JABSMultiSelectField<ContractPurchaseOrder> txtContractPurchaseOrders;
    private JLabel lblCopyPriceLists;
    private ABSRBBtnGroup btnGroupCopyPriceLists;
    private JABSMultiSelectField<ContractPriceList> txtContractPriceLists;
    private JLabel lblCopyProducts;
    private ABSRBBtnGroup btnGroupCopyProducts;
    private JABSMultiSelectField<ContractProduct> txtContractProducts;
    private JLabel lblCopyEmblemTemplates;
    private ABSRBBtnGroup btnGroupCopyEmblemTemplates;
    private JABSMultiSelectField<ContractEmbTemp> txtContractEmblemTemplates;
    private JLabel lblCopyWearerFunctions;
    private ABSRBBtnGroup btnGroupCopyWearerFunctions;
    private JABSMultiSelectField<ContractWearerFunction> txtContractWearerFunctions;
    private JLabel lblCopySpecialCharges;
    private ABSRBBtnGroup btnGroupCopySpecialCharges;
    private JABSMultiSelectField<ContractSpecialCharge> txtContractSpecialCharges;

    /**
     * The contract customers are being added to; its ID scopes every lookup, and its static and
     * branded flags decide which copy options can be used.
     */
    private Contract contract = null;
    /**
     * Lists the contract's current customers; setBrand and setCopySelections compare the picked
     * customers against its rows, and the add thread refreshes it when done.
     */
    private ContractCustomersTable contractCustomersTable = null;
    private ContractInUseByTable contractInUseByTable = null;

    /**
     * Module flags read once from the application server while the components are built; they
     * decide which optional widgets exist for the life of the dialog.
     */
    private boolean hasContractPO;
    private boolean hasContractManagementBrand;
    /**
     * True only while actionCustomersSelected moves the start date itself, so the start-date
     * listener keeps the customer selection that caused the move.
     */
    private boolean adjustingStartDate;
    // </editor-fold>

    public AddCustomerToContractForm(DTODialogInfo dialogInfo, Frame parent) {
        // With this constructor both tables are null, yet the add thread dereferences
        // contractCustomersTable, so the dialog can only be shown without adding through this
        // path.
        this(dialogInfo, parent, new Contract(), null, null);
    }

    /**
     * Convenience form that parents the dialog on the application's main frame.
     */
    public AddCustomerToContractForm(DTODialogInfo dialogInfo, Contract contract,
            ContractCustomersTable contractCustomersTable, ContractInUseByTable contractInUseByTable) {
        this(dialogInfo, MainFrame.getInstance(), contract, contractCustomersTable, contractInUseByTable);
    }

    /**
     * mapObjectToScreen reads the copy groups and fields, which only jbInitComponents creates, so
     * it has to run after the superclass constructor has built the panel.
     */
    public AddCustomerToContractForm(DTODialogInfo dialogInfo, Frame parent, Contract contract,
            ContractCustomersTable contractCustomersTable, ContractInUseByTable contractInUseByTable) {
        super(dialogInfo, parent, true);
        this.contract = contract;
        this.contractCustomersTable = contractCustomersTable;
        this.contractInUseByTable = contractInUseByTable;
        mapObjectToScreen(this.contract);
    }

    /**
     * Creates every widget and its listener; the order matters, because the optional PO and brand
     * widgets depend on the module flags read just above them.
     */
    protected void jbInitComponents() {
        res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
        this.setTitle(res.getString("titleContractCustomerAdd"));

        hasContractPO = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
        hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);

        lblContract = new JLabel();
        lblContract.setText(res.getString("lblContract"));
        txtContract = new JABSRedisplayField();
        txtContract.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContract.setLabelFor(txtContract);

        lblContractOwner = new JLabel();
        lblContractOwner.setText(res.getString("lblContractOwner"));
        txtContractOwner = new JABSRedisplayField();
        txtContractOwner.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContractOwner.setLabelFor(txtContractOwner);

        lblContractType = new JLabel();
        lblContractType.setText(res.getString("lblContractType"));
        txtContractType = new JABSRedisplayField();
        txtContractType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContractType.setLabelFor(txtContractType);

        lblContractCustomer = new JLabel();
        lblContractCustomer.setText(res.getString("lblContractCustomer"));
        srfContractCustomer = new JABSCustomerForContractField(getDialogInfo());
        srfContractCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        srfContractCustomer.setNotNull(true);
        srfContractCustomer.setName("srfContractCustomer");
        lblContractCustomer.setLabelFor(srfContractCustomer);
        // Any change of the customer text reruns actionCustomersSelected, so the PO list, brand,
        // copy defaults, OK state and start date follow the current selection.
        srfContractCustomer.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("text".equals(evt.getPropertyName())) {
                actionCustomersSelected();
            }
        });

        if (hasContractManagementBrand) {
            lblContractBrand = new JLabel();
            lblContractBrand.setName("lblContractBrand");
            lblContractBrand.setText(res.getString("lblContractBrand"));
            cmbContractBrand = ContractBrandComboBox.createComboBox(getDialogInfo());
            cmbContractBrand.setName("cmbContractBrand");
            cmbContractBrand.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            lblContractBrand.setLabelFor(cmbContractBrand);
        }

        initializeContractStartDate();
        initializeContractEndDate();

        // The PO copy row is built only when both the module and the contract-level setting allow
        // it; the same double test guards the layout, the defaults, the OK rule and the values
        // handed to the add thread.
        if (hasContractPO && showSimpleInvoicePOContractLevel()) {
            intializeCopyContractPurchaseOrders();
        }

        initializeCopyContractPriceLists();

        initializeCopyContractProducts();

        initializeCopyContractEmblemTemplate();

        initializeCopyContractWearerFunctions();

        initializeCopyContractSpecialCharge();
    }

    /**
     * Reacts to a new customer selection: refreshes the PO pick list, the brand choice and the
     * default copy options, then asks the server whether any picked customer's earlier membership
     * in this contract ended today.
     */
    private void actionCustomersSelected() {
        if (showSimpleInvoicePOContractLevel()) {
            // When the customer text is emptied, the PO list is cleared first; the reload below
            // then finds no selected customers and sets an empty list.
            if (txtContractPurchaseOrders != null && "".equals(srfContractCustomer.getText())) {
                txtContractPurchaseOrders.setInitialCollection(null);
            }
            setInitialCollectionForContractPurchaseOrders();
        }
        if (hasContractManagementBrand && contract.isBranded()) {
            setBrand();
        }
        setCopySelections();
        btnOk.setEnabled(isOKButtonEnabled());
        // Only customer IDs go to the server check; ContractCustomer wrappers are reduced to their
        // customer's ID.
        List<Long> selectedCustomerIDs = srfContractCustomer.getCollectionSelected().stream().map(c -> c.getCustomer().getID()).collect(Collectors.toList());
        try {
            boolean prevContractEndToday = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).existsCustomerEndedToday(contract.getID(), selectedCustomerIDs);
            if (prevContractEndToday) {
                // Moves the start date past today so the new membership does not overlap one
                // ending today: if the contract has already started the start becomes tomorrow,
                // otherwise it stays on the contract's own start date. Example: a contract that
                // began last month gives tomorrow; one that starts next week keeps next week's
                // date.
                Date currentDate = Date.valueOf(LocalDate.now());
                // Raising the flag around setDate stops the start-date listener from clearing the
                // customers just picked; the finally block lowers it even if setDate throws.
                adjustingStartDate = true;
                try {
                    dfStartDate.setDate(ABSDateUtils.compareSQLDates(currentDate, contract.getStartDate()) >= 0 ? ABSDateUtils.getDatePlusDays(currentDate, 1) : contract.getStartDate());
                } finally {
                    adjustingStartDate = false;
                }
            }
        } catch (ServerArchipelException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the setting from the application server on every call, so each guard that uses it sees
     * the current value rather than one cached when the dialog opened.
     */
    private boolean showSimpleInvoicePOContractLevel() {
        return ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
    }

    /**
     * Builds the wearer-function copy row; its pick list is loaded only when the user chooses the
     * selection option.
     */
    private void initializeCopyContractWearerFunctions() {
        lblCopyWearerFunctions = new JLabel(res.getString("lblCopyWearerFunctions"));
        btnGroupCopyWearerFunctions = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopyWearerFunctions.addActionListener(e -> actionWearerFunctionCopySelectionChanged());
        lblCopyWearerFunctions.setLabelFor(btnGroupCopyWearerFunctions);

        txtContractWearerFunctions = new JABSMultiSelectField<ContractWearerFunction>(getDialogInfo(), this, res.getString("txtContractWearerFunctions")) {
            @Override
            protected String getPersistentObjectAsString(ContractWearerFunction contractWearerFunction) {
                // Shows each wearer function as code then description, separated by a comma.
                return contractWearerFunction.getCode() + ", " + contractWearerFunction.getDescription();
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new WearerFunctionComboModel();
            }
        };
        txtContractWearerFunctions.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    /**
     * Choosing selection enables the field and loads the contract's available wearer functions;
     * any other option disables the field and drops whatever was picked, so stale items are never
     * sent.
     */
    private void actionWearerFunctionCopySelectionChanged() {
        if (btnGroupCopyWearerFunctions.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractWearerFunctions.setEnabled(true);
            setInitialCollectionForWearerFunctions();
        } else {
            txtContractWearerFunctions.setEnabled(false);
            txtContractWearerFunctions.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Starts from an empty list, so a missing contract or a server error leaves the pick list
     * empty instead of keeping an older one.
     */
    private void setInitialCollectionForWearerFunctions() {
        List<ContractWearerFunction> contractWearerFunctions = new ArrayList<>();
        try {
            if (contract != null) {
                contractWearerFunctions = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAvailableContractWearerFunctions(contract.getID());
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        txtContractWearerFunctions.setInitialCollection(contractWearerFunctions);
    }

    private void initializeContractEndDate() {
        lblEndDate = new JLabel();
        lblEndDate.setText(res.getString("lblEndDate"));
        dfEndDate = new JABSDateField();
        dfEndDate.setNotNull(true);
        // A new end date reloads the product pick list, because that query only runs once both
        // dates are set.
        dfEndDate.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                setInitialCollectionForContractProducts();
            }
        });
        lblEndDate.setLabelFor(dfEndDate);
    }

    private void initializeContractStartDate() {
        lblStartDate = new JLabel();
        lblStartDate.setText(res.getString("lblStartDate"));
        dfStartDate = new JABSDateField();
        dfStartDate.setNotNull(true);
        // A new start date not set by the customer selection itself invalidates the customer
        // selection: the customer field is cleared and told the new date, which presumably limits
        // which customers it offers.
        dfStartDate.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                setInitialCollectionForContractProducts();
                if (!adjustingStartDate) {
                    srfContractCustomer.clearField();
                    srfContractCustomer.clearCollectionSelected();
                }
                srfContractCustomer.setFromStartDate(dfStartDate.getSQLDate());
            }
        });
        lblStartDate.setLabelFor(dfStartDate);
    }

    /**
     * Builds the PO copy row; its pick table shows PO number and business unit and opens in a
     * wider dialog than the default.
     */
    private void intializeCopyContractPurchaseOrders() {
        lblCopyPO = new JLabel();
        lblCopyPO.setText(res.getString("lblCopyPO"));
        btnGroupCopyPO = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopyPO.addActionListener(e -> actionPOCopySelectionChanged());
        lblCopyPO.setLabelFor(btnGroupCopyPO);

        txtContractPurchaseOrders = new JABSMultiSelectField<ContractPurchaseOrder>(getDialogInfo(), this, res.getString("txtContractPurchaseOrders")) {
            @Override
            protected String getPersistentObjectAsString(ContractPurchaseOrder contractPurchaseOrder) {
                return contractPurchaseOrder.getPurchaseOrderNumber();
            }

            @Override
            protected TableColumnModel initTableColumnModel() {
                TableColumnModel tcm = new DefaultTableColumnModel();
                // Column model indexes point into ContractPurchaseOrdersTableModel, which defines
                // exactly these two columns.
                tcm.addColumn(new TableColumn(ContractPurchaseOrdersTableModel.COL_PO_NO, 150));
                tcm.addColumn(new TableColumn(ContractPurchaseOrdersTableModel.COL_BU, 150));
                return tcm;
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new ContractPurchaseOrdersTableModel();
            }

            @Override
            protected void setDialogPrefferedSize() {
                if (this.dialog != null) {
                    // Packs after setting the preferred size so the picker dialog actually takes
                    // the 650 by 400 size.
                    dialog.setPreferredSize(new Dimension(650, 400));
                    dialog.pack();
                }
            }
        };
        txtContractPurchaseOrders.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    /**
     * Returns early when contract-level POs are off, because the PO widgets may not exist then.
     */
    private void actionPOCopySelectionChanged() {
        if (!showSimpleInvoicePOContractLevel()) {
            return;
        }
        if (btnGroupCopyPO.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractPurchaseOrders.setEnabled(true);
            setInitialCollectionForContractPurchaseOrders();
        } else {
            txtContractPurchaseOrders.setEnabled(false);
            txtContractPurchaseOrders.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Builds the price-list copy row; items show by their general price list code.
     */
    private void initializeCopyContractPriceLists() {
        lblCopyPriceLists = new JLabel();
        lblCopyPriceLists.setText(res.getString("lblCopyPriceLists"));
        btnGroupCopyPriceLists = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopyPriceLists.addActionListener(e -> actionPriceListsCopySelectionChanged());
        lblCopyPriceLists.setLabelFor(btnGroupCopyPriceLists);
        txtContractPriceLists = new JABSMultiSelectField<ContractPriceList>(getDialogInfo(), this, res.getString("txtContractPriceLists")) {
            @Override
            protected String getPersistentObjectAsString(ContractPriceList cpl) {
                return cpl.getGeneralPriceList().getCode();
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new ContractPriceListsTableModel();
            }
        };
        txtContractPriceLists.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    /**
     * Same toggle rule as the other copy groups: only the selection option enables and fills the
     * field, and the others clear it.
     */
    private void actionPriceListsCopySelectionChanged() {
        if (btnGroupCopyPriceLists.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractPriceLists.setEnabled(true);
            setInitialCollectionForContractPriceLists();
        } else {
            txtContractPriceLists.setEnabled(false);
            txtContractPriceLists.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Builds the product copy row; the pick table uses CopyContractProductsTableModel columns in
     * the order listed in initTableColumnModel and opens at 1080 by 400.
     */
    private void initializeCopyContractProducts() {
        lblCopyProducts = new JLabel();
        lblCopyProducts.setText(res.getString("lblCopyProducts"));
        btnGroupCopyProducts = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopyProducts.addActionListener(e -> actionProductsCopySelectionChanged());
        lblCopyProducts.setLabelFor(btnGroupCopyProducts);
        txtContractProducts = new JABSMultiSelectField<ContractProduct>(getDialogInfo(), this, res.getString("txtContractProducts")) {
            @Override
            protected String getPersistentObjectAsString(ContractProduct cp) {
                // Text is the product's description in the current language, or empty when it has
                // none, followed by the size definition code and the finishing method code, for
                // example a description, then M, then a finishing code, all joined by commas.
                return (cp.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? cp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "")
                        + ", " + cp.getSizeDefinition().getCode() + ", " + cp.getFinishingMethod().getCode();
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new CopyContractProductsTableModel();
            }

            @Override
            protected TableColumnModel initTableColumnModel() {
                TableColumnModel tcm = new DefaultTableColumnModel();
                // Each TableColumn maps a model column index to a width; listing index 4 first
                // shows that model column leftmost.
                tcm.addColumn(new TableColumn(4, 75));
                tcm.addColumn(new TableColumn(0, 125));
                tcm.addColumn(new TableColumn(1, 75));
                tcm.addColumn(new TableColumn(2, 75));
                tcm.addColumn(new TableColumn(3, 75));
                tcm.addColumn(new TableColumn(5, 75));
                tcm.addColumn(new TableColumn(6, 75));
                return tcm;
            }

            @Override
            protected void setDialogPrefferedSize() {
                if (this.dialog != null) {
                    dialog.setPreferredSize(new Dimension(1080, 400));
                    dialog.pack();
                }
            }
        };
        txtContractProducts.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    private void actionProductsCopySelectionChanged() {
        if (btnGroupCopyProducts.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractProducts.setEnabled(true);
            setInitialCollectionForContractProducts();
        } else {
            txtContractProducts.setEnabled(false);
            txtContractProducts.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Builds the emblem-template copy row; items show as code then description.
     */
    private void initializeCopyContractEmblemTemplate() {
        lblCopyEmblemTemplates = new JLabel(res.getString("lblCopyEmblemTemplates"));
        btnGroupCopyEmblemTemplates = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopyEmblemTemplates.addActionListener(e -> actionEmblemCopySelectionChanged());
        lblCopyEmblemTemplates.setLabelFor(btnGroupCopyEmblemTemplates);

        txtContractEmblemTemplates = new JABSMultiSelectField<ContractEmbTemp>(getDialogInfo(), this, res.getString("txtContractEmblemTemplates")) {
            @Override
            protected String getPersistentObjectAsString(ContractEmbTemp cet) {
                return cet.getCode() + ", " + cet.getDescription();
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new EmblemTemplateComboModel();
            }
        };
        txtContractEmblemTemplates.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    private void actionEmblemCopySelectionChanged() {
        if (btnGroupCopyEmblemTemplates.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractEmblemTemplates.setEnabled(true);
            setInitialCollectionForContractEmblemTemplates();
        } else {
            txtContractEmblemTemplates.setEnabled(false);
            txtContractEmblemTemplates.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Builds the special-charge copy row; items show as code, a dash, and the first entry of their
     * description list.
     */
    private void initializeCopyContractSpecialCharge() {
        lblCopySpecialCharges = new JLabel(res.getString("lblCopySpecialCharges"));
        btnGroupCopySpecialCharges = new CopyBtnGroup().createABSRBBtnGroup(); // init ABSRBBtnGroup
        btnGroupCopySpecialCharges.addActionListener(e -> actionSpecialChargeCopySelectionChanged());
        lblCopySpecialCharges.setLabelFor(btnGroupCopySpecialCharges);

        txtContractSpecialCharges = new JABSMultiSelectField<ContractSpecialCharge>(getDialogInfo(), this, res.getString("txtContractSpecialCharges")) {
            @Override
            protected String getPersistentObjectAsString(ContractSpecialCharge cet) {
                String cetDesc = null;
                // Only the first description is used, and only after checking that the list
                // exists, is not empty and that entry is not null.
                if (cet.getAllDescriptions() != null && !cet.getAllDescriptions().isEmpty()
                        && cet.getAllDescriptions().get(0) != null) {
                    cetDesc = cet.getAllDescriptions().get(0).getDescription();
                }
                return cet.getCode() + " - " + cetDesc;
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new SpecialChargeComboModel();
            }
        };
        txtContractSpecialCharges.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    private void actionSpecialChargeCopySelectionChanged() {
        if (btnGroupCopySpecialCharges.getSelectedValue() == CopyBtnGroup.COPY_SELECTION) {
            txtContractSpecialCharges.setEnabled(true);
            setInitialCollectionForContractSpecialCharges();
        } else {
            txtContractSpecialCharges.setEnabled(false);
            txtContractSpecialCharges.clearField();
        }
        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Loads purchase orders the selected customers can take over, asked for by contract, the two
     * dates and the customers' default business units; it does nothing unless contract-level POs
     * are on.
     */
    public void setInitialCollectionForContractPurchaseOrders() {
        if (!showSimpleInvoicePOContractLevel()) {
            return;
        }
        List<ContractPurchaseOrder> contractPurchaseOrders = new ArrayList<>();
        try {
            // The query needs a contract, both dates and at least one picked customer; otherwise
            // the empty list is set.
            if (contract != null && dfStartDate.getDate() != null && dfEndDate.getDate() != null && srfContractCustomer.getCollectionSelected() != null
                    && srfContractCustomer.getCollectionSelected().size() >= 1) {
                List<Long> buIds = srfContractCustomer.getCollectionSelected().stream().map(cc -> cc.getCustomer().getDefaultBU().getID()).collect(Collectors.toList());
                // Duplicate business units are removed before the call, so three customers sharing
                // one default business unit send a single ID.
                buIds = buIds.stream().distinct().collect(Collectors.toList());
                contractPurchaseOrders = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractPurchaseOrders(contract.getID(), ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()),
                        ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()), buIds);
            }
        } catch (ServerArchipelException exception) {
            ExceptionHandler.handle(exception);
        }
        // The field is null when the PO row was never built, which can happen when this is reached
        // from the customer listener without the PO module.
        if (txtContractPurchaseOrders != null && contractPurchaseOrders != null) {
            txtContractPurchaseOrders.setInitialCollection(contractPurchaseOrders);
        }
    }

    /**
     * Loads the contract's price lists available between the chosen dates; errors here are only
     * logged, unlike the other loaders, which report through ExceptionHandler.handle.
     */
    public void setInitialCollectionForContractPriceLists() {
        List<ContractPriceList> contractPriceLists = new ArrayList<>();
        try {
            if (contract != null && dfStartDate.getDate() != null && dfEndDate.getDate() != null) {
                contractPriceLists = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractPriceLists(contract.getID(),
                        ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()), ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()));
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        txtContractPriceLists.setInitialCollection(contractPriceLists);
    }

    /**
     * The product query takes only the contract ID; the dates are checked but not sent, so both
     * date listeners call this to keep the list in step with whether dates are set.
     */
    public void setInitialCollectionForContractProducts() {
        List<ContractProduct> contractProducts = new ArrayList<>();
        try {
            if (contract != null && dfStartDate.getDate() != null && dfEndDate.getDate() != null) {
                contractProducts = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractProducts(contract.getID());
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        txtContractProducts.setInitialCollection(contractProducts);
    }

    public void setInitialCollectionForContractEmblemTemplates() {
        List<ContractEmbTemp> contractEmblemTemplates = new ArrayList<>();
        try {
            if (contract != null) {
                contractEmblemTemplates = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAvailableContractEmblemTemplates(contract.getID());
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        txtContractEmblemTemplates.setInitialCollection(contractEmblemTemplates);
    }

    /**
     * Fetches special charges with a generic query filtered on the contract column; without a
     * contract the criteria stay empty.
     */
    public void setInitialCollectionForContractSpecialCharges() {
        List<ContractSpecialCharge> contractSpecialCharges = new ArrayList<>();
        try {
            SelectionCriteria conditions = new SelectionCriteria();
            if (contract != null) {
                // addConditionWithDeletePrevious replaces any earlier condition of the same kind,
                // so the criteria hold a single contract filter.
                conditions.addConditionWithDeletePrevious("CONTRACT", SelectionCriteria.EQUAL, contract.getID(), SelectionCriteria.AND);
            }
            contractSpecialCharges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(conditions, ContractSpecialCharge.class);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        txtContractSpecialCharges.setInitialCollection(contractSpecialCharges);
    }

    /**
     * Fills the dialog from the contract: static contracts lock every copy group, and branded
     * contracts lose the selection option for price lists, products, wearer functions and emblem
     * templates, while special charges keep it. Each multi-select field starts disabled until its
     * group is switched to selection.
     */
    protected void mapObjectToScreen(Contract contract) {
        if (hasContractPO && showSimpleInvoicePOContractLevel()) {
            btnGroupCopyPO.setEnabled(!contract.isStatic());
            txtContractPurchaseOrders.setEnabled(false);
            // The PO selection option is switched off for one purchase order type value and kept
            // for all others.
            btnGroupCopyPO.setOptionEnabled(CopyBtnGroup.COPY_SELECTION, (contract.getPurchaseOrderType() != 5));
        }

        btnGroupCopyPriceLists.setEnabled(!contract.isStatic());
        btnGroupCopyPriceLists.setOptionEnabled(CopyBtnGroup.COPY_SELECTION, !contract.isBranded());
        txtContractPriceLists.setEnabled(false);

        btnGroupCopyProducts.setEnabled(!contract.isStatic());
        btnGroupCopyProducts.setOptionEnabled(CopyBtnGroup.COPY_SELECTION, !contract.isBranded());
        txtContractProducts.setEnabled(false);
        btnGroupCopyWearerFunctions.setEnabled(!contract.isStatic());
        btnGroupCopyWearerFunctions.setOptionEnabled(CopyBtnGroup.COPY_SELECTION, !contract.isBranded());
        txtContractWearerFunctions.setEnabled(false);
        btnGroupCopyEmblemTemplates.setEnabled(!contract.isStatic());
        btnGroupCopyEmblemTemplates.setOptionEnabled(CopyBtnGroup.COPY_SELECTION, !contract.isBranded());
        txtContractEmblemTemplates.setEnabled(false);

        btnGroupCopySpecialCharges.setEnabled(!contract.isStatic());
        txtContractSpecialCharges.setEnabled(false);

        txtContract.setText(contract.getCode(), contract.getDescription());
        // The customer picker is scoped to this contract and its currency; a contract without a
        // currency passes -1 as the currency ID.
        srfContractCustomer.setContractID(contract.getID());
        srfContractCustomer.setCurrencyID(contract.getCurrency() != null ? (contract.getCurrency().getID()) : -1L);
        if (hasContractManagementBrand) {
            cmbContractBrand.setEnabled(contract.isBranded());

            if (contract.isBranded()) {
                setBrand();
            }
        }
        Date currentDate = Date.valueOf(LocalDate.now());
        // Defaults the start to today if the contract has already begun, otherwise to the
        // contract's start. Example: a contract starting next month gives that start date; one
        // that started last year gives today.
        dfStartDate.setDate(ABSDateUtils.compareSQLDates(currentDate, contract.getStartDate()) >= 0 ? currentDate : contract.getStartDate());
        dfEndDate.setDate(contract.getEndDate());

        // Owner text comes from the first that exists: the master agreement's code and
        // description, then the owner value, then the customer's number and name; with none of
        // these the field stays empty.
        if (contract.getMasterAgreement() != null) {
            txtContractOwner.setText(contract.getMasterAgreement().getCode(), contract.getMasterAgreement().getDescription());
        } else if (contract.getOwner() != null) {
            txtContractOwner.setText(contract.getOwner());
        } else if (contract.getCustomer() != null) {
            txtContractOwner.setText(contract.getCustomer().getNumber() + "", contract.getCustomer().getName());
        }
        if (contract.getContractType() != null) {
            txtContractType.setText(contract.getContractType().getCode(), contract.getContractType().getDescription());
        }

        // Copy defaults and the OK state are set last, after the dates and fields they depend on
        // are filled.
        setCopySelections();

        btnOk.setEnabled(isOKButtonEnabled());
    }

    /**
     * Checks in order that at least one customer is picked, that the end date is not before the
     * contract start and, for branded contracts, that a single customer has a brand; any failure
     * shows an error and keeps the dialog open by returning false.
     */
    @Override
    public boolean actionOk() {
        if (srfContractCustomer.getCollectionSelected() == null || srfContractCustomer.getCollectionSelected().isEmpty()) {
            JOptionPane.showMessageDialog(null, res.getString("msgCustomerNotFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The end date is compared with the contract's start date, not with the start date chosen
        // in the dialog.
        if (ABSDateUtils.compareSQLDates(dfEndDate.getSQLDate(), contract.getStartDate()) < 0) {
            JOptionPane.showMessageDialog(null, res.getString("msgInvalidCustomerEndDate"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ContractBrand selectedBrand = null;
        if (hasContractManagementBrand && contract.isBranded()) {
            if (cmbContractBrand.getSelectedItem() == null) {
                // A missing brand only blocks a single-customer add, because with several
                // customers no single brand applies.
                if (srfContractCustomer.getCollectionSelected() != null && srfContractCustomer.getCollectionSelected().size() == 1) {
                    JOptionPane.showMessageDialog(null, res.getString("msgBrandNotSelected"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // more customers are selected => brand can be null
            } else {
                selectedBrand = (ContractBrand) cmbContractBrand.getSelectedItem();
            }
        }

        try {
            // Product IDs are built only when the selection option is chosen and something was
            // picked; otherwise null is sent and the copy option alone tells the server what to
            // do.
            ArrayList<Long> contractProductIDs = null;
            if (btnGroupCopyProducts.getSelectedValue() == CopyBtnGroup.COPY_SELECTION && (txtContractProducts.getSelectedItems() != null) && txtContractProducts.getSelectedItems().size() > 0) {
                contractProductIDs = new ArrayList<>();
                for (Iterator it = txtContractProducts.getSelectedItems().iterator(); it.hasNext();) {
                    contractProductIDs.add(((ContractProduct) it.next()).getID());
                }
            }
            List<Long> contractEmblemTemplatesIDs = null;
            if (btnGroupCopyEmblemTemplates.getSelectedValue() == CopyBtnGroup.COPY_SELECTION && !ABSCollectionsUtils.isEmpty(txtContractEmblemTemplates.getSelectedItems())) {
                contractEmblemTemplatesIDs = txtContractEmblemTemplates.getSelectedItems().stream().map(cet -> cet.getID()).collect(Collectors.toList());
            }
            ArrayList<ContractWearerFunction> contractWearerFunctions = null;
            if (btnGroupCopyWearerFunctions.getSelectedValue() == CopyBtnGroup.COPY_SELECTION && !ABSCollectionsUtils.isEmpty(txtContractWearerFunctions.getSelectedItems())) {
                contractWearerFunctions = txtContractWearerFunctions.getSelectedItems();
            }
            List<Long> specialChargesToCopy = null;
            if (btnGroupCopySpecialCharges.getSelectedValue() == CopyBtnGroup.COPY_SELECTION && !ABSCollectionsUtils.isEmpty(txtContractSpecialCharges.getSelectedItems())) {
                specialChargesToCopy = txtContractSpecialCharges.getSelectedItems().stream().map(cet -> cet.getID()).collect(Collectors.toList());
            }
            // When the PO row does not exist the add thread gets option -1 and a null PO list, and
            // the server sees the other groups' options and picks as they are.
            new ContractCustomerAddThread(contract, srfContractCustomer.getCollectionSelected(), selectedBrand,
                    ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()), ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()), (hasContractPO && showSimpleInvoicePOContractLevel()) ? btnGroupCopyPO.getSelectedValue() : -1, (hasContractPO && showSimpleInvoicePOContractLevel()) ? txtContractPurchaseOrders.getSelectedItems() : null,
                    btnGroupCopyPriceLists.getSelectedValue(), txtContractPriceLists.getSelectedItems(), contractCustomersTable, 
                    contractInUseByTable, btnGroupCopyProducts.getSelectedValue(), contractProductIDs, btnGroupCopyEmblemTemplates.getSelectedValue(), contractEmblemTemplatesIDs,
                    btnGroupCopyWearerFunctions.getSelectedValue(), contractWearerFunctions, btnGroupCopySpecialCharges.getSelectedValue(), specialChargesToCopy).start();
        } catch (Exception e) {
            // Errors raised while building or starting the thread are reported here, and the
            // method still returns true, so the dialog closes.
            ExceptionHandler.handle(e);
        }

        return true;
    }

    /**
     * Builds the components first, then places them row by row; line counts grid rows, so the
     * optional brand and PO rows push the following rows down.
     */
    @Override
    public void initializeMainPanel() throws Exception {
        jbInitComponents();

        int line = 1;
        mainPanel = new ABSGridBagPanel(getDialogInfo());

        mainPanel.addComponent(lblContract, line, 1);
        mainPanel.addComponent(txtContract, line++, 2, 5, 1);

        mainPanel.addComponent(lblContractOwner, line, 1);
        mainPanel.addComponent(txtContractOwner, line++, 2, 5, 1);

        mainPanel.addComponent(lblContractType, line, 1);
        mainPanel.addComponent(txtContractType, line++, 2, 5, 1);

        mainPanel.addComponent(lblContractCustomer, line, 1);
        mainPanel.addComponent(srfContractCustomer, line++, 2, 5, 1);

        if (hasContractManagementBrand) {
            mainPanel.addComponent(lblContractBrand, line, 1);
            mainPanel.addComponent(cmbContractBrand, line++, 2, 5, 1);
        }

        // Start and end dates share one row: start in columns 2 and 3, end label in column 4, end
        // field in columns 5 and 6.
        mainPanel.addComponent(lblStartDate, line, 1);
        mainPanel.addComponent(dfStartDate, line, 2, 2, 1);

        mainPanel.addComponent(lblEndDate, line, 4);
        mainPanel.addComponent(dfEndDate, line++, 5, 2, 1);

        if (hasContractPO && showSimpleInvoicePOContractLevel()) {
            buildPanelForCopyComponents(line++, lblCopyPO, btnGroupCopyPO, txtContractPurchaseOrders);
        }

        buildPanelForCopyComponents(line++, lblCopyPriceLists, btnGroupCopyPriceLists, txtContractPriceLists);

        buildPanelForCopyComponents(line++, lblCopyProducts, btnGroupCopyProducts, txtContractProducts);

        buildPanelForCopyComponents(line++, lblCopyEmblemTemplates, btnGroupCopyEmblemTemplates, txtContractEmblemTemplates);

        buildPanelForCopyComponents(line++, lblCopyWearerFunctions, btnGroupCopyWearerFunctions, txtContractWearerFunctions);

        buildPanelForCopyComponents(line, lblCopySpecialCharges, btnGroupCopySpecialCharges, txtContractSpecialCharges);
    }

    /**
     * Puts a copy label in column 1 and a nested panel with the group's three radio buttons and
     * its multi-select field across columns 2 to 6 of the same row.
     */
    private void buildPanelForCopyComponents(int line, JLabel lblCopy, ABSRBBtnGroup btnGroupCopy, JABSMultiSelectField txtCopy) {
        mainPanel.addComponent(lblCopy, line, 1);
        ABSGridBagPanel mainPanelCopy = new ABSGridBagPanel(getDialogInfo());
        // Button indexes 0, 1 and 2 follow the label order given in CopyBtnGroup, so they are the
        // all, none and selection buttons.
        mainPanelCopy.addComponent(btnGroupCopy.getRBButton(0), 1, 1);
        mainPanelCopy.addComponent(btnGroupCopy.getRBButton(1), 1, 2);
        mainPanelCopy.addComponent(btnGroupCopy.getRBButton(2), 1, 3);
        mainPanelCopy.addComponent(txtCopy, 1, 4);
        mainPanel.addComponent(mainPanelCopy, line, 2, 5, 1);
    }

    /**
     * Radio group model shared by every copy row; its constants are both the button indexes and
     * the values passed to the server.
     */
    private static class CopyBtnGroup extends ABSRBBtnGroupModel {
        public static final int COPY_ALL = 0;
        public static final int COPY_NONE = 1;
        public static final int COPY_SELECTION = 2;

        public CopyBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
            // The label array order must match the constants: index 0 all, 1 none, 2 selection.
            configureABSRBBtnGroup(false, new String[]{
                res.getString("rbAll"), res.getString("rbNone"), res.getString("rbSelection")
            });
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Private Classes">
    private class ContractCustomerAddThread extends Thread implements ABSProcessListener {

        private Contract contract = null;
        private List<ContractCustomer> customerList = null;
        private ContractBrand contractBrand = null;
        private long dfStartDateLong = -1;
        private long dfEndDateLong = -1;
        private int rbCopyPOSelected = -1;
        private ArrayList<ContractPurchaseOrder> contractPurchaseOrders = null;
        private int rbCopyPriceListSelected = -1;
        private ArrayList<ContractPriceList> contractPriceLists = null;

        /**
         * Shown from the constructor, so the dialog is visible on the calling thread before run
         * starts the server call.
         */
        JGenerationProgress progressDlg;
        private ContractCustomersTable contractCustomersTable;
        private ContractInUseByTable contractInUseByTable;
        private int rbCopyProductSelected = -1;
        private ArrayList<Long> contractProductIDs = null;
        private int rbCopyEmblemTemplatesSelected = -1;
        private List<Long> contractEmblemTemplatesIDs = null;
        private int rbContractWearerFunctions = -1;
        private int specialChargesCopySelection = -1;
        private List<Long> specialChargesToCopy = null;

        private ArrayList<ContractWearerFunction> selectedContractWearerFunctions = null;

        ContractCustomerAddThread(Contract contract, List<ContractCustomer> customerList, ContractBrand contractBrand,
                long dfStartDateLong, long dfEndDateLong, int rbCopyPOSelected, ArrayList<ContractPurchaseOrder> contractPurchaseOrders,
                int rbCopyPriceListSelected, ArrayList<ContractPriceList> contractPriceLists, ContractCustomersTable contractCustomersTable,
                ContractInUseByTable contractInUseByTable, int rbCopyProductSelected, ArrayList<Long> contractProductIDs,
                int rbCopyEmblemTemplatesSelected, List<Long> contractEmblemTemplatesIDs,
                int rbContractWearerFunctions, ArrayList<ContractWearerFunction> selectedContractWearerFunctions,
                int rbCopySpecialChargesSelected, List<Long> specialChargesToCopy) throws RemoteException {
            // A daemon thread does not keep the JVM alive if the application exits during the add.
            this.setDaemon(true);
            this.contract = contract;
            this.customerList = customerList;
            this.contractBrand = contractBrand;
            this.dfStartDateLong = dfStartDateLong;
            this.dfEndDateLong = dfEndDateLong;
            this.rbCopyPOSelected = rbCopyPOSelected;
            this.contractPurchaseOrders = contractPurchaseOrders;
            this.rbCopyPriceListSelected = rbCopyPriceListSelected;
            this.contractPriceLists = contractPriceLists;
            this.contractCustomersTable = contractCustomersTable;
            this.contractInUseByTable = contractInUseByTable;
            this.rbCopyProductSelected = rbCopyProductSelected;
            this.contractProductIDs = contractProductIDs;
            this.rbCopyEmblemTemplatesSelected = rbCopyEmblemTemplatesSelected;
            this.contractEmblemTemplatesIDs = contractEmblemTemplatesIDs;
            this.rbContractWearerFunctions = rbContractWearerFunctions;
            this.selectedContractWearerFunctions = selectedContractWearerFunctions;
            this.specialChargesCopySelection = rbCopySpecialChargesSelected;
            this.specialChargesToCopy = specialChargesToCopy;
            progressDlg = new JGenerationProgress(res.getString("titleAddNewCustomerToContract"), true, true);
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);
            progressDlg.addABSProcessListener(this);
            // The callback object is keyed by this thread's hash code; the server call receives it
            // through progressDlg, and CallbackThread feeds what arrives on it into the progress
            // dialog.
            CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
            progressDlg.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void run() {
            try {
                // One server call receives every copy option and pick list; each option is the
                // group constant, or -1 where the PO row does not exist.
                ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).processAddCustomersToContract(progressDlg.getCallbackObject(),
                        contract, customerList, contractBrand,
                        dfStartDateLong, dfEndDateLong, rbCopyPOSelected, contractPurchaseOrders,
                        rbCopyPriceListSelected, contractPriceLists, rbCopyProductSelected, contractProductIDs, rbCopyEmblemTemplatesSelected, contractEmblemTemplatesIDs,
                        rbContractWearerFunctions, selectedContractWearerFunctions, specialChargesCopySelection, specialChargesToCopy);
            } catch (Exception ex) {
                // On failure the error is shown in a dialog, and the refresh below still runs so
                // the tables show whatever the server committed.
                ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_terminate"));
            }
            // Both tables are refreshed after the call whether or not it succeeded;
            // contractInUseByTable is dereferenced as well, so both must be set for this path.
            contractCustomersTable.actionRefreshGrid();
            contractInUseByTable.actionRefresh();
            // Only a contract screen owning the customers table has its compliancy template
            // reloaded; other parents are left as they are.
            if (contractCustomersTable.getParentPresentationObject() != null && contractCustomersTable.getParentPresentationObject() instanceof JContract) {
                ((JContract) contractCustomersTable.getParentPresentationObject()).reloadCompliancyTemplate();
            }
        }

        /**
         * Both process hooks do nothing; the listener registration above only satisfies the
         * progress dialog's interface.
         */
        @Override
        public void processStarted() {
        }

        @Override
        public void processFinished() {
        }
    }

    /**
     * Two-column model for the PO pick table: purchase order number and business unit code.
     */
    private class ContractPurchaseOrdersTableModel extends ABSPOTableModel {

        public static final int COL_PO_NO = 0;
        public static final int COL_BU = 1;

        public ContractPurchaseOrdersTableModel() {
            super();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int row, int col) {
            Object er = null;
            ContractPurchaseOrder sc = (ContractPurchaseOrder) getObjectAt(row);
            switch (col) {
                case COL_PO_NO:
                    er = sc.getPurchaseOrderNumber();
                    break;
                case COL_BU:
                    // A purchase order with no business unit shows an empty string rather than
                    // null.
                    er = sc.getBusinessUnit() != null ? sc.getBusinessUnit().getCode() : "";
                    break;

            }
            return er;
        }

        @Override
        public Class<?> getColumnClass(int col) {
            Class<?> er = null;
            // Every column, including any index outside the two defined, reports String.
            switch (col) {
                case COL_PO_NO:
                case COL_BU:
                default:
                    er = String.class;
            }
            return er;
        }

        @Override
        public String getColumnName(int col) {
            String er = null;
            switch (col) {
                case COL_PO_NO:
                    er = res.getString("colPurchaseOrderNumber");
                    break;
                case COL_BU:
                    er = res.getString("colBusinessUnit");
                    break;

            }
            return er;
        }
    }

    /**
     * Two-column model for the price-list pick table: general price list code and price type.
     */
    private class ContractPriceListsTableModel extends ABSPOTableModel {

        public static final int COL_CODE = 0;
        public static final int COL_TYPE = 1;

        public ContractPriceListsTableModel() {
            super();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int row, int col) {
            Object er = null;
            ContractPriceList cpl = (ContractPriceList) getObjectAt(row);
            switch (col) {
                case COL_CODE:
                    er = cpl.getGeneralPriceList().getCode();
                    break;
                case COL_TYPE:
                    er = cpl.getPriceType();
                    break;

            }
            return er;
        }

        @Override
        public Class<?> getColumnClass(int col) {
            Class<?> er = null;
            switch (col) {
                case COL_CODE:
                    er = String.class;
                    break;
                case COL_TYPE:
                    // Reporting the price type column as PriceTypeRBBtnGroup lets a table pick the
                    // renderer registered for that class instead of the String default.
                    er = ContractPricelistTableModel.PriceTypeRBBtnGroup.class;
                    break;
                default:
                    er = String.class;
            }
            return er;
        }

        @Override
        public String getColumnName(int col) {
            String er = null;
            switch (col) {
                case COL_CODE:
                    er = res.getString("colPriceList");
                    break;
                case COL_TYPE:
                    er = res.getString("colPriceType");
                    break;

            }
            return er;
        }
    }

    /**
     * For exactly one picked customer who is already in the contract's table with a brand code,
     * locks the brand combo to that one brand; in every other case reloads the contract's brands
     * and lets the user choose.
     */
    private void setBrand() {
        if (contractCustomersTable != null && contractCustomersTable.getTableModel().getDataArray() != null
                && srfContractCustomer.getCollectionSelected() != null && srfContractCustomer.getCollectionSelected().size() == 1) {
            ContractCustomer contractCustomer = srfContractCustomer.getCollectionSelected().get(0);
            // Membership is tested with contains on the table's rows, so it depends on how
            // ContractCustomer defines equality.
            if (contractCustomersTable.getTableModel().getDataArray().contains(contractCustomer) && contractCustomer.getBrandCode() != null) {
                cmbContractBrand.setEnabled(false);
                // A brand object is built from the customer's stored code and description and set
                // as the only combo entry, so actionOk passes that brand.
                ContractBrand contractBrand = new ContractBrand();
                contractBrand.setCode(contractCustomer.getBrandCode());
                contractBrand.setDescription(contractCustomer.getBrandDescription());
                ArrayList<ContractBrand> contractBrands = new ArrayList<>(1);
                contractBrands.add(contractBrand);
                cmbContractBrand.setModelData(contractBrands);
                cmbContractBrand.setSelectedItem(contractBrand);
            } else {
                cmbContractBrand.refreshForContract(contract.getID());
                cmbContractBrand.setEnabled(true);
            }
        } else {
            cmbContractBrand.refreshForContract(contract.getID());
            cmbContractBrand.setEnabled(true);
        }
    }

    /**
     * Sets every copy group to none when all picked customers are already on the contract, and to
     * all when at least one is new. Example: with customers 10 and 11 on the contract, picking 10
     * gives none, while picking 10 and 12 gives all. With no picked customers or no table the
     * default is none.
     */
    private void setCopySelections() {
        if (contractCustomersTable != null && contractCustomersTable.getTableModel().getDataArray() != null && !srfContractCustomer.getCollectionSelected().isEmpty()) {
            List<ContractCustomer> contractCustomerList = contractCustomersTable.getTableModel().getDataArray();
            List<Long> contractCustomerIDs = contractCustomerList.stream().map(ContractCustomer::getCustomerID).collect(Collectors.toList());
            List<Long> selectedCustomerIDs = srfContractCustomer.getCollectionSelected().stream().map(c -> c.getCustomer().getID()).collect(Collectors.toList());
            if (contractCustomerIDs.containsAll(selectedCustomerIDs)) {
                setSelectionForRadioButtons(CopyBtnGroup.COPY_NONE);
            } else {
                setSelectionForRadioButtons(CopyBtnGroup.COPY_ALL);
            }
        } else {
            setSelectionForRadioButtons(CopyBtnGroup.COPY_NONE);
        }
    }

    /**
     * Applies one option to every copy group; the PO group is only touched when it exists.
     */
    public void setSelectionForRadioButtons(int selection) {
        btnGroupCopyPriceLists.setSelectedValue(selection);
        btnGroupCopyProducts.setSelectedValue(selection);
        btnGroupCopyEmblemTemplates.setSelectedValue(selection);
        btnGroupCopyWearerFunctions.setSelectedValue(selection);
        if (hasContractPO && showSimpleInvoicePOContractLevel()) {
            btnGroupCopyPO.setSelectedValue(selection);
        }
        btnGroupCopySpecialCharges.setSelectedValue(selection);
    }

    /**
     * OK needs at least one picked customer and at least one copy group set to something other
     * than none, so re-adding existing customers, which defaults every group to none, stays
     * disabled until the user picks something to copy.
     */
    public boolean isOKButtonEnabled() {
        return !srfContractCustomer.getCollectionSelected().isEmpty()
                && (btnGroupCopyPriceLists.getSelectedValue() != CopyBtnGroup.COPY_NONE
                || btnGroupCopyEmblemTemplates.getSelectedValue() != CopyBtnGroup.COPY_NONE
                || (hasContractPO && showSimpleInvoicePOContractLevel() && btnGroupCopyPO.getSelectedValue() != CopyBtnGroup.COPY_NONE)
                || btnGroupCopyWearerFunctions.getSelectedValue() != CopyBtnGroup.COPY_NONE
                || btnGroupCopyProducts.getSelectedValue() != CopyBtnGroup.COPY_NONE
                || btnGroupCopySpecialCharges.getSelectedValue() != CopyBtnGroup.COPY_NONE);
    }
    // </editor-fold>

}
