/*
 * Builds and drives a per-customer editor for prices and discounts. It has a top bar with a
 * customer search field and a read-only currency, and two nested tab sets: one for price tables
 * and one for discount and surcharge tables. Which optional price tabs exist is decided once in
 * initialize from licensed modules, and their positions are recorded so the tab listeners can
 * route a selected index to the right table. Tables load lazily: each has a populate flag, is
 * filled the first time its tab is shown for a customer, and is reset by clearTables when
 * mapObjectToScreen receives a different saved customer. Per-slot radio groups and checkboxes
 * choose which products the wash, rent, replacement, sales and insurance tables list, and store
 * asks each table to save itself.
 */
package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.billing.PLPCInsurancePriceTable;
import obvatia.forms.customer.band.CustomerRevenuePricingTab;
import obvatia.forms.customer.band.JCustomerRevenuePricing;
import obvatia.forms.customer.containerbilling.CustomerContainerDeliveryPricesTable;
import obvatia.forms.customer.containerbilling.CustomerContainerRentPricesTable;
import obvatia.forms.customer.containerbilling.CustomerContainerReturnPricesTable;
import obvatia.forms.customer.containerrepair.CustomerContainerRepairPricesTable;
import obvatia.forms.customer.serviceevents.CustomerServiceEventPricesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Screen object bound to a Customer; every price and discount table is constructed with this
 * object as its argument.
 */
public class JPriceListPerCustomer extends JABSPresentationObject
{

    /**
     * Slot numbers into lblShowProducts, btnShowProducts and cbShowProductsOnlyOwnedBycontract,
     * not tab indexes; the budget protection tab reuses slot TABLE_PLPC_INSURANCE.
     */
    public static final int TABLE_WASH = 0;
    public static final int TABLE_RENT = 1;
    public static final int TABLE_REPL = 2;
    public static final int TABLE_SALE = 3;
    public static final int TABLE_PLPC_INSURANCE = 4;
    /**
     * Length of the three per-slot arrays; every loop over them runs over slots 0 to 4.
     */
    private static final int MAX_NO_OF_TABLES = 5;
    /**
     * Indexed by the TABLE_ constants and created in initialize, so methods that loop over these
     * arrays need initialize to have run.
     */
    private JLabel[] lblShowProducts;
    private ABSRBBtnGroup[] btnShowProducts;
    private JABSCheckBox[] cbShowProductsOnlyOwnedBycontract;
    /**
     * One listener instance is shared by all five checkboxes and tells them apart by event source.
     */
    private MyItemListener itemListener;
    /**
     * Cleared only while validateCheckBox unticks a checkbox in code, so the item listener skips
     * the reload that this change would otherwise start.
     */
    private boolean shouldPopulate = true;
    
    /**
     * Cached answer of the master account management module check, valid only once settingRead is
     * true; read it through isUseMasterAccManagement.
     */
    private boolean hasMASTERACCOUNTMANAGEMENT;
    /**
     * This flag and the KNT and container billing flags below are assigned at the start of
     * initialize and decide which tables are created and which tabs are added.
     */
    private boolean hasCustomerInsurancePriceProduct;
    private boolean hasKNT;
    private boolean hasContainerBilling;
    /**
     * Assigned through the LicenseModuleAvailable annotation, not in initialize; it controls
     * whether the revenue pricing tab is built.
     */
    @LicenseModuleAvailable(module = ABSModules.REVENUEBASEDPRICING)
    private boolean hasRevenueBasedPricing;

    /**
     * Guards the lazy read in isUseMasterAccManagement so the server is asked only once.
     */
    private boolean settingRead;

    /**
     * Starts with an empty Customer; setCurrentObject dereferences the price tables, so they must
     * already exist when the superclass constructor returns.
     */
    public JPriceListPerCustomer(DTODialogInfo dInfo)
    {
        super(dInfo);
        setCurrentObject(new Customer());
    }

    /**
     * Property changes named selectedItem stop here; every other change reaches the superclass
     * handler.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("selectedItem".equals(evt.getPropertyName()))
        {
            return;
        }
        super.propertyChange(evt);
    }

    /**
     * Enables the missing price button on the wash, rent, sales and insurance tables only for a
     * saved customer. Example: a null object or one with ID 0 disables the buttons, while ID 42
     * enables them.
     */
    @Override
    public void setCurrentObject(PersistentObject po)
    {
        super.setCurrentObject(po);
        customerWashPriceTable.setMissingPriceButtonEnabled(po != null && po.getID() > 0);
        customerRentPriceTable.setMissingPriceButtonEnabled(po != null && po.getID() > 0);
        customerSalesPriceTable.setMissingPriceButtonEnabled(po != null && po.getID() > 0);
        plpcInsurancePriceTable.setMissingPriceButtonEnabled(po != null && po.getID() > 0);

    }

