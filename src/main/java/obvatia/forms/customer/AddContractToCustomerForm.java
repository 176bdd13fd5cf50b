/*
 * Shows a modal dialog that links an existing contract to the given customer for a start–end date
 * range, and lets the user choose, for purchase orders, price lists and products, whether to copy
 * all, none or a hand-picked subset. The constructor stores the customer and calls
 * mapObjectToScreen, which needs the components that jbInitComponents creates and
 * initializeMainPanel lays out. Picking a contract or changing a date reloads the candidate lists
 * from the customer manager on the server. actionOk validates the dates and checks for other
 * active contracts, then hands everything to a daemon thread that calls the contract manager while
 * a progress dialog shows callback output. The purchase-order controls exist only when a contract
 * module is present and the SIMPLEINVOICEPO setting selects contract-level POs, so several methods
 * repeat that test or check for null.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.Customer;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.contract.CopyContractProductsTableModel;
import obvatia.models.customer.ContractPricelistTableModel;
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
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AddContractToCustomerForm extends ABSSelectionDialog {

    /**
     * Indices of the three radio buttons in every copy group; they match the label order in the
     * button group models (0 all, 1 none, 2 selection) and are sent to the server unchanged as the
     * copy mode.
     */
    private static final int COPY_ALL = 0;
    private static final int COPY_NONE = 1;
    private static final int COPY_SELECTION = 2;

    /**
     * Resource keys for the three radio labels, shared by all three button group models.
     */
    private static final String RB_ALL = "rbAll";
    private static final String RB_NONE = "rbNone";
    private static final String RB_SELECTION = "rbSelection";

    /**
     * Loaded in jbInitComponents and also read later by the inner table models and the add thread,
     * so it must be set before any of them is used.
     */
    private transient ABSResourceBundle res;
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    private JLabel lblContract;
    private JABSContractSearchField srfContract;
    private JLabel lblContractOwner;
    private JABSRedisplayField txtContractOwner;
    private JLabel lblContractType;
    private JABSRedisplayField txtContractType;
    private JLabel lblStartDate;
    private JABSDateField dfStartDate;
    private JLabel lblEndDate;
    private JABSDateField dfEndDate;
    private JLabel lblCopyPO;
    private ABSRBBtnGroup btnGroupCopyPO;
    /**
     * Stays null unless purchase-order copying is enabled by the module and setting test in
     * jbInitComponents; setInitialCollectionForContractPurchaseOrders checks for that null.
     */
    private JABSMultiSelectField<ContractPurchaseOrder> txtContractPurchaseOrders;
    private JLabel lblCopyPriceLists;
    private ABSRBBtnGroup btnGroupCopyPriceLists;
    private JABSMultiSelectField<ContractPriceList> txtContractPriceLists;
    private JLabel lblCopyProducts;
    private ABSRBBtnGroup btnGroupCopyProducts;
    private JABSMultiSelectField<ContractProduct> txtContractProducts;
    private Customer customer;
    /**
     * Module flags read once in jbInitComponents; mapObjectToScreen and initializeMainPanel reuse
     * them to decide whether the purchase-order controls exist.
     */
    private boolean hasContractManagement;
    private boolean hasContractPO;

    /**
     * Uses an empty Customer, so mapObjectToScreen shows whatever number and name a new Customer
     * returns and filters contracts by its ID.
     */
    public AddContractToCustomerForm(DTODialogInfo dialogInfo, Frame frame) {
        this(dialogInfo, frame, new Customer());
    }

    /**
     * Uses the application's main frame as the dialog owner.
     */
    public AddContractToCustomerForm(DTODialogInfo dialogInfo, Customer customer) {
        this(dialogInfo, MainFrame.getInstance(), customer);
    }

    /**
     * The superclass call must already have built the components, because mapObjectToScreen writes
     * into txtCustomer, srfContract and the button groups right afterwards.
     */
    public AddContractToCustomerForm(DTODialogInfo dialogInfo, Frame frame, Customer customer) {
        super(dialogInfo, frame, true);
        this.customer = customer;
        mapObjectToScreen(this.customer);
    }

    /**
     * Builds every component and wires the listeners; it must run before mapObjectToScreen or any
     * setInitialCollection method, all of which dereference these fields.
     */
    protected void jbInitComponents() {
        res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");   // NOI18N
        setTitle(res.getString("titleContractCustomerAdd"));            // NOI18N

        // Either module, together with the SIMPLEINVOICEPO setting, decides whether the
        // purchase-order section is created.
        hasContractManagement = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENT);
        hasContractPO = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblContractCustomer"));      // NOI18N
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblContract = new JLabel();
        lblContract.setText(res.getString("lblContract"));          // NOI18N
        srfContract = new JABSContractSearchField(getDialogInfo());
        srfContract.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        // The field itself accepts an empty value; actionOk rejects an empty contract with its own
        // message instead.
        srfContract.setNotNull(false);
        srfContract.setUppercase(true);
        // On every contract change the owner field is filled with the first present of master
        // agreement, owner or customer, the type field is filled, and the end date may be taken
        // from the contract; then candidate lists are reloaded.
        srfContract.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Contract contract = (Contract) srfContract.getPersistentObject();
                if (contract != null) {
                    if (contract.getMasterAgreement() != null) {
                        txtContractOwner.setText(contract.getMasterAgreement().getCode(), contract.getMasterAgreement().getDescription());
                    } else if (contract.getOwner() != null) {
                        txtContractOwner.setText(contract.getOwner());
                    } else if (contract.getCustomer() != null) {
                        // The customer number is concatenated with an empty string only to turn it
                        // into the String the redisplay field expects.
                        txtContractOwner.setText(contract.getCustomer().getNumber() + "", contract.getCustomer().getName());
                    }
                    if (contract.getContractType() != null) {
                        txtContractType.setText(contract.getContractType().getCode(), contract.getContractType().getDescription());
                    }
                    refreshEndDate();
                } else {
                    txtContractOwner.clearField();
                    txtContractType.clearField();
                }
                // Purchase-order and price-list candidates are reloaded whatever copy mode is
                // chosen, while products are reloaded only in Selection mode because that reload
                // also wipes the current product picks.
                setInitialCollectionForContractPurchaseOrders();
                setInitialCollectionForContractPriceLists();
                if (btnGroupCopyProducts.getSelectedValue() == COPY_SELECTION) {
                    setInitialCollectionForContractProducts();
                }
            }

            // Overwrites the end date with the contract's end date when the contract has one;
            // otherwise the date the user entered is kept.
            private void refreshEndDate() {
                Contract contract = (Contract) srfContract.getPersistentObject();
                Date endDate = contract.getEndDate();
                if (endDate != null) {
                    dfEndDate.setDate(endDate);
                }
            }
        });
        lblContract.setLabelFor(srfContract);

        lblContractOwner = new JLabel();
        lblContractOwner.setText(res.getString("lblContractOwner"));    // NOI18N
        txtContractOwner = new JABSRedisplayField();
        txtContractOwner.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContractOwner.setLabelFor(txtContractOwner);

        lblContractType = new JLabel();
        lblContractType.setText(res.getString("lblContractType"));  // NOI18N
        txtContractType = new JABSRedisplayField();
        txtContractType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContractType.setLabelFor(txtContractType);

        lblStartDate = new JLabel();
        lblStartDate.setText(res.getString("lblStartDate"));    // NOI18N
        dfStartDate = new JABSDateField();
        dfStartDate.setNotNull(true);
        // Only product candidates react to date changes here; purchase-order and price-list
        // candidates are refreshed on contract selection or when their Selection button is chosen.
        dfStartDate.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                setInitialCollectionForContractProducts();
            }
        });
        lblStartDate.setLabelFor(dfStartDate);

        lblEndDate = new JLabel();
        lblEndDate.setText(res.getString("lblEndDate"));    // NOI18N
        dfEndDate = new JABSDateField();
        dfEndDate.setNotNull(true);
        // Same product reload as for the start date, because the product query is only made once
        // both dates are non-null.
        dfEndDate.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                setInitialCollectionForContractProducts();
            }
        });
        lblEndDate.setLabelFor(dfEndDate);

        // When this test fails, btnGroupCopyPO and txtContractPurchaseOrders stay null, and
        // mapObjectToScreen and initializeMainPanel apply the same test before touching them.
        if ((hasContractManagement || hasContractPO)
                && ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO) {
            lblCopyPO = new JLabel();
            lblCopyPO.setText(res.getString("lblCopyPO"));      // NOI18N
            btnGroupCopyPO = new CopyPOBtnGroup().createABSRBBtnGroup();
            // Selection enables the picker and loads candidates; All or None disables it and
            // clears its text so no earlier picks stay on screen.
            btnGroupCopyPO.addActionListener((ActionEvent e) -> {
                if (btnGroupCopyPO.getSelectedValue() == COPY_SELECTION) {
                    txtContractPurchaseOrders.setEnabled(true);
                    setInitialCollectionForContractPurchaseOrders();
                } else {
                    txtContractPurchaseOrders.setEnabled(false);
                    txtContractPurchaseOrders.clearField();
                }
            });
            lblCopyPO.setLabelFor(btnGroupCopyPO);
            txtContractPurchaseOrders = new JABSMultiSelectField<ContractPurchaseOrder>(getDialogInfo(), this, res.getString("txtContractPurchaseOrders")) {

                @Override
                protected String getPersistentObjectAsString(ContractPurchaseOrder contractPurchaseOrder) {
                    // The picker shows each chosen purchase order by its number.
                    return contractPurchaseOrder.getPurchaseOrderNumber();
                }

                @Override
                protected TableColumnModel initTableColumnModel() {
                    TableColumnModel tcm = new DefaultTableColumnModel();
                    // Single column mapped to model column PO_NUMBER, 150 pixels wide.
                    tcm.addColumn(new TableColumn(ContractPurchaseOrdersTableModel.PO_NUMBER, 150));
                    return tcm;
                }

                @Override
                protected IABSTableModel initTableModel() {
                    return new ContractPurchaseOrdersTableModel();
                }
            };
            txtContractPurchaseOrders.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        }

        lblCopyPriceLists = new JLabel();
        lblCopyPriceLists.setText(res.getString("lblCopyPriceLists"));  // NOI18N
        btnGroupCopyPriceLists = new CopyPriceListsBtnGroup().createABSRBBtnGroup();
        // Same enable-and-load or disable-and-clear behaviour as the purchase-order group.
        btnGroupCopyPriceLists.addActionListener((ActionEvent e) -> {
            if (btnGroupCopyPriceLists.getSelectedValue() == COPY_SELECTION) {
                txtContractPriceLists.setEnabled(true);
                setInitialCollectionForContractPriceLists();
            } else {
                txtContractPriceLists.setEnabled(false);
                txtContractPriceLists.clearField();
            }
        });
        lblCopyPriceLists.setLabelFor(btnGroupCopyPriceLists);
        txtContractPriceLists = new JABSMultiSelectField<ContractPriceList>(getDialogInfo(), this, res.getString("txtContractPriceLists")) {

            @Override
            protected String getPersistentObjectAsString(ContractPriceList cpl) {
                // Chosen price lists are shown by the code of their general price list.
                return cpl.getGeneralPriceList().getCode();
            }

            @Override
            protected IABSTableModel initTableModel() {
                return new ContractPriceListsTableModel();
            }
        };
        txtContractPriceLists.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblCopyProducts = new JLabel();
        lblCopyProducts.setText(res.getString("lblCopyProducts"));  // NOI18N
        btnGroupCopyProducts = new CopyProductsBtnGroup().createABSRBBtnGroup();
        // Same enable-and-load or disable-and-clear behaviour as the other two groups, applied to
        // products.
        btnGroupCopyProducts.addActionListener((ActionEvent e) -> {
            if (btnGroupCopyProducts.getSelectedValue() == COPY_SELECTION) {
                txtContractProducts.setEnabled(true);
                setInitialCollectionForContractProducts();
            } else {
                txtContractProducts.setEnabled(false);
                txtContractProducts.clearField();
            }
        });
        lblCopyProducts.setLabelFor(btnGroupCopyProducts);
        txtContractProducts = new JABSMultiSelectField<ContractProduct>(getDialogInfo(), this, res.getString("txtContractProducts")) {

            @Override
            protected String getPersistentObjectAsString(ContractProduct cp) {
                // Builds "description, size code, finishing code", using an empty description when
                // the product has none in the current language.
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
                // Model column 4 is shown first, then columns 0 to 3 and 5; column 0 gets 125
                // pixels and the rest 75.
                tcm.addColumn(new TableColumn(4, 75));
                tcm.addColumn(new TableColumn(0, 125));
                tcm.addColumn(new TableColumn(1, 75));
                tcm.addColumn(new TableColumn(2, 75));
                tcm.addColumn(new TableColumn(3, 75));
                tcm.addColumn(new TableColumn(5, 75));
                return tcm;
            }

            @Override
            protected void setDialogPrefferedSize() {
                // The picker dialog may not exist yet; when it does it is resized to 1080 by 400
                // and packed so the six product columns fit.
                if (dialog != null) {
                    dialog.setPreferredSize(new Dimension(1080, 400));
                    dialog.pack();
                }
            }
        };
        txtContractProducts.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }

    /**
     * Sets the initial collection after getting all the available(active)
     * contract purchase orders from Database depending on the selected contract
     * and the selected dates.
     */
    public void setInitialCollectionForContractPurchaseOrders() {
        // the purchase order field only exists when purchase orders can be copied
        if (txtContractPurchaseOrders == null) {
            return;
        }
        // Starts empty so the picker is reset to no candidates when the contract, a date or the
        // customer is missing, or when the server call fails.
        List<ContractPurchaseOrder> contractPurchaseOrders = new ArrayList<>();
        try {
            if ((srfContract.getPersistentObject() != null)
                    && (dfStartDate.getDate() != null) && (dfEndDate.getDate() != null)
                    && (customer != null)) {

                // The query is limited to a one-element list holding the ID of the customer's
                // getDefaultBU() value; both dates are converted with ABSDateUtils.fromDateToLong.
                contractPurchaseOrders = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractPurchaseOrders(
                        srfContract.getPersistentObject().getID(),
                        ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()),
                        ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()),
                        List.of(customer.getDefaultBU().getID()));
            }
        } catch (ServerArchipelException exception) {
            // The error is reported to the user and the empty list is still applied below.
            ExceptionHandler.handle(exception);
        }
        txtContractPurchaseOrders.setInitialCollection(contractPurchaseOrders);
    }

    /**
     * Sets the initial collection after getting all the available(active)
     * contract price lists from Database depending on the selected contract and
     * the selected dates.
     */
    public void setInitialCollectionForContractPriceLists() {
        List<ContractPriceList> contractPriceLists = new ArrayList<>();
        try {
            // Unlike the purchase-order query, price lists are not filtered by customer, only by
            // contract and date range.
            if ((srfContract.getPersistentObject() != null)
                    && (dfStartDate.getDate() != null) && (dfEndDate.getDate() != null)) {
                contractPriceLists = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractPriceLists(
                        srfContract.getPersistentObject().getID(),
                        ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()),
                        ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()));
            }
        } catch (ServerArchipelException e) {
            // A failure here is only logged, so the user just sees an empty candidate list.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        txtContractPriceLists.setInitialCollection(contractPriceLists);
    }

    /**
     * Sets the initial collection after getting all the available(active)
     * contract products from Database depending on the selected contract,
     * once both dates are filled in.
     */
    public void setInitialCollectionForContractProducts() {
        List<ContractProduct> contractProducts = new ArrayList<>();
        // Earlier product picks and the field text are dropped every time this runs, i.e. on each
        // contract change in Selection mode, each date change and each switch to Selection.
        txtContractProducts.clearSelectedItems();
        txtContractProducts.clearField();
        try {
            // The dates only gate the call; the product query itself takes just the contract ID.
            if ((srfContract.getPersistentObject() != null)
                    && (dfStartDate.getDate() != null) && (dfEndDate.getDate() != null)) {
                contractProducts = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractProducts(
                        srfContract.getPersistentObject().getID());
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        txtContractProducts.setInitialCollection(contractProducts);
    }

    protected void mapObjectToScreen(Customer customer) {
        // Number and name are shown read-only; the number is turned into a String by
        // concatenation.
        txtCustomer.setText(customer.getNumber() + "", customer.getName());

        // Restricts the contract search to results of the
        // masterAgreementFilterForAddContractToCustomer condition matched against this customer's
        // ID.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("masterAgreementFilterForAddContractToCustomer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
        srfContract.setAdditionalSelectionCriteria(sc);

        if ((hasContractManagement || hasContractPO)
                && ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO) {
            // Every copy group starts on All with its picker disabled, matching what the radio
            // listeners do when All is chosen.
            btnGroupCopyPO.setSelectedValue(COPY_ALL);
            txtContractPurchaseOrders.setEnabled(false);
        }
        btnGroupCopyPriceLists.setSelectedValue(COPY_ALL);
        txtContractPriceLists.setEnabled(false);
        btnGroupCopyProducts.setSelectedValue(COPY_ALL);
        txtContractProducts.setEnabled(false);
    }

    @Override
    public boolean actionOk() {
        //Validate Contract
        if (srfContract.getPersistentObject() == null) {
            JOptionPane.showMessageDialog(null, res.getString("msgContractNotFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        //Check if start date of the association is valid (not before the start date of the contract or the customer's active date)
        if (ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), ((Contract) srfContract.getPersistentObject()).getStartDate()) < 0 //NOI18N
                || ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), customer.getDateActive()) < 0) {
            JOptionPane.showMessageDialog(null, res.getString("msgInvalidStartDate"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        //Check if end date of the association is valid (in the interval between the start and end dates of the contract and not after the customer's inactive date)
        if (ABSDateUtils.compareSQLDates(dfEndDate.getSQLDate(), ((Contract) srfContract.getPersistentObject()).getStartDate()) < 0 //NOI18N
                || ABSDateUtils.compareSQLDates(dfEndDate.getSQLDate(), ((Contract) srfContract.getPersistentObject()).getEndDate()) > 0
                || ABSDateUtils.compareSQLDates(dfEndDate.getSQLDate(), customer.getDateInactive()) > 0) {
            JOptionPane.showMessageDialog(null, res.getString("msgInvalidEndDate"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        //Check if this customer already has a contract associated
        try {
            Contract contract = (Contract) srfContract.getPersistentObject();
            // Asks the server for the customer's active contracts in the chosen range, passing the
            // selected contract's ID as well; any non-empty result blocks the association.
            List<Contract> contracts = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllActiveContractAs(customer.getID(),
                    ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()), ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()), contract.getID());
            if (contracts != null && !contracts.isEmpty()) {
                JOptionPane.showMessageDialog(null, res.getString("msgCustomerHasAlreadyAContract"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE); //NOI18N
                return false;
            }
        } catch (ServerArchipelException e) {
            // If this check itself fails on the server, the error is only logged and processing
            // goes on as if no conflicting contract were found.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        try {
            // Left null unless products are in Selection mode with at least one pick, so Selection
            // with nothing picked sends mode 2 with null IDs.
            ArrayList<Long> contractProductIDs = null;
            if (btnGroupCopyProducts.getSelectedValue() == COPY_SELECTION && txtContractProducts.getSelectedItems() != null
                    && !txtContractProducts.getSelectedItems().isEmpty()) {
                contractProductIDs = new ArrayList<>();
                Iterator<ContractProduct> it = txtContractProducts.getSelectedItems().iterator();
                while (it.hasNext()) {
                    contractProductIDs.add(it.next().getID());
                }
            }
            // The thread constructor opens the progress dialog on the calling thread; only the
            // server call runs in the background after start.
            new ContractCustomerAddThread((Contract) srfContract.getPersistentObject(), customer,
                    ABSDateUtils.fromDateToLong(dfStartDate.getSQLDate()), ABSDateUtils.fromDateToLong(dfEndDate.getSQLDate()),
                    ((ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO ? btnGroupCopyPO.getSelectedValue() : -1)),
                    ((ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO ? txtContractPurchaseOrders.getSelectedItems() : null)),
                    btnGroupCopyPriceLists.getSelectedValue(), txtContractPriceLists.getSelectedItems(), btnGroupCopyProducts.getSelectedValue(), contractProductIDs).start();
        } catch (Exception e) {
            // Any failure building or starting the thread is reported, and the method still
            // returns true below.
            ExceptionHandler.handle(e);
        }
        return true;
    }

    @Override
    public void initializeMainPanel() throws Exception {
        jbInitComponents();

        // Row counter; it is increased after the last component of each row, so rows stay
        // contiguous whether or not the purchase-order row is added.
        int line = 1;
        mainPanel = new ABSGridBagPanel(getDialogInfo());
        //customer
        mainPanel.addComponent(lblCustomer, line, 1);   //NOI18N
        mainPanel.addComponent(txtCustomer, line++, 2, 5, 1);
        //contract
        mainPanel.addComponent(lblContract, line, 1);   //NOI18N
        mainPanel.addComponent(srfContract, line++, 2, 5, 1);
        //contract owner
        mainPanel.addComponent(lblContractOwner, line, 1);  //NOI18N
        mainPanel.addComponent(txtContractOwner, line++, 2, 5, 1);
        //contract type
        mainPanel.addComponent(lblContractType, line, 1);   //NOI18N
        mainPanel.addComponent(txtContractType, line++, 2, 5, 1);
        //start date
        mainPanel.addComponent(lblStartDate, line, 1);  //NOI18N
        // Start and end dates share one row: start in columns 2–3, end label in column 4 and end
        // field in columns 5–6.
        mainPanel.addComponent(dfStartDate, line, 2, 2, 1);
        //end date
        mainPanel.addComponent(lblEndDate, line, 4);    //NOI18N
        mainPanel.addComponent(dfEndDate, line++, 5, 2, 1);
        //copy PO
        if ((hasContractManagement || hasContractPO)
                && ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO") == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO) {
            mainPanel.addComponent(lblCopyPO, line, 1); //NOI18N
            // Each copy section is a nested panel with the All, None and Selection buttons in
            // columns 1 to 3 and the picker in column 4; button indices are the COPY_ constants.
            ABSGridBagPanel mainPanelCopyPO = new ABSGridBagPanel(getDialogInfo());
            mainPanelCopyPO.addComponent(btnGroupCopyPO.getRBButton(COPY_ALL), 1, 1);
            mainPanelCopyPO.addComponent(btnGroupCopyPO.getRBButton(COPY_NONE), 1, 2);
            mainPanelCopyPO.addComponent(btnGroupCopyPO.getRBButton(COPY_SELECTION), 1, 3);
            mainPanelCopyPO.addComponent(txtContractPurchaseOrders, 1, 4);
            mainPanel.addComponent(mainPanelCopyPO, line++, 2, 5, 1);
        }
        //copy price lists
        mainPanel.addComponent(lblCopyPriceLists, line, 1);     //NOI18N
        ABSGridBagPanel mainPanelCopyPriceLists = new ABSGridBagPanel(getDialogInfo());
        mainPanelCopyPriceLists.addComponent(btnGroupCopyPriceLists.getRBButton(COPY_ALL), 1, 1);
        mainPanelCopyPriceLists.addComponent(btnGroupCopyPriceLists.getRBButton(COPY_NONE), 1, 2);
        mainPanelCopyPriceLists.addComponent(btnGroupCopyPriceLists.getRBButton(COPY_SELECTION), 1, 3);
        mainPanelCopyPriceLists.addComponent(txtContractPriceLists, 1, 4);
        mainPanel.addComponent(mainPanelCopyPriceLists, line++, 2, 5, 1);
        //copy products
        mainPanel.addComponent(lblCopyProducts, line, 1);   //NOI18N
        ABSGridBagPanel mainPanelCopyProducts = new ABSGridBagPanel(getDialogInfo());
        mainPanelCopyProducts.addComponent(btnGroupCopyProducts.getRBButton(COPY_ALL), 1, 1);
        mainPanelCopyProducts.addComponent(btnGroupCopyProducts.getRBButton(COPY_NONE), 1, 2);
        mainPanelCopyProducts.addComponent(btnGroupCopyProducts.getRBButton(COPY_SELECTION), 1, 3);
        mainPanelCopyProducts.addComponent(txtContractProducts, 1, 4);
        // Last row, so the counter is not increased.
        mainPanel.addComponent(mainPanelCopyProducts, line, 2, 5, 1);
    }

    /**
     * The three button group models are identical: labels are loaded from the resource bundle in
     * index order 0 all, 1 none, 2 selection, which the COPY_ constants rely on.
     */
    private static class CopyPOBtnGroup extends ABSRBBtnGroupModel {

        public CopyPOBtnGroup() {
            ABSResourceBundle contractCustomerAddRes = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");   //NOI18N
            configureABSRBBtnGroup(false,
                    //0                       
                    new String[]{contractCustomerAddRes.getString(RB_ALL),
                        //1
                        contractCustomerAddRes.getString(RB_NONE),
                        //2
                        contractCustomerAddRes.getString(RB_SELECTION)});
        }
    }

    private static class CopyPriceListsBtnGroup extends ABSRBBtnGroupModel {

        //Constructor
        public CopyPriceListsBtnGroup() {
            ABSResourceBundle contractCustomerAddRes = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");   //NOI18N
            configureABSRBBtnGroup(false,
                    //0                       
                    new String[]{contractCustomerAddRes.getString(RB_ALL),
                        //1
                        contractCustomerAddRes.getString(RB_NONE),
                        //2
                        contractCustomerAddRes.getString(RB_SELECTION)});
        }
    }

    private static class CopyProductsBtnGroup extends ABSRBBtnGroupModel {

        //Constructor
        public CopyProductsBtnGroup() {
            ABSResourceBundle contractCustomerAddRes = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");   //NOI18N
            configureABSRBBtnGroup(false,
                    //0                       
                    new String[]{contractCustomerAddRes.getString(RB_ALL),
                        //1
                        contractCustomerAddRes.getString(RB_NONE),
                        //2
                        contractCustomerAddRes.getString(RB_SELECTION)});
        }
    }

    /**
     * Carries a snapshot of the dialog's choices to the server. The constructor shows a progress
     * dialog and starts a CallbackThread tied to a CallbackObject; run passes that same callback
     * object to processAddCustomerToContract so progress can be displayed.
     */
    private class ContractCustomerAddThread extends Thread implements ABSProcessListener {

        private Contract contract = null;
        private Customer customer = null;
        /**
         * Dates are passed as longs produced by ABSDateUtils.fromDateToLong; -1 only remains if
         * the constructor is not given a value.
         */
        private long dfStartDateLong = -1;
        private long dfEndDateLong = -1;
        private int rbCopyPOSelected = -1;
        private ArrayList<ContractPurchaseOrder> contractPurchaseOrders = null;
        private int rbCopyPriceListSelected = -1;
        private ArrayList<ContractPriceList> contractPriceLists = null;
        private int rbCopyProductSelected = -1;
        private ArrayList<Long> contractProductIDs = null;
        JGenerationProgress progressDlg;

        ContractCustomerAddThread(Contract contract, Customer customer, long dfStartDateLong, long dfEndDateLong,
                int rbCopyPOSelected, ArrayList<ContractPurchaseOrder> contractPurchaseOrders,
                int rbCopyPriceListSelected, ArrayList<ContractPriceList> contractPriceLists,
                int rbCopyProductSelected, ArrayList<Long> contractProductIDs) {
            // Daemon, so a running add does not keep the JVM alive on exit.
            setDaemon(true);
            this.contract = contract;
            this.customer = customer;
            this.dfStartDateLong = dfStartDateLong;
            this.dfEndDateLong = dfEndDateLong;
            this.rbCopyPOSelected = rbCopyPOSelected;
            this.contractPurchaseOrders = contractPurchaseOrders;
            this.rbCopyPriceListSelected = rbCopyPriceListSelected;
            this.contractPriceLists = contractPriceLists;
            this.rbCopyProductSelected = rbCopyProductSelected;
            this.contractProductIDs = contractProductIDs;

            progressDlg = new JGenerationProgress(res.getString("titleAddNewCustomerToContract"), true, true);
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);
            progressDlg.addABSProcessListener(this);
            // The callback object is identified by this thread's hash code as a string, and the
            // same object is handed to both the progress dialog and the callback thread.
            CallbackObject callbackObj = new CallbackObject(this.hashCode() + "");  //NOI18N
            progressDlg.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void processStarted() {
        }

        @Override
        public void processFinished() {
        }

        @Override
        public void run() {
            try {
                // Runs off the event thread; all inputs were captured at construction, so later
                // edits in the dialog do not affect this call.
                ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).processAddCustomerToContract(progressDlg.getCallbackObject(),
                        contract, customer, dfStartDateLong, dfEndDateLong,
                        rbCopyPOSelected, contractPurchaseOrders,
                        rbCopyPriceListSelected, contractPriceLists,
                        rbCopyProductSelected, contractProductIDs);
            } catch (Exception ex) {
                // Any failure, including one raised on the server, is shown in a dialog with the
                // msgFailed_to_terminate message.
                ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_terminate"));
            }
        }
    }

    /**
     * One-column model for the purchase-order picker, filled by setInitialCollection; getObjectAt
     * returns the ContractPurchaseOrder for a row.
     */
    private class ContractPurchaseOrdersTableModel extends ABSPOTableModel {

        private static final int PO_NUMBER = 0;

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Only column PO_NUMBER has a value; any other column returns null.
            ContractPurchaseOrder sc = (ContractPurchaseOrder) getObjectAt(row);
            switch (col) {
                case PO_NUMBER:
                    return sc.getPurchaseOrderNumber();
                default:
                    return null;
            }
        }

        @Override
        public String getColumnName(int col) {
            switch (col) {
                case PO_NUMBER:
                    return res.getString("colPurchaseOrderNumber");         // NOI18N
                default:
                    return null;
            }
        }

        @Override
        public Class<?> getColumnClass(int col) {
            return String.class;
        }
    }

    /**
     * Two-column model for the price-list picker: general price list code and price type.
     */
    private class ContractPriceListsTableModel extends ABSPOTableModel {

        private static final int PRICE_LIST = 0;
        private static final int PRICE_TYPE = 1;

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int row, int col) {
            ContractPriceList cpl = (ContractPriceList) getObjectAt(row);
            switch (col) {
                case PRICE_LIST:
                    return cpl.getGeneralPriceList().getCode();
                case PRICE_TYPE:
                    return cpl.getPriceType();
                default:
                    return null;
            }
        }

        @Override
        public String getColumnName(int col) {
            switch (col) {
                case PRICE_LIST:
                    return res.getString("colPriceList");
                case PRICE_TYPE:
                    return res.getString("colPriceType");
                default:
                    return null;
            }
        }

        @Override
        public Class<?> getColumnClass(int col) {
            switch (col) {
                case PRICE_LIST:
                    return String.class;
                case PRICE_TYPE:
                    // JTable chooses its renderer and editor by column class, so the price-type
                    // column uses whatever is registered for PriceTypeRBBtnGroup, while every
                    // other column is treated as text.
                    return ContractPricelistTableModel.PriceTypeRBBtnGroup.class;
                default:
                    return String.class;
            }
        }
    }
}
/*-------------------------------------
 * EOF AddContractToCustomerForm.java
 *-------------------------------------
 */
