/*
 * Lets a user pick a customer and edit its container recording settings, allowed container types,
 * container rent prices and repair prices in tabs. License flags decide what exists: the general
 * and allowed-types tabs and the repair table only with the Ergon flag, the rent table only with
 * the container-billing flag. Choosing a customer in the search field calls populateAllTabs, which
 * makes it the current object, reloads related data from the server and fills each table. store
 * saves only with the Ergon flag, and mapScreenToObject copies the allowed types onto the
 * customer.
 */
package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerContainerType;
import obvatia.forms.customer.containerbilling.ContainerBillPerCustomerTable;
import obvatia.forms.customer.containerrepair.CustomerContainerRepairPricesTable;
import obvatia.forms.delivery.JContainerRecording;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JContainerRecordingSettingsBillPerCustomer extends JABSPresentationObject {

    /**
     * These follow the order tabs are added when the Ergon flag is set; without it the container
     * billing tab is the only one, at index 0.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_ALLOWED_CONTAINER_TYPES = 1;
    public static final int TAB_CONTAINER_BILLING = 2;

    /**
     * No code here assigns these flags, so they keep Java's default false unless set before jbInit
     * reads them.
     */
    @LicenseModuleAvailable(module=ABSModules.ERGON_CONTAINER)
    private boolean hasErgon;

    @LicenseModuleAvailable(module=ABSModules.KNTCOMPLETENESS)
    private boolean hasCompletness;

    @LicenseModuleAvailable(module=ABSModules.KNT)
    private boolean hasKNT;

    @LicenseModuleAvailable(module=ABSModules.CONTAINERBILLING)
    private boolean hasContainerBilling;

    /**
     * Loaded in jbInit and read by the anonymous subclasses and by store, so jbInit must run
     * before any of them.
     */
    private transient ABSResourceBundle resContainerRecordingBillPerCust;

    //Header panel
    protected JLabel             lblCustomer;
    protected JABSCustomerSearchField srfCustomerCtRecording;
    protected JLabel lblCurrencyCode;

    private JPanel generalPanel;
    private JPanel containerTypesPanel;
    private JPanel containerBillingPanel;

    private CustomerAllowedContainerTypesTable customerAllowedContainerTypesTable;
    private ContainerBillPerCustomerTable containerBillTable;
    private CustomerContainerRepairPricesTable containerRepairPricesTable;
    private JContainerRecording containerRecordingPresentation;

    /**
     * Kept alongside getDialogInfo(); populateAllTabs passes it to the helper manager calls.
     */
    private DTODialogInfo dialogInfo;

    public JContainerRecordingSettingsBillPerCustomer(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        this.dialogInfo = dialogInfo;
    }

    public JContainerRecordingSettingsBillPerCustomer(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
        super(dialogInfo, dataEntryFormIC);
        this.dialogInfo = dialogInfo;
    }

    @Override
    protected void jbInit()  {
        resContainerRecordingBillPerCust = ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res");

        lblCustomer  = new JLabel(resContainerRecordingBillPerCust.getString("lblCustomer"));
        srfCustomerCtRecording = new JABSCustomerSearchField(getDialogInfo());
        srfCustomerCtRecording.setFilterForBusinessUnit(true);
        srfCustomerCtRecording.setNotNull(true);
        srfCustomerCtRecording.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(srfCustomerCtRecording);
        srfCustomerCtRecording.setCalledFromMainFrame(true);
        // Each action event from the search field reloads all tabs for whatever customer is then
        // selected, which may be null.
        srfCustomerCtRecording.addActionListener(e -> {
            populateAllTabs();
        });

        JLabel lblCurrency = new JLabel(resContainerRecordingBillPerCust.getString("lblCurrency_Text"));
        lblCurrencyCode = new JLabel();

        ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());
        headerPanel.addComponent(lblCustomer, 1, 1);
        headerPanel.addComponent(srfCustomerCtRecording, 1, 2);
        headerPanel.addComponent(lblCurrency, 1, 3);
        headerPanel.addComponent(lblCurrencyCode, 1, 4);

        JTabbedPane tabbedPanel = new JTabbedPane();

        // The general and allowed-types panels are created only with Ergon; every later use of
        // containerRecordingPresentation or customerAllowedContainerTypesTable is guarded by the
        // same flag.
        if (hasErgon) {
            intializeGeneralPanel();
            intializeContainerTypesPanel();

            tabbedPanel.addTab(resContainerRecordingBillPerCust.getString("lblGeneralTab"), generalPanel);
            tabbedPanel.addTab(resContainerRecordingBillPerCust.getString("lblAllowedContainerTypesTab"), containerTypesPanel);
        }
        intializeContainerBillingPanel();
        tabbedPanel.addTab(resContainerRecordingBillPerCust.getString("lblContainerBillingTab"), containerBillingPanel);


        setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(headerPanel, BorderLayout.WEST);
        add(panel, BorderLayout.NORTH);
        add(tabbedPanel, BorderLayout.CENTER);
    }

    private void intializeGeneralPanel() {
        // Replaces the recording form's own layout: its initialize still builds the widgets, and
        // this jbInit lays out a subset under a fading title row.
        containerRecordingPresentation = new JContainerRecording(getDialogInfo()) {
            @Override
            protected void jbInit() {
                initialize();
                JABSFaddingLabel lblContainerRecording = new JABSFaddingLabel(resContainerRecordingBillPerCust.getString("lblContainerRecording"));
                // The contact-person combo starts enabled only when sending container usage is
                // selected.
                cmbContactPerson.setEnabled(cbSendContainerUsage.isSelected());
                ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
                // idx advances after each full row: with completeness and KNT the title is row 1,
                // owned container row 2, completeness row 3, reporting label row 4 and usage row
                // 5; without them the last two become rows 3 and 4.
                int idx = 1;
                gridBagPanel.addFilledComponent(lblContainerRecording, idx++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
                gridBagPanel.addFilledComponent(lblOwnedContainer, idx, 1, 1, 1, GridBagConstraints.HORIZONTAL);
                gridBagPanel.addFilledComponent(cmbOwnedContainer, idx++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
                // The completeness checkbox is shown only when both the completeness and KNT
                // modules are available.
                if (hasCompletness && hasKNT) {
                    gridBagPanel.addFilledComponent(cbCompletenessCheck, idx++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
                }
                gridBagPanel.addFilledComponent(lblContainerReporting, idx++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
                gridBagPanel.addFilledComponent(cbSendContainerUsage, idx, 2, 1, 1, GridBagConstraints.HORIZONTAL);
                gridBagPanel.addFilledComponent(lblContactPerson, idx, 3, 1, 1, GridBagConstraints.HORIZONTAL);
                gridBagPanel.addFilledComponent(cmbContactPerson, idx, 4, 1, 1, GridBagConstraints.HORIZONTAL);

                this.setLayout(new BorderLayout());
                this.add(gridBagPanel, BorderLayout.WEST);
            }
        };
        generalPanel = new JPanel(new BorderLayout());
        generalPanel.add(containerRecordingPresentation, BorderLayout.NORTH);
    }

    private void intializeContainerTypesPanel(){
        customerAllowedContainerTypesTable = new CustomerAllowedContainerTypesTable(getDialogInfo(), this) {
            @Override
            protected boolean doEnableAddButton() {
                // Adding rows is allowed only once a customer is selected and the access level is
                // 0.
                return srfCustomerCtRecording.getSelectedCustomer() != null && getAccessLevel() == 0;
            }
        };

        customerAllowedContainerTypesTable.setHeaderVisible(false);
        customerAllowedContainerTypesTable.setOneFaddingLabel();
        containerTypesPanel = new JPanel(new BorderLayout());
        containerTypesPanel.add(customerAllowedContainerTypesTable, BorderLayout.NORTH);
    }

    private void intializeContainerBillingPanel(){
        JTabbedPane tabbedPanelBilling = new JTabbedPane();
        if (hasContainerBilling) {
            containerBillTable = new ContainerBillPerCustomerTable(this) {

                // Left empty so the rent table adds no currency to its own header; the currency
                // appears in this form's header label instead.
                @Override
                protected void addCurrencyToHeader() {
                }

                @Override
                protected boolean doEnableAddButton() {
                    return srfCustomerCtRecording.getSelectedCustomer() != null && getAccessLevel() == 0;
                }
            };
            containerBillTable.setHeaderVisible(false);
            containerBillTable.setOneFaddingLabel();

            tabbedPanelBilling.addTab(resContainerRecordingBillPerCust.getString("lblContainerRentTab"), containerBillTable);
        }
        if (hasErgon) {
            // The repair table gets no standard toolbar buttons, no price-list button and no
            // toolbar refresh, and its access level is fixed at 1, whereas the other tables here
            // enable adding only at 0.
            containerRepairPricesTable = new CustomerContainerRepairPricesTable(this){
                @Override
                protected ArrayList getButtonsToolBarStandard(){
                    return new ArrayList();
                }

                @Override
                public void addBtnShowPriceList(ArrayList listToolBar){
                }

                @Override
                public void refreshToolbar(){
                }

                @Override
                public int getAccessLevel(){
                    return 1;
                }

            };
            tabbedPanelBilling.addTab(this.resContainerRecordingBillPerCust.getString("lblContainerRepairsTab"), containerRepairPricesTable);
        }
        containerBillingPanel = new JPanel(new BorderLayout());
        containerBillingPanel.add(tabbedPanelBilling, BorderLayout.CENTER);
    }


    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // A null object leaves everything unchanged.
        if (po == null){
            return;
        }

        Customer customer = (Customer) po;
        // The cast above only checks the type. The object that actually gets updated is the one
        // held by the embedded recording form, which populateAllTabs set to the same selected
        // customer; that form's fields are copied into it first.
        if (hasErgon) {
            customer = (Customer)containerRecordingPresentation.getObject();
            // The table model's current rows replace the customer's container-type list.
            customer.setCustomerContainerTypes(customerAllowedContainerTypesTable.getTableModel().getDataArray());
        }
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // Screen content is filled by populateAllTabs, not here; this only clears the changed
        // flag.
        setSomethingChanged(false);
    }

    private void populateAllTabs() {
        Customer customer = srfCustomerCtRecording.getSelectedCustomer();
        this.setCurrentObject(customer);
        // The currency label is set only when a customer is selected.
        if (customer != null){
            lblCurrencyCode.setText(customer.getCurrency().getCode());
        }

        if (hasContainerBilling) {
            // The rent table is told about every selection, including null.
            containerBillTable.actionCustomerSelected(customer);
        }
        if (hasErgon) {
            // The changed flag is set for a selected customer while the subforms load and is
            // cleared again once the tables are filled.
            this.setSomethingChanged(customer != null);
            containerRecordingPresentation.setCurrentObject(customer);
            containerRecordingPresentation.getCmbContactPerson().setHighlightUnavailableObject(true);
            // An inactive contact person is reloaded by ID with minimal info and added to the
            // combo as an extra entry so it can still be selected and highlighted; a failure here
            // is only logged.
            if (customer != null && customer.getcNTUsageReportContactPerson() != null && !customer.getcNTUsageReportContactPerson().isActive()){
               try{
                   customer.setcNTUsageReportContactPerson(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                           getContactPersonMinInfo(customer.getcNTUsageReportContactPerson().getID()));
                   containerRecordingPresentation.getCmbContactPerson().refreshExtraObjectAndSelect(customer.getcNTUsageReportContactPerson());
               }
               catch (Exception ex){
                   ExceptionHandler.handleWithLogOnly(ex, "");
               }
            }

            customerAllowedContainerTypesTable.setCustomer(customer);
            List<CustomerContainerType> customerContTypes = new ArrayList<CustomerContainerType>();
            if (customer != null) {
                try {
                    // When getUseMasterAccount returns 3, the master account's OWNEDCONTAINER
                    // value is fetched for its ID through the helper manager and narrowed from the
                    // returned long to int.
                    if (customer.getUseMasterAccount() == 3) {
                        customer.getMasterAccount().setOwnedContainer((int) ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode(
                                                            "CUSTOMER",
                                                            "CUSTOMER_ID",
                                                            "OWNEDCONTAINER",
                                                            customer.getMasterAccount().getID()));
                    }
                    // The debtor gets the same refresh only when it is a different customer than
                    // the selected one.
                    if (customer.getDebtor() != null && customer.getDebtor().getID() != customer.getID()) {
                        customer.getDebtor().setOwnedContainer((int) ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode(
                                                            "CUSTOMER",
                                                            "CUSTOMER_ID",
                                                            "OWNEDCONTAINER",
                                                            customer.getDebtor().getID()));
                    }
                    // All container types stored for this customer ID are loaded and kept on the
                    // customer so mapScreenToObject and the table start from the same list.
                    customer.setCustomerContainerTypes(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoadAll(customer.getID(), CustomerContainerType.class));

                    customerContTypes = customer.getCustomerContainerTypes();
                }
                catch (Exception e) {
                    // A customer whose data cannot be loaded is not kept on the screen, so a save
                    // cannot replace the stored allowed container types with the empty table.
                    ExceptionHandler.handleWithDialog(e, "", this);
                    // Clearing the search field and calling again reloads every tab with a null
                    // customer, which skips the server calls, so the recursion stops after one
                    // level.
                    srfCustomerCtRecording.setPersistentObject(null);
                    populateAllTabs();
                    return;
                }
            }
            // A null customer fills the table with an empty list.
            customerAllowedContainerTypesTable.populate(customerContTypes);
            // The repair table reloads itself without arguments.
            containerRepairPricesTable.populate();
            setSomethingChanged(false);
        }
    }


    @Override
    public void store() throws Exception{
        // Saving happens only with the Ergon module and when the recording form validates. A server
        // error is shown in a dialog and not rethrown, and the cursor is reset either way.
        if (hasErgon && containerRecordingPresentation.validateRecord()){
            try {
                // Sends the customer object that mapScreenToObject updated with the recording
                // form's fields and the allowed types.
                ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).updateCustomerContainerRecord((Customer) this.getObject());
                setSomethingChanged(false);
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, resContainerRecordingBillPerCust.getString("msgCannot_save_records_"), this);
            } finally {
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

    }

    public JABSCustomerSearchField getSrfCustomerCtRecording() {
        return srfCustomerCtRecording;
    }

}