    /**
     * Switches the screen to another customer. It returns unchanged when the incoming customer has
     * the same ID as the one shown, or an ID of zero or less, so the tables keep their rows;
     * showing customer 42 and receiving 42 again, or an unsaved customer with ID 0, leaves
     * everything as it is. Otherwise it records the customer, shows its currency code, clears all
     * tables and flags, and loads only the tab that is visible.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        if ((customer != null && po != null && customer.getID() == po.getID()) || (po != null && po.getID() <= 0))
        {
            //Already has Price List for this Customer
            //or no saved Customer
            return;
        }

        // A null object passes the guard above; customer then becomes null and the currency field
        // keeps its previous text.
        customer = (Customer) po;
        if (customer != null && customer.getCurrency() != null)
        {
            txtCurrency.setText(customer.getCurrency().getCode());
        }
        // The currency is shown for reference only and is never editable on this screen.
        txtCurrency.setEnabled(false);
        // Must run before the visible tab is loaded: it resets the populate flags, and without
        // that the FocusGained methods below would see a true flag and skip loading the new
        // customer.
        clearTables();
        // Index 0 is the Prices tab; any other index is the Discounts tab.
        int index = mainPanel.getSelectedIndex();
        if (index == 0)
        {
            // The case labels follow the order in which initialize adds price tabs; indexes 0 to 9
            // are always the ten fixed tabs.
            switch (pricesPanel.getSelectedIndex())
            {
                case 0: //Price List Priorities
                    priceListPrioritiesTableFocusGained();
                    priceListPrioritiesTable.displayCounter();
                    break;
                case 1: //Wash
                    customerWashPriceTableFocusGained();
                    customerWashPriceTable.displayCounter();
                    break;
                case 2: //Rent
                    customerRentPriceTableFocusGained();
                    customerRentPriceTable.displayCounter();
                    break;
                case 3: //Replacement
                    customerReplacementPriceTableFocusGained();
                    customerReplacementPriceTable.displayCounter();
                    break;
                case 4: //Sales
                    customerSalesPriceTableFocusGained();
                    customerSalesPriceTable.displayCounter();
                    break;
                case 5: //Weight
                    customerWeightPriceTableFocusGained();
                    customerWeightPriceTable.displayCounter();
                    break;
                case 6: //Emblems
                    emblemTemplateLinePriceTableFocusGained();
                    emblemTemplateLinePriceTable.displayCounter();
                    break;
                case 7: //Rent Emblems
                    emblemTemplatePriceTableFocusGained();
                    emblemTemplatePriceTable.displayCounter();
                    break;
                case 8: //Repair
                    customerRepairPriceTableFocusGained();
                    customerRepairPriceTable.displayCounter();
                    break;
                case 9: //Special Charge
                    customerSpecialChargePriceTableFocusGained();
                    customerSpecialChargePriceTable.displayCounter();
                    break;
                case 10: //PLPC insurance
                    // Index 10 holds the first optional tab, and the flags are tested in the order
                    // initialize adds those tabs: insurance, then budget protection, then
                    // container rent.
                    if (hasCustomerInsurancePriceProduct)
                    {
                        plpcInsurancePriceTableFocusGained();
                        plpcInsurancePriceTable.displayCounter();
                    }
                    else
                    {
                        if (hasBudgetProtection)
                        {
                            budgetProtectionPricesTable.displayCounter();
                        }
                        else
                        {
                            if (hasKNT && hasContainerBilling)
                            {
                                customerContainerRentPricesTableFocusGained();
                                customerContainerRentPricesTable.displayCounter();
                            }
                        }
                    }
                    break;
                case 11:
                    // With the container repair module, index 11 is loaded as the container repair
                    // table; without it nothing is loaded for this index here.
                    if (hasErgonContainer)
                    {
                        customerContainerRepairPricesTableFocusGained();
                        customerContainerRepairPricesTable.displayCounter();
                    }
                    break;
                default: //remaining tabs
                    // Positions above 11 are known only at runtime, so they are matched by value
                    // against the recorded indexes.
                    actionSelectedTabChanged(pricesPanel.getSelectedIndex());
            }
        }
        else
        {
            // Discount tabs are fixed, in the order initialize adds them.
            switch (discountsPanel.getSelectedIndex())
            {
            case 0: //Discount List Priorities
    		    discountListPrioritiesTableFocusGained();
    		    discountListPrioritiesTable.displayCounter();
    		    break;
    		case 1: //Discount Wash
    		    customerWashDiscountTableFocusGained();
    		    customerWashDiscountTable.displayCounter();
    		    break;
    		case 2: //Discount Rent
    		    customerRentDiscountTableFocusGained();
    		    customerRentDiscountTable.displayCounter();
    		    break;
    		case 3: //Discount Weight
    		    customerWeightDiscountTableFocusGained();
    		    customerWeightDiscountTable.displayCounter();
    		    break;
            }
        }
    }

    /**
     * Loads the table of a price tab whose position was recorded in initialize, comparing the
     * selected index with each stored index in turn. Example: with insurance and the container
     * tables, container rent sits at 11, delivery at 12 and return at 13, so selecting 12 loads
     * the delivery table. The container indexes are compared only when those tables were created,
     * and an index of -1 never matches a real tab.
     */
    private void actionSelectedTabChanged(int selectedIndex)
    {
        if (hasKNT && hasContainerBilling)
        {
            if (selectedIndex == indexOfCustomerContainerRentPricesTable)
            {
                customerContainerRentPricesTableFocusGained();
                customerContainerRentPricesTable.displayCounter();
            }
            if (selectedIndex == indexOfCustomerContainerDeliveryPricesTable)
            {
                customerContainerDeliveryPricesTableFocusGained();
                customerContainerDeliveryPricesTable.displayCounter();
            }
            if (selectedIndex == indexOfCustomerContainerReturnPricesTable)
            {
                customerContainerReturnPricesTableFocusGained();
                customerContainerReturnPricesTable.displayCounter();
            }

        }
        
        if (selectedIndex == indexOfCustomerServiceEventPricesTable)
        {
            customerServiceEventPricesTableFocusGained();
            customerServiceEventPricesTable.displayCounter();
        }
        // Without the module the container repair index keeps its default of 0, so the flag must
        // be tested first or selecting the priorities tab would match it.
        if (hasErgonContainer && selectedIndex == indexOfCustomerContainerRepairPricesTable)
        {
            customerContainerRepairPricesTableFocusGained();
            customerContainerRepairPricesTable.displayCounter();
        }
        // Only the populate step runs for the revenue pricing tab; no counter is displayed for it.
        if (hasRevenueBasedPricing && selectedIndex == indexOfCustomerRevenuePricesTab)
        {
            customerRevenuePricingTabFocusGained();
        }
    }

    /**
     * Copies nothing from the screen, because each table saves its own rows in store; this only
     * rebinds the customer reference.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        customer = (Customer) po;
    }

    /**
     * Empties every table and resets every populate flag, so each table reloads the next time its
     * tab is shown. Optional tables are cleared only when they exist: the container tables are
     * checked for null and the others by their module flag.
     */
    private void clearTables()
    {

        priceListPrioritiesTable.clearTable();
        customerWashPriceTable.clearTable();
        customerRentPriceTable.clearTable();
        customerReplacementPriceTable.clearTable();
        customerSalesPriceTable.clearTable();
        customerWeightPriceTable.clearTable();
        emblemTemplateLinePriceTable.clearTable();
        emblemTemplatePriceTable.clearTable();
        customerRepairPriceTable.clearTable();
        discountListPrioritiesTable.clearTable();
        customerWashDiscountTable.clearTable();
        customerRentDiscountTable.clearTable();
        customerWeightDiscountTable.clearTable();
        customerSpecialChargePriceTable.clearTable();
        plpcInsurancePriceTable.clearTable();
        if (hasBudgetProtection)
        {
            budgetProtectionPricesTable.clearTable();
        }
        if (customerContainerRentPricesTable != null)
        {
            customerContainerRentPricesTable.clearTable();
        }
        if (customerContainerDeliveryPricesTable != null)
        {
            customerContainerDeliveryPricesTable.clearTable();
        }
        if (customerContainerReturnPricesTable != null)
        {
            customerContainerReturnPricesTable.clearTable();
        }
        customerServiceEventPricesTable.clearTable();
        if (hasErgonContainer)
        {
            customerSpecialChargePriceTable.clearTable();
        }
        if (hasRevenueBasedPricing)
        {
            // The revenue tab is cleared through the fields of its presentation object, not
            // through a table.
            customerRevenuePricingTab.getPresentationObject().clearAllFields();
        }
        // Resetting these flags is what makes the next FocusGained call fetch data for the new
        // customer.
        populatePriceListPrioritiesTable = false;
        populateCustomerWashPriceTable = false;
        populateCustomerRentPriceTable = false;
        populateCustomerReplacementPriceTable = false;
        populateCustomerSalesPriceTable = false;
        populateCustomerWeightPriceTable = false;
        populateEmblemTemplateLinePriceTable = false;
        populateEmblemTemplatePriceTable = false;
        populateCustomerRepairPriceTable = false;
        populateDiscountListPrioritiesTable = false;
        populateCustomerWashDiscountTable = false;
        populateCustomerRentDiscountTable = false;
        populateCustomerWeightDiscountTable = false;
        populateCustomerSpecialChargePriceTable = false;
        populatePLPCInsurancePriceTable = false;
        populateBudgetProtectionPricesTable = false;
        populateCustomerContainerRentPricesTable = false;
        populateCustomerContainerDeliveryPricesTable = false;
        populateCustomerContainerReturnPricesTable = false;
        populateCustomerServiceEventPricesTable = false;
        populateCustomerRevenuePricesTab = false;
        populateCustomerContainerRepairPricesTable = false;
    }

    /**
     * This screen loads nothing by ID and returns null.
     */
    @Override
    public PersistentObject load(long oID)
    {
        return null;
    }

    /**
     * Asks each table to save its own changes in a fixed order; optional tables are saved only
     * when their table was created or their module flag is set.
     */
    @Override
    public void store()
    {
        customerWashPriceTable.actionSave();
        customerRentPriceTable.actionSave();
        customerReplacementPriceTable.actionSave();
        customerSalesPriceTable.actionSave();
        customerWeightPriceTable.actionSave();
        emblemTemplateLinePriceTable.actionSave();
        emblemTemplatePriceTable.actionSave();
        customerWashDiscountTable.actionSave();
        customerRentDiscountTable.actionSave();
        customerWeightDiscountTable.actionSave();
        customerSpecialChargePriceTable.actionSave();
        plpcInsurancePriceTable.actionSave();
        if (hasBudgetProtection)
        {
            budgetProtectionPricesTable.actionSave();
        }
        if (customerContainerRentPricesTable != null)
        {
            customerContainerRentPricesTable.actionSave();
        }
        if (customerContainerDeliveryPricesTable != null)
        {
            customerContainerDeliveryPricesTable.actionSave();
        }
        if (customerContainerReturnPricesTable != null)
        {
            customerContainerReturnPricesTable.actionSave();
        }
        customerServiceEventPricesTable.actionSave();
        if (hasRevenueBasedPricing)
        {
            customerRevenuePricingTab.actionSave();
        }
        if (hasErgonContainer)
        {
            customerSpecialChargePriceTable.actionSave();
        }
    }

    /**
     * Creating and removing do nothing on this screen.
     */
    @Override
    public void create()
    {
    }

    @Override
    public void remove()
    {
    }

    /**
     * Called from initialize right after the search field is created, before its other settings
     * are applied.
     */
    protected void buFilter()
    {
        srfCustomer.setFilterForBusinessUnit(true);
    }

    /**
     * Wraps a price table in a grid with the slot's Show Products label and radio buttons above
     * it. The label and option 1 sit on row 1 and option 2 on row 2; with master account
     * management, option 3 and the contract checkbox take row 3. The table then fills 3 columns
     * and 15 rows from the next free row, which is row 3 without the module and row 4 with it.
     */
    private ABSGridBagPanel buildTablePanel(JABSTablePanel priceTable, int tableType)
    {
        int row = 1;
        ABSGridBagPanel tab = new ABSGridBagPanel(getDialogInfo());

        row = 1;
        tab.addComponent(lblShowProducts[tableType], row, 1, 1, 1);
        tab.addComponent(btnShowProducts[tableType].getRBButton(1), row, 2, 1, 1);

        row++;
        tab.addComponent(btnShowProducts[tableType].getRBButton(2), row, 2, 1, 1);

        row++;
        // The check asks the server only on its first call; later panels reuse the cached answer.
        if (isUseMasterAccManagement())
        {
            tab.addComponent(btnShowProducts[tableType].getRBButton(3), row, 2, 1, 1);
            tab.addComponent(cbShowProductsOnlyOwnedBycontract[tableType], row, 3, 1, 1);
            row++;
        }

        // The table gets a fixed preferred size before it is placed, so every wrapped tab lays out
        // the same way.
        priceTable.setPreferredSize(ABSGridBagPanel.HUGE_7_FIELD);
        tab.addFilledComponent(priceTable, row, 1, 3, 15, GridBagConstraints.BOTH);
        row++;

        return tab;
    }

    /**
     * Builds the whole screen. Module flags are read first because table creation and tab
     * insertion below depend on them, and the order of the addTab and insertTab calls fixes the
     * tab indexes that the listeners and mapObjectToScreen switch on.
     */
    protected void initialize()
    {
        hasCustomerInsurancePriceProduct = ProxyAppServer.getInstance()
                .hasModule(ABSModules.CUSTOMERINSURANCEPRICEPRODUCT);
        hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
        hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        hasContainerBilling = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERBILLING);

        // The same resource bundle supplies every label and tab title on this screen.
        ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        //Panels definition
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lblCustomer = new javax.swing.JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        northPanel.add(lblCustomer);
        // The search field is required and does not filter out inactive customers; it flags them
        // with a warning and a changed background instead.
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        buFilter();
        srfCustomer.setNotNull(true);
        srfCustomer.setFilterForActive(false);
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(srfCustomer);
        northPanel.add(srfCustomer);
        srfCustomer.setShowInstructions(true, getParentFrame(), true, "PriceListPerCustomer");
        srfCustomer.setShowInactiveWarnings(true);
        srfCustomer.setChangeBackgroundColorOnInactive(true);

        lblCurrency = new javax.swing.JLabel();
        lblCurrency.setText(res.getString("lblCurrency_Text"));
        // Read-only field that mapObjectToScreen fills with the customer's currency code.
        txtCurrency = new JABSRedisplayField();
        txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

        northPanel.add(lblCurrency);
        northPanel.add(txtCurrency);

        //TABLES DEFINITIONS
        //Show Products JLabel and RadioButtons
        lblShowProducts = new JLabel[MAX_NO_OF_TABLES];
        // One label, radio group and checkbox is built per slot, all five of them, even when a tab
        // using a slot is never added.
        btnShowProducts = new ABSRBBtnGroup[MAX_NO_OF_TABLES];
        cbShowProductsOnlyOwnedBycontract = new JABSCheckBox[MAX_NO_OF_TABLES];
        itemListener = new MyItemListener();
        for (int i = 0; i < MAX_NO_OF_TABLES; i++)
        {
            lblShowProducts[i] = new JLabel();
            lblShowProducts[i].setText(res.getString("lblShowProducts"));
            cbShowProductsOnlyOwnedBycontract[i] = new JABSCheckBox();
            cbShowProductsOnlyOwnedBycontract[i].setText(res.getString("cbShowProductsOnlyOwnedBycontract"));
            // Every checkbox gets the same shared item listener.
            cbShowProductsOnlyOwnedBycontract[i].addItemListener(itemListener);

            btnShowProducts[i] = new ShowProductsRBBtnGroup().createABSRBBtnGroup();
            // The default is option 2 when the UNFCUSTOM module is on and option 1 otherwise;
            // enabledExtendedRadioButtons disables option 1 in the same case.
            btnShowProducts[i].setSelectedValue((this.hasUNFCUSTOM ? 2 : 1));
            // Each group gets its own listener instance, but the listener dispatches on the event
            // source, so any instance handles any group.
            btnShowProducts[i].addPropertyChangeListener(new JPriceListPerCustomer.MyRBChangeListener());
        }

        pricesPanel = new JTabbedPane();
        // Each table receives this screen as its argument.
        priceListPrioritiesTable = new PriceListPrioritiesTable(this);
        customerWashPriceTable = new CustomerWashPricesTable(this);
        customerRentPriceTable = new CustomerRentPricesTable(this);
        customerReplacementPriceTable = new CustomerReplacementPricesTable(this);
        customerSalesPriceTable = new CustomerSalesPricesTable(this);
        customerWeightPriceTable = new CustomerWeightPricesTable(this);
        emblemTemplateLinePriceTable = new EmblemTemplateLinePricesTable(this);
        emblemTemplatePriceTable = new EmblemTemplatePricesTable(this);
        customerRepairPriceTable = new CustomerRepairPricesTable(this);
        customerSpecialChargePriceTable = new CustomerSpecialChargePriceTable(this);
        plpcInsurancePriceTable = new PLPCInsurancePriceTable(this);
        // Optional tables exist only with their modules; later code detects the container tables
        // by null checks and budget protection by its flag.
        if (hasBudgetProtection)
        {
            budgetProtectionPricesTable = new BudgetProtectionPricesTable(this);
        }
        if (hasKNT && hasContainerBilling)
        {
            customerContainerRentPricesTable = new CustomerContainerRentPricesTable(this);
            customerContainerDeliveryPricesTable = new CustomerContainerDeliveryPricesTable(this);
            customerContainerReturnPricesTable = new CustomerContainerReturnPricesTable(this);
        }
        customerServiceEventPricesTable = new CustomerServiceEventPricesTable(this);
        if (hasErgonContainer)
        {
            customerContainerRepairPricesTable = new CustomerContainerRepairPricesTable(this);
        }

        // Tabs 0 to 9 are added in a fixed order that matches the case labels in
        // actionSelectedPriceTableChanged and mapObjectToScreen.
        pricesPanel.addTab(res.getString("titlePrice_List_Priorities"), priceListPrioritiesTable);
        ABSGridBagPanel washTab = buildTablePanel(customerWashPriceTable, TABLE_WASH);
        pricesPanel.addTab(res.getString("titleWash"), washTab);

        ABSGridBagPanel rentTab = buildTablePanel(customerRentPriceTable, TABLE_RENT);
        pricesPanel.addTab(res.getString("titleRent"), rentTab);

        ABSGridBagPanel replTab = buildTablePanel(customerReplacementPriceTable, TABLE_REPL);
        pricesPanel.addTab(res.getString("titleReplacement"), replTab);

        ABSGridBagPanel saleTab = buildTablePanel(customerSalesPriceTable, TABLE_SALE);
        pricesPanel.addTab(res.getString("titleSales"), saleTab);

        // These tables are added directly, without the radio button panel.
        pricesPanel.addTab(res.getString("titleWeight"), customerWeightPriceTable);
        pricesPanel.addTab(res.getString("titleEmblem"), emblemTemplateLinePriceTable);
        pricesPanel.addTab(res.getString("titleRentEmblem"), emblemTemplatePriceTable);
        pricesPanel.addTab(res.getString("titleRepair"), customerRepairPriceTable);
        pricesPanel.addTab(res.getString("titleSpecialCharge"), customerSpecialChargePriceTable);

        // Optional tabs start at index 10, in this order: insurance, budget protection, the
        // container tabs, service event, container repair and revenue pricing.
        if (hasCustomerInsurancePriceProduct)
        {
            ABSGridBagPanel plpcInsuranceTab = buildTablePanel(plpcInsurancePriceTable, TABLE_PLPC_INSURANCE);
            pricesPanel.addTab(res.getString("titleInsurance"), plpcInsuranceTab);
        }
        
        if (hasBudgetProtection)
        {
            // Budget protection reuses slot TABLE_PLPC_INSURANCE for its label, radio group and
            // checkbox.
            ABSGridBagPanel budgetProtectionPricesTab = buildTablePanel(budgetProtectionPricesTable, TABLE_PLPC_INSURANCE);
            pricesPanel.addTab(res.getString("titleBudgetProtection"), budgetProtectionPricesTab);
        }

        // The container tabs come next, so their indexes depend on how many of insurance and
        // budget protection were added before them.
        insertTabsForContainerPrices(res);
        
        // Service event is always added; inserting at the current tab count appends it. Example:
        // with no insurance, budget protection or container tabs it lands at 10.
        indexOfCustomerServiceEventPricesTable = pricesPanel.getTabCount();
        pricesPanel.insertTab(res.getString("titleServiceEvent"), null, customerServiceEventPricesTable, null, indexOfCustomerServiceEventPricesTable);

        if (hasErgonContainer)
        {
            // Recorded only here; without the module this index keeps its default value, and every
            // comparison with it is guarded by hasErgonContainer.
            indexOfCustomerContainerRepairPricesTable = pricesPanel.getTabCount();
            pricesPanel.insertTab(res.getString("titleContainerRepair"), null, customerContainerRepairPricesTable, null, 
                    indexOfCustomerContainerRepairPricesTable);
        }
        
        // -1 marks the revenue tab as absent; enableOrDisableTabRevenuePricing checks for a
        // positive index.
        indexOfCustomerRevenuePricesTab = -1;
        if (hasRevenueBasedPricing)
        {
            indexOfCustomerRevenuePricesTab = pricesPanel.getTabCount();
            customerRevenuePricingTab = new CustomerRevenuePricingTab(getDialogInfo(), getAccessLevel(), getParentFrame());
            pricesPanel.insertTab(res.getString("titleRevenuePricing"), null, customerRevenuePricingTab, null, indexOfCustomerRevenuePricesTab);
        }
        
        discountListPrioritiesTable = new DiscountListPrioritiesTable(this);
        customerWashDiscountTable = new CustomerDiscountWashTable(this);
        customerRentDiscountTable = new CustomerDiscountRentTable(this);
        customerWeightDiscountTable = new CustomerWeightDiscountTable(this);

        // Discount tabs are fixed at indexes 0 to 3.
        discountsPanel = new JTabbedPane();
        discountsPanel.addTab(res.getString("titleDiscount_List"), discountListPrioritiesTable);
        discountsPanel.addTab(res.getString("titleWash"), customerWashDiscountTable);
        discountsPanel.addTab(res.getString("titleRent"), customerRentDiscountTable);
        discountsPanel.addTab(res.getString("titleWeight"), customerWeightDiscountTable);

        mainPanel = new JTabbedPane();
        mainPanel.addTab(res.getString("titlePrices"), pricesPanel);
        mainPanel.addTab(res.getString("titleDiscounts_Surcharges"), discountsPanel);

        // Switching between Prices and Discounts loads the inner tab that is already selected,
        // because the inner tab pane fires no change event when its own selection stays the same.
        mainPanel.addChangeListener(e ->
        {
            int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
            if (index == 0)
            { //Prices Panel
                actionSelectedPriceTableChanged(pricesPanel.getSelectedIndex());
            }
            else
            { //Discounts Panel
                switch (discountsPanel.getSelectedIndex())
                {
                    case 0:
                        discountListPrioritiesTableFocusGained();
                        discountListPrioritiesTable.displayCounter();
                        break;
                    case 1:
                        customerWashDiscountTableFocusGained();
                        customerWashDiscountTable.displayCounter();
                        break;
                    case 2:
                        customerRentDiscountTableFocusGained();
                        customerRentDiscountTable.displayCounter();
                        break;
                    case 3:
                        customerWeightDiscountTableFocusGained();
                        customerWeightDiscountTable.displayCounter();
                        break;
                }
            }
        });

        // A newly selected price tab goes through the same dispatcher that the main tab listener
        // uses.
        pricesPanel.addChangeListener((e) ->
        {
            actionSelectedPriceTableChanged(((JTabbedPane) e.getSource()).getSelectedIndex());
        });

        // Uses the same discount switch as the main panel listener.
        discountsPanel.addChangeListener((e) ->
        {
            int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
            switch (index)
            {
                case 0:
                    discountListPrioritiesTableFocusGained();
                    discountListPrioritiesTable.displayCounter();
                    break;
                case 1:
                    customerWashDiscountTableFocusGained();
                    customerWashDiscountTable.displayCounter();
                    break;
                case 2:
                    customerRentDiscountTableFocusGained();
                    customerRentDiscountTable.displayCounter();
                    break;
                case 3:
                    customerWeightDiscountTableFocusGained();
                    customerWeightDiscountTable.displayCounter();
                    break;
            }
        });

        panel.add(northPanel, BorderLayout.NORTH);
        panel.add(mainPanel, BorderLayout.CENTER);
        // The screen holds one panel with the customer bar on top and the tab panes filling the
        // rest.
        this.setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Appends the container rent, delivery and return tabs, in that order, when their tables
     * exist, and records each tab's index; a missing table gets -1, which never matches a selected
     * tab. Example: with only the ten fixed tabs before them, rent, delivery and return land at
     * 10, 11 and 12.
     */
    protected void insertTabsForContainerPrices(ABSResourceBundle res)
    {
        if (customerContainerRentPricesTable != null)
        {
            indexOfCustomerContainerRentPricesTable = pricesPanel.getTabCount();
            pricesPanel.insertTab(res.getString("titleContainerRent"), null, customerContainerRentPricesTable, null, indexOfCustomerContainerRentPricesTable);
        }
        else
        {
            indexOfCustomerContainerRentPricesTable = -1;
        }
        if (customerContainerDeliveryPricesTable != null)
        {
            indexOfCustomerContainerDeliveryPricesTable = pricesPanel.getTabCount();
            pricesPanel.insertTab(res.getString("titleContainerDelivery"), null, customerContainerDeliveryPricesTable, null,
                    indexOfCustomerContainerDeliveryPricesTable);
        }
        else
        {
            indexOfCustomerContainerDeliveryPricesTable = -1;
        }
        if (customerContainerReturnPricesTable != null)
        {
            indexOfCustomerContainerReturnPricesTable = pricesPanel.getTabCount();
            pricesPanel.insertTab(res.getString("titleContainerReturn"), null, customerContainerReturnPricesTable, null,
                    indexOfCustomerContainerReturnPricesTable);
        }
        else
        {
            indexOfCustomerContainerReturnPricesTable = -1;
        }
    }

    /**
     * Dispatcher for price tabs, used by both tab listeners: indexes 0 to 9 map to the fixed
     * tables, 10 and 11 are resolved by module flags, and higher indexes go to
     * actionSelectedTabChanged.
     */
    private void actionSelectedPriceTableChanged(int index)
    {
        switch (index)
        {
            case 0: //Price List Priorities
                priceListPrioritiesTableFocusGained();
                priceListPrioritiesTable.displayCounter();
                break;
            case 1: //Wash
                customerWashPriceTableFocusGained();
                customerWashPriceTable.displayCounter();
                break;
            case 2: //Rent
                customerRentPriceTableFocusGained();
                customerRentPriceTable.displayCounter();
                break;
            case 3: //Replacement
                customerReplacementPriceTableFocusGained();
                customerReplacementPriceTable.displayCounter();
                break;
            case 4: //Sales
                customerSalesPriceTableFocusGained();
                customerSalesPriceTable.displayCounter();
                break;
            case 5: //Weight
                customerWeightPriceTableFocusGained();
                customerWeightPriceTable.displayCounter();
                break;
            case 6: //EMblems
                emblemTemplateLinePriceTableFocusGained();
                emblemTemplateLinePriceTable.displayCounter();
                break;
            case 7: //Rent Emblems
                emblemTemplatePriceTableFocusGained();
                emblemTemplatePriceTable.displayCounter();
                break;
            case 8: //Repair
                customerRepairPriceTableFocusGained();
                customerRepairPriceTable.displayCounter();
                break;
            case 9: //Special Charge
                customerSpecialChargePriceTableFocusGained();
                customerSpecialChargePriceTable.displayCounter();
                break;
            case 10: //PLPC Insurance
                // Testing the flags in insertion order finds the table at index 10. Service event
                // is the fallback because it is always added: with no insurance, budget protection
                // or container tables, it sits at 10.
                if (hasCustomerInsurancePriceProduct)
                {
                    plpcInsurancePriceTableFocusGained();
                    plpcInsurancePriceTable.displayCounter();
                    break;
                }
                if (hasBudgetProtection)
                {
                    budgetProtectionPricesTableFocusGained();
                    budgetProtectionPricesTable.displayCounter();
                    break;
                }
                if (hasKNT && hasContainerBilling)
                {
                    customerContainerRentPricesTableFocusGained();
                    customerContainerRentPricesTable.displayCounter();
                    break;
                }
                else
                {
                    customerServiceEventPricesTableFocusGained();
                    customerServiceEventPricesTable.displayCounter();
                    break;
                }
            case 11:
                if (hasErgonContainer)
                {
                    customerContainerRepairPricesTableFocusGained();
                    customerContainerRepairPricesTable.displayCounter();
                }
                else
                {
                    // without the container repair tab, index 11 holds another tab
                    actionSelectedTabChanged(index);
                }
                break;
            default:
                // Positions beyond 11 are matched against the indexes recorded in initialize.
                actionSelectedTabChanged(index);
        }
    }

    /**
     * Each FocusGained method loads its table once per customer. The flag is set before populate
     * runs and stays true until clearTables, so switching tabs again does not reload, and a wait
     * cursor shows during the load. This one also hands the current object and the customer to the
     * priorities table before populating it.
     */
    protected void priceListPrioritiesTableFocusGained()
    {
        if (!populatePriceListPrioritiesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populatePriceListPrioritiesTable = true;
            priceListPrioritiesTable.setParentObject(getCurrentObject());
            priceListPrioritiesTable.isCustomerMA(customer);
            priceListPrioritiesTable.populate(customer);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Same once-per-customer pattern; this table's populate takes no customer argument.
     */
    protected void customerWashPriceTableFocusGained()
    {
        if (!populateCustomerWashPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerWashPriceTable = true;
            customerWashPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the insurance table once per customer; it is reached only when that tab exists.
     */
    protected void plpcInsurancePriceTableFocusGained()
    {
        if (!populatePLPCInsurancePriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populatePLPCInsurancePriceTable = true;
            plpcInsurancePriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the rent price table once per customer.
     */
    protected void customerRentPriceTableFocusGained()
    {
        if (!populateCustomerRentPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerRentPriceTable = true;
            customerRentPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the replacement price table once per customer.
     */
    protected void customerReplacementPriceTableFocusGained()
    {
        if (!populateCustomerReplacementPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerReplacementPriceTable = true;
            customerReplacementPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the sales price table once per customer.
     */
    protected void customerSalesPriceTableFocusGained()
    {
        if (!populateCustomerSalesPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerSalesPriceTable = true;
            customerSalesPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the weight price table once per customer.
     */
    protected void customerWeightPriceTableFocusGained()
    {
        if (!populateCustomerWeightPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerWeightPriceTable = true;
            customerWeightPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the emblem line price table once per customer.
     */
    protected void emblemTemplateLinePriceTableFocusGained()
    {
        if (!populateEmblemTemplateLinePriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateEmblemTemplateLinePriceTable = true;
            emblemTemplateLinePriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the rent emblem price table once per customer.
     */
    protected void emblemTemplatePriceTableFocusGained()
    {
        if (!populateEmblemTemplatePriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateEmblemTemplatePriceTable = true;
            emblemTemplatePriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Makes sure the priorities table is loaded before the repair table, loading it first if its
     * own flag is still false.
     */
    protected void customerRepairPriceTableFocusGained()
    {
        if (!populateCustomerRepairPriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            priceListPrioritiesTableFocusGained();
            populateCustomerRepairPriceTable = true;
            customerRepairPriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the special charge table once per customer.
     */
    protected void customerSpecialChargePriceTableFocusGained()
    {
        if (!populateCustomerSpecialChargePriceTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerSpecialChargePriceTable = true;
            customerSpecialChargePriceTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Passes the customer explicitly, as the priorities price table does.
     */
    protected void discountListPrioritiesTableFocusGained()
    {
        if (!populateDiscountListPrioritiesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateDiscountListPrioritiesTable = true;
            discountListPrioritiesTable.populate(customer);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the wash discount table once per customer.
     */
    protected void customerWashDiscountTableFocusGained()
    {
        if (!populateCustomerWashDiscountTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerWashDiscountTable = true;
            customerWashDiscountTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the rent discount table once per customer.
     */
    protected void customerRentDiscountTableFocusGained()
    {
        if (!populateCustomerRentDiscountTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerRentDiscountTable = true;
            customerRentDiscountTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the weight discount table once per customer.
     */
    protected void customerWeightDiscountTableFocusGained()
    {
        if (!populateCustomerWeightDiscountTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerWeightDiscountTable = true;
            customerWeightDiscountTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Reachable only when budget protection is licensed, since the table is null otherwise.
     */
    protected void budgetProtectionPricesTableFocusGained()
    {
        if (!populateBudgetProtectionPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateBudgetProtectionPricesTable = true;
            budgetProtectionPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Called only after the KNT and container billing check, because the table is null without
     * both modules.
     */
    protected void customerContainerRentPricesTableFocusGained()
    {
        if (!populateCustomerContainerRentPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerContainerRentPricesTable = true;
            customerContainerRentPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the container delivery table; its caller checks the same module flags first.
     */
    protected void customerContainerDeliveryPricesTableFocusGained()
    {
        if (!populateCustomerContainerDeliveryPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerContainerDeliveryPricesTable = true;
            customerContainerDeliveryPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads the container return table; its caller checks the same module flags first.
     */
    protected void customerContainerReturnPricesTableFocusGained()
    {
        if (!populateCustomerContainerReturnPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerContainerReturnPricesTable = true;
            customerContainerReturnPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Service event prices exist for every customer screen, so this needs no module check.
     */
    protected void customerServiceEventPricesTableFocusGained()
    {
        if (!populateCustomerServiceEventPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateCustomerServiceEventPricesTable = true;
            customerServiceEventPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Like the repair table, it loads the priorities table first if that table is not yet loaded.
     */
    protected void customerContainerRepairPricesTableFocusGained()
    {
        if (!populateCustomerContainerRepairPricesTable)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            priceListPrioritiesTableFocusGained();
            populateCustomerContainerRepairPricesTable = true;
            customerContainerRepairPricesTable.populate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Does not set its flag or change the cursor, so it populates on each call; customer must be
     * non-null, since its ID is read directly.
     */
    protected void customerRevenuePricingTabFocusGained()
    {
        if (!populateCustomerRevenuePricesTab)
        {
            customerRevenuePricingTab.populate(customer.getID());
        }
    }

    /**
     * After the superclass enables or disables the screen, each contract checkbox is checked again
     * so it stays enabled only while its group has option 3 selected; this needs the arrays from
     * initialize.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (int i = 0; i < MAX_NO_OF_TABLES; i++)
        {
            validateCheckBox(i);
        }
    }

    /**
     * All component construction is delegated to initialize.
     */
    @Override
    protected void jbInit()
    {
        initialize();
    }

    /**
     * Top bar components: the customer search field and the currency of the shown customer.
     */
    protected JLabel lblCustomer;
    protected JABSCustomerSearchField srfCustomer;
    protected JLabel lblCurrency;
    protected JABSRedisplayField txtCurrency;
    /**
     * Main tab pane: index 0 holds pricesPanel and index 1 holds discountsPanel.
     */
    protected JTabbedPane mainPanel;
    protected JTabbedPane pricesPanel;
    protected PriceListPrioritiesTable priceListPrioritiesTable; // tab "Price List Priorities"
    protected CustomerWashPricesTable customerWashPriceTable; // tab "Wash"
    protected CustomerRentPricesTable customerRentPriceTable; // tab "Rent"
    protected CustomerReplacementPricesTable customerReplacementPriceTable; // tab "Replacement"
    protected CustomerSalesPricesTable customerSalesPriceTable; // tab "Sales"
    protected CustomerWeightPricesTable customerWeightPriceTable; // tab "Weight"         
    protected EmblemTemplateLinePricesTable emblemTemplateLinePriceTable; // tab "Emblems"
    protected EmblemTemplatePricesTable emblemTemplatePriceTable; // tab "Rent Emblems"
    protected CustomerRepairPricesTable customerRepairPriceTable; // tab "Repair"
    protected CustomerSpecialChargePriceTable customerSpecialChargePriceTable; // tab "Special Charge"
    protected PLPCInsurancePriceTable plpcInsurancePriceTable; // tab "Insurance"
    /**
     * This table and the container tables below stay null unless their modules were on when
     * initialize ran.
     */
    protected BudgetProtectionPricesTable budgetProtectionPricesTable; // tab "Budget Protection"
    protected CustomerContainerRentPricesTable customerContainerRentPricesTable; // tab Container Rent
    protected CustomerContainerDeliveryPricesTable customerContainerDeliveryPricesTable; // tab Container Delivery
    protected CustomerContainerReturnPricesTable customerContainerReturnPricesTable; // tab Container Return
    protected CustomerServiceEventPricesTable customerServiceEventPricesTable;
    protected CustomerContainerRepairPricesTable customerContainerRepairPricesTable; // tab Container Repair
    protected CustomerRevenuePricingTab customerRevenuePricingTab; // tab Revenue Based Prices

    protected DiscountListPrioritiesTable discountListPrioritiesTable; //tab "Discount List Priorities"
    protected CustomerDiscountTable customerWashDiscountTable; // tab "Discount Wash"
    protected CustomerDiscountTable customerRentDiscountTable; // tab "Discount Rent"
    protected CustomerWeightDiscountTable customerWeightDiscountTable; // tab "Discount Weight"
    /**
     * Each flag is true once its table has been loaded for the current customer; the FocusGained
     * methods set it and clearTables resets it.
     */
    protected boolean populatePriceListPrioritiesTable;
    protected boolean populateCustomerWashPriceTable;
    protected boolean populateCustomerRentPriceTable;
    protected boolean populateCustomerReplacementPriceTable;
    protected boolean populateCustomerSalesPriceTable;
    protected boolean populateCustomerWeightPriceTable;
    protected boolean populateEmblemTemplateLinePriceTable;
    protected boolean populateEmblemTemplatePriceTable;
    protected boolean populateCustomerRepairPriceTable;
    protected boolean populateDiscountListPrioritiesTable;
    protected boolean populateCustomerWashDiscountTable;
    protected boolean populateCustomerRentDiscountTable;
    protected boolean populateCustomerWeightDiscountTable;
    protected boolean populateCustomerSpecialChargePriceTable;
    protected boolean populatePLPCInsurancePriceTable;
    protected boolean populateCustomerContainerRentPricesTable;
    protected boolean populateCustomerContainerDeliveryPricesTable;
    protected boolean populateCustomerContainerReturnPricesTable;
    protected boolean populateCustomerServiceEventPricesTable;
    protected boolean populateCustomerContainerRepairPricesTable;
    protected boolean populateCustomerRevenuePricesTab;
    protected JTabbedPane discountsPanel;

    /**
     * Read through isAllowRepairPrices and isAllowContainerRepairPrices; the setters refresh the
     * matching table toolbar after changing them.
     */
    private boolean allowRepairPrices;
    private boolean allowContainerRepairPrices;
    /**
     * The customer whose prices are shown; set by mapObjectToScreen and mapScreenToObject, and it
     * can be null.
     */
    Customer customer;
    protected boolean hasBudgetProtection;
    /**
     * Loading flag for the budget protection table, reset in clearTables like the others.
     */
    protected boolean populateBudgetProtectionPricesTable;
    
    /**
     * Tab positions of the optional price tabs, filled in initialize; the container and revenue
     * indexes are -1 when their tabs are absent, and the container repair index is assigned only
     * when its module is on.
     */
    private int indexOfCustomerContainerRentPricesTable;
    private int indexOfCustomerContainerDeliveryPricesTable;
    private int indexOfCustomerContainerReturnPricesTable;
    private int indexOfCustomerServiceEventPricesTable;
    private int indexOfCustomerContainerRepairPricesTable;
    private int indexOfCustomerRevenuePricesTab;
    
    /**
     * Set by annotation; decides the default radio option and whether option 1 can be chosen.
     */
    @LicenseModuleAvailable(module= ABSModules.UNFCUSTOM)
    private boolean hasUNFCUSTOM;
    
    /**
     * Set by annotation; controls creation of the container repair table and its tab.
     */
    @LicenseModuleAvailable(module= ABSModules.ERGON_CONTAINER)
    private boolean hasErgonContainer;

    /**
     * Needs initialize to have created the repair table; the toolbar is refreshed right after the
     * value changes.
     */
    public void setAllowRepairPrices(boolean allow)
    {
        allowRepairPrices = allow;
        customerRepairPriceTable.refreshToolbar();
    }

    public boolean isAllowRepairPrices()
    {
        return allowRepairPrices;
    }

    /**
     * The container repair table exists only with the container repair module, so this must be
     * called only when that module is on.
     */
    public void setAllowContainerRepairPrices(boolean allow)
    {
        allowContainerRepairPrices = allow;
        customerContainerRepairPricesTable.refreshToolbar();
    }

    public boolean isAllowContainerRepairPrices()
    {
        return allowContainerRepairPrices;
    }
    
    /**
     * Asks the server on the first call and caches the answer; later calls return the cached flag.
     */
    private boolean isUseMasterAccManagement()
    {
        if (!settingRead)
        {
            settingRead = true;
            hasMASTERACCOUNTMANAGEMENT = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
        }
        return hasMASTERACCOUNTMANAGEMENT;
    }
    
    /**
     * Returns a two-element list: the slot's selected radio option and whether only contract-owned
     * products should be shown. The flag is read only for option 3 and is false otherwise.
     * Example: option 3 with the box ticked gives [3, true]; option 1 gives [1, false] whatever
     * the box shows.
     */
    public ArrayList getProductSelection(int tableType)
    {
        int selProd = btnShowProducts[tableType].getSelectedValue();
        boolean selProdBool = false;
        if (selProd == 3)
        {
            selProdBool = cbShowProductsOnlyOwnedBycontract[tableType].isSelected();
        }
        // Raw list holding an Integer then a Boolean, read by position.
        ArrayList sel = new ArrayList(2);
        sel.add(0, selProd);
        sel.add(1, selProdBool);
        return sel;
    }
    
    /**
     * Keeps a slot's checkbox usable only with option 3. For any other option, a ticked box is
     * unticked while shouldPopulate is false, so the item listener ignores that change; the radio
     * listener that calls this reloads the table itself straight afterwards.
     */
    private void validateCheckBox(int idx)
    {
        if (btnShowProducts[idx].getSelectedValue() == 3)
        {
            cbShowProductsOnlyOwnedBycontract[idx].setEnabled(true);
        }
        else
        {
            if (cbShowProductsOnlyOwnedBycontract[idx].isSelected())
            {
                shouldPopulate = false;
                cbShowProductsOnlyOwnedBycontract[idx].setSelected(false);
                shouldPopulate = true;
            }
            cbShowProductsOnlyOwnedBycontract[idx].setEnabled(false);
        }
    }    
    
    /**
     * Reacts to a radio group change by adjusting its checkbox and then reloading the matching
     * table. The source is compared with each group, so one class serves all five slots.
     */
    private class MyRBChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() == btnShowProducts[TABLE_WASH])
            {
                validateCheckBox(TABLE_WASH);
                populateTableByIndex(TABLE_WASH);
            }
            if (evt.getSource() == btnShowProducts[TABLE_RENT])
            {
                validateCheckBox(TABLE_RENT);
                populateTableByIndex(TABLE_RENT);
            }
            if (evt.getSource() == btnShowProducts[TABLE_REPL])
            {
                validateCheckBox(TABLE_REPL);
                populateTableByIndex(TABLE_REPL);
            }
            if (evt.getSource() == btnShowProducts[TABLE_SALE])
            {
                validateCheckBox(TABLE_SALE);
                populateTableByIndex(TABLE_SALE);
            }
            if (evt.getSource() == btnShowProducts[TABLE_PLPC_INSURANCE])
            {
                validateCheckBox(TABLE_PLPC_INSURANCE);
                populateTableByIndex(TABLE_PLPC_INSURANCE);
            }
        }
    }

    /**
     * Passes the slot's selected option to its table. The null checks let it run while the screen
     * is only partly built, and any other slot number does nothing.
     */
    private void populateTableByIndex(int idx)
    {
        switch (idx)
        {
            case TABLE_WASH:
                if (customerWashPriceTable != null && btnShowProducts != null && btnShowProducts[TABLE_WASH] != null)
                {
                    customerWashPriceTable.selectionChanged(btnShowProducts[TABLE_WASH].getSelectedValue());
                }
                break;
            case TABLE_RENT:
                if (customerRentPriceTable != null && btnShowProducts != null && btnShowProducts[TABLE_RENT] != null)
                {
                    customerRentPriceTable.selectionChanged(btnShowProducts[TABLE_RENT].getSelectedValue());
                }
                break;
            case TABLE_REPL:
                if (customerReplacementPriceTable != null && btnShowProducts != null && btnShowProducts[TABLE_REPL] != null)
                {
                    customerReplacementPriceTable.selectionChanged(btnShowProducts[TABLE_REPL].getSelectedValue());
                }
                break;
            case TABLE_SALE:
                if (customerSalesPriceTable != null && btnShowProducts != null && btnShowProducts[TABLE_SALE] != null)
                {
                    customerSalesPriceTable.selectionChanged(btnShowProducts[TABLE_SALE].getSelectedValue());
                }
                break;
            case TABLE_PLPC_INSURANCE:
                // Budget protection shares this slot, so it takes precedence whenever its module
                // is on; otherwise the insurance table gets the option.
                if (hasBudgetProtection
                        && btnShowProducts != null && btnShowProducts[TABLE_PLPC_INSURANCE] != null)
                {
                    budgetProtectionPricesTable.selectionChanged(btnShowProducts[TABLE_PLPC_INSURANCE].getSelectedValue());
                }
                else
                {
                    if (plpcInsurancePriceTable != null && btnShowProducts != null && btnShowProducts[TABLE_PLPC_INSURANCE] != null)
                    {
                        plpcInsurancePriceTable.selectionChanged(btnShowProducts[TABLE_PLPC_INSURANCE].getSelectedValue());
                    }
                }
                break;
            default:
                break;
        }
    }    

    /**
     * Radio group model with three options; this class treats value 3 as the contract option that
     * enables the checkbox.
     */
    private class ShowProductsRBBtnGroup extends ABSRBBtnGroupModel
    {

        /**
         * Field initializers run before the constructor body, so the bundle is ready when the
         * three option labels are read.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

        ShowProductsRBBtnGroup()
        {
            configureABSRBBtnGroup(new String[]
            {
                res.getString("rbShowProductsAll"),
                res.getString("rbShowProductsFromPLPCOnly"),
                res.getString("rbShowProductsFromContract")            
            });
        }

    }    

    /**
     * Reloads a slot's table when its checkbox changes, but only for a saved customer and not
     * while validateCheckBox is changing the box.
     */
    private class MyItemListener implements ItemListener
    {

        @Override
        public void itemStateChanged(ItemEvent ie)
        {
            // Example: with a null customer, a customer with ID 0, or during validateCheckBox, the
            // change is ignored.
            if (!shouldPopulate || customer == null || customer.getID() < 1)
            {
                return;
            }

            if (ie.getSource() == cbShowProductsOnlyOwnedBycontract[TABLE_WASH])
            {
                populateTableByIndex(TABLE_WASH);
            }
            if (ie.getSource() == cbShowProductsOnlyOwnedBycontract[TABLE_RENT])
            {
                populateTableByIndex(TABLE_RENT);
            }
            if (ie.getSource() == cbShowProductsOnlyOwnedBycontract[TABLE_REPL])
            {
                populateTableByIndex(TABLE_REPL);
            }
            if (ie.getSource() == cbShowProductsOnlyOwnedBycontract[TABLE_SALE])
            {
                populateTableByIndex(TABLE_SALE);
            }
            if (ie.getSource() == cbShowProductsOnlyOwnedBycontract[TABLE_PLPC_INSURANCE])
            {
                populateTableByIndex(TABLE_PLPC_INSURANCE);
            }
        }
    
    }
    
    /**
     * Sets which options each radio group offers. Option 1 is off with UNFCUSTOM and option 2 is
     * always on; with master account management, option 3 is enabled only when the customer's
     * contract usage is 1. A non-null customer is needed when that module is on.
     */
    public void enabledExtendedRadioButtons()
    {
        if (btnShowProducts == null)
        {
            return;
        }
        
        for (int i = 0; i < MAX_NO_OF_TABLES; i++)
        {
            // Groups are null-checked, although initialize fills all five.
            if( btnShowProducts[i] != null )
            {
                btnShowProducts[i].getRBButton(1).setEnabled(!hasUNFCUSTOM);
                btnShowProducts[i].getRBButton(2).setEnabled(true);
                if (isUseMasterAccManagement())
                {
                    btnShowProducts[i].getRBButton(3).setEnabled(customer.getContractUsage() ==1);
                    // The checkbox needs both option 3 selected and contract usage equal to 1.
                    cbShowProductsOnlyOwnedBycontract[i].setEnabled(btnShowProducts[i].getSelectedValue() == 3 && customer.getContractUsage() ==1);
                }
            }
        }
    }    
    
    /**
     * Tears the screen down after the superclass does. It removes listeners from the checkboxes,
     * radio groups and the three tab panes, detaches every table from its parent object, empties
     * the tab panes and drops their references; it assumes initialize built the per-slot arrays.
     */
    @Override
    public void actionDestroy()
    {
        super.actionDestroy();
        for (int i = 0; i < MAX_NO_OF_TABLES; i++)
        {
            cbShowProductsOnlyOwnedBycontract[i].removeItemListener(itemListener);
            // Removes every property listener on the group, including the MyRBChangeListener added
            // in initialize.
            Stream.of(btnShowProducts[i].getPropertyChangeListeners()).forEach(btnShowProducts[i]::removePropertyChangeListener);
        }
        itemListener = null;
        pricesPanelRemoveParent();
        pricesPanelContainerPricesRemoveParent();

        if (pricesPanel != null)
        {
            // Listeners are removed before removeAll, so emptying the pane cannot start a table
            // load through a change event.
            Stream.of(pricesPanel.getChangeListeners()).forEach(pricesPanel::removeChangeListener);
            pricesPanel.removeAll();
            pricesPanel = null;
        }
        if (discountsPanel != null)
        {
            Stream.of(discountsPanel.getChangeListeners()).forEach(discountsPanel::removeChangeListener);
            discountsPanel.removeAll();
            discountsPanel = null;
        }
        if (mainPanel != null)
        {
            Stream.of(mainPanel.getChangeListeners()).forEach(mainPanel::removeChangeListener);
            mainPanel.removeAll();
            mainPanel = null;
        }
        
    }

    /**
     * Clears the parent object of each price table that was created; the null checks cover tables
     * whose modules were off.
     */
    private void pricesPanelRemoveParent()
    {
        if (priceListPrioritiesTable != null)
        {
            priceListPrioritiesTable.setParentObject(null);
        }
        if (customerWashPriceTable != null)
        {
            customerWashPriceTable.setParentObject(null);
        }
        if (customerRentPriceTable != null)
        {
            customerRentPriceTable.setParentObject(null);
        }
        if (customerReplacementPriceTable != null)
        {
            customerReplacementPriceTable.setParentObject(null);
        }
        if (customerSalesPriceTable != null)
        {
            customerSalesPriceTable.setParentObject(null);
        }
        if (customerWeightPriceTable != null)
        {
            customerWeightPriceTable.setParentObject(null);
        }
        if (emblemTemplateLinePriceTable != null)
        {
            emblemTemplateLinePriceTable.setParentObject(null);
        }
        if (emblemTemplatePriceTable != null)
        {
            emblemTemplatePriceTable.setParentObject(null);
        }
        if (customerRepairPriceTable != null)
        {
            customerRepairPriceTable.setParentObject(null);
        }
        if (customerSpecialChargePriceTable != null)
        {
            customerSpecialChargePriceTable.setParentObject(null);
        }
        if (plpcInsurancePriceTable != null)
        {
            plpcInsurancePriceTable.setParentObject(null);
        }
        if (customerServiceEventPricesTable != null)
        {
            customerServiceEventPricesTable.setParentObject(null);
        }
        if (budgetProtectionPricesTable != null)
        {
            budgetProtectionPricesTable.setParentObject(null);
        }
        if (customerRevenuePricingTab != null)
        {
            customerRevenuePricingTab.setParentObject(null);
        }
    }

    /**
     * Does the same for the container tables, which exist only with their modules.
     */
    private void pricesPanelContainerPricesRemoveParent()
    {
        if (customerContainerRentPricesTable != null)
        {
            customerContainerRentPricesTable.setParentObject(null);
        }
        if (customerContainerDeliveryPricesTable != null)
        {
            customerContainerDeliveryPricesTable.setParentObject(null);
        }
        if (customerContainerReturnPricesTable != null)
        {
            customerContainerReturnPricesTable.setParentObject(null);
        }
        if (customerContainerRepairPricesTable != null)
        {
            customerContainerRepairPricesTable.setParentObject(null);
        }
    }

    /**
     * When the revenue pricing tab was added, it enables the tab if the server reports active
     * bands for the given customer ID, then calls disableFieldsIfHasMA on the tab's presentation
     * object; otherwise it disables the tab. A positive index means the tab exists, because it is
     * always added after the ten fixed tabs, and server failures surface as
     * ServerArchipelException.
     */
    public boolean enableOrDisableTabRevenuePricing(long customerID) throws ServerArchipelException
    {
        if (indexOfCustomerRevenuePricesTab > 0)
        {
            // The band check is a server call made every time this method runs.
            if (ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).existActiveBandsForCustomer(customerID))
            {
                customerRevenuePricingTab.setEnabled(true);
                ((JCustomerRevenuePricing) customerRevenuePricingTab.getPresentationObject()).disableFieldsIfHasMA();
            }
            else
            {
                customerRevenuePricingTab.setEnabled(false);
            }
        }
        return false;
    }
    
}
