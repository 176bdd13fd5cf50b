/*
 * Swing data-entry panel that edits one standard-inventory record of a wearer function: product,
 * emblem template, finishing method, season, put-in-use count, changes per week, dispenser credit
 * and default price. jbInit builds the widgets through initialize and lays them out;
 * mapObjectToScreen then fills them from the record and its parent wearer function, and
 * mapScreenToObject copies them back before validateObject, create or store run against the
 * application server. Listeners keep put-in-use and changes per week coupled and, on product or
 * finishing-method changes, reload finishing methods, seasons and the put-in-use cap. The shared
 * customer field is null for contract wearer functions, which switches every list refresh to its
 * contract variant.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractStdInventory;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.DefaultWearerInvPrice;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

/**
 * Standard inventory.
 */
public class JStandardInventory extends JABSPresentationObject {
    /**
     * Resource bundle loaded at the start of initialize; every label and message text is read from
     * it, so it must be set before any widget is built.
     */
    private transient ABSResourceBundle res;

    protected JLabel lblCustomer;
    protected JABSRedisplayField txtCustomer; // Customer

    private JLabel lblFunction;
    private JABSRedisplayField txtFunction; // Wearerfunction

    private JLabel lblProduct;
    protected ProductComboBox cmbProduct; // Product
    private JLabel lblEmblemTemplate;
    private EmblemTemplateComboBox cmbEmblemTemplate; // EmblemTemplate

    protected JABSLabel lblSeason;
    protected SeasonComboBox cmbSeason;
    protected ButtonGroup rgSeasonDefault;
    protected JABSRadioButton rbSeasonDefault;
    protected JABSRadioButton rbSeasonFixed;

    protected JABSRadioButton rbFMDefault;
    protected JABSRadioButton rbFMFixed;
    private JABSLabel lblFinishingMethod;
    protected FinishingMethodComboBox cmbFinishingMethod;

    private JLabel lblPutInUse;
    protected JABSSpinField sfPutInUse; // Int. putinuse
    private JLabel lblChangesPerWeek;
    private JABSSpinField spChangesPerWeek; // Int. changesperweek

    protected JLabel lblDefaultPrice;
    protected JABSPriceField txtDefaultPrice; // StandardInventory

    private JLabel lblGDCredit;
    private JABSSpinField sfGDCredit; // StandardInventory
    protected JLabel lblPlpcExtraInfoMaxCirc;

    /**
     * Read from WEARERINVENTPRICE; together with the customer's total-price flag it decides
     * whether the default-price row is shown.
     */
    protected boolean wearerInventPriceSetting;
    protected boolean wearerInvPriceFromPLPC;
    /**
     * Customer of the parent wearer function, set by loadAndDisplayCustomer; it stays null for
     * contract functions, and that null is what selects the contract-based refresh calls.
     */
    protected Customer customer;

    /**
     * Put-in-use value as loaded from the server; store compares the edited value with it to
     * decide whether existing wearer inventories should be updated as well.
     */
    int prevMaxInventory;
    GenerateWorkOrderForm dialogGenerateWorkOrder;
    boolean allowFreeInventorySetting;
    protected StandardInventory standardInventory;

    /**
     * Setting value where 0 hides the season row, 1 asks for confirmation when no season is chosen
     * and 2 makes the season combo required.
     */
    protected int allowSeasonWearerFunction;
    protected int allowFMWearerFunction;
    /**
     * Setting value coupling put-in-use and changes per week: 1 uses roughly a two-to-one ratio, 2
     * keeps them equal and 3 turns the coupling off.
     */
    int settingChangesWeekRelatedToMax;
    boolean isSettingChangesWeekRelatedToMaxFixed;
    /**
     * Cleared just before maxInventoryChanged sets changes per week itself, so the spinner
     * listener does not push a value back into put-in-use; the listener sets it true again after
     * each event.
     */
    private boolean recalculateMaxInventory = true;
    protected ABSGridBagPanel gridBagPanel;
    UpdateWearerPricesDialog updateWearerPricesDialog;
    /**
     * Last put-in-use value seen by its change listener, passed to maxInventoryChanged as the old
     * value.
     */
    private int oldPutInUse;
    private int oldSpChangesPerWeek;

    /* System setting */
    @SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
    boolean ssUseWearerFunctionSubtype;
    /**
     * Product shown when the record was opened in mode 2; existsSimilarStandardInventory treats
     * keeping that product as no duplicate.
     */
    Product initialProd;
    @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
    protected boolean hasWearerInventoryControl;
    /**
     * Upper limit for put-in-use taken from the customer's control data: 0 after a reset, -1 when
     * loadMaxCircInventory finds no applicable limit, and only values above 0 cap the spinner and
     * are checked in validateObject.
     */
    protected int plpcControlMaxInventory;
    /**
     * ID of the star size definition, fetched once in loadSizeStar and passed to the server when
     * the put-in-use cap is looked up.
     */
    private long sizeStarID;

    /**
     * Starts with a blank StandardInventory as current object, so the form has an object to work
     * with before any record is loaded.
     */
    public JStandardInventory(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new StandardInventory());

        // The star size definition is fetched only when the wearer-inventory-control module flag
        // is set, since loadMaxCircInventory needs it only in that case.
        if (hasWearerInventoryControl) {
            plpcControlMaxInventory = 0;

            loadSizeStar();
        }
    }

    /**
     * Asks the product manager for the star size definition and keeps its ID; on any failure the
     * handler reports it and sizeStarID stays 0.
     */
    private void loadSizeStar() {
        try {
            sizeStarID = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSizeDefinitionStar().getID();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    @Override
    protected void setSystemSettingsAndModules() {
        wearerInventPriceSetting = ProxyAppServer.getInstance().getBooleanSettingValue("WEARERINVENTPRICE");
        wearerInvPriceFromPLPC = ProxyAppServer.getInstance().getBooleanSettingValue("WEARERINVPRICEFROMPLPC");
        allowFreeInventorySetting = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWFREEINVENTORY");
        settingChangesWeekRelatedToMax = ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX");
        // True when the setting holds its own value rather than falling back to its default;
        // mapObjectToScreen only then locks changes per week in add mode.
        isSettingChangesWeekRelatedToMaxFixed = !ProxyAppServer.getInstance().isSettingUsedAsDefault("CHANGESWEEKRELATEDTOMAX");
        allowSeasonWearerFunction = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWSEASONWEARERFUNCTION");
        allowFMWearerFunction = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWFMWEARERFUNCTION");
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // Keeps the record in a field because productSelected later reloads finishing methods from
        // it.
        standardInventory = (StandardInventory) po;

        WearerFunction wf = (WearerFunction) getParentObject();
        // Without a parent wearer function nothing is shown, since customer, product and template
        // lists all depend on it.
        if (wf == null) {
            return;
        }

        try {
            // A contract wearer function implies the record is a ContractStdInventory, so it is
            // cast and linked through the contract setter; other functions use the plain setter.
            if (wf instanceof ContractWearerFunction) {
                ((ContractStdInventory) standardInventory).setContractWearerFunction((ContractWearerFunction) wf);
            } else {
                standardInventory.setWearerFunction(wf);
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_retrieve"));
        }

        // Must run before the product, template and finishing-method loads, which all branch on
        // whether customer is null.
        loadAndDisplayCustomer(wf);

        txtFunction.setText(wf.getCode(), wf.getDescription());

        loadProducts(standardInventory);

        loadEmblemTemplates(standardInventory);

        // Modes 1 and 6 are handled as adding a new record; in that case put-in-use starts at 11
        // instead of the stored value.
        boolean addMode = (getMode() == 1)
                || (getMode() == 6);

        sfPutInUse.setIntValue((addMode)
                ? 11
                : standardInventory.getPutInUse());
        spChangesPerWeek.setIntValue(standardInventory.getChangesPerWeek());
        spChangesPerWeek.requestFocus();
        // Changes per week is locked in add mode when the coupling setting is 1 or 2 and fixed,
        // and outside add mode whenever the setting is 2; otherwise it is editable unless the
        // access level is 1.
        if (((settingChangesWeekRelatedToMax == 1) || (settingChangesWeekRelatedToMax == 2))
                && isSettingChangesWeekRelatedToMaxFixed && addMode) {
            spChangesPerWeek.setEnabled(false);
        } else if (!addMode && (settingChangesWeekRelatedToMax == 2)) {
            spChangesPerWeek.setEnabled(false);
        } else {
            spChangesPerWeek.setEnabled(getAccessLevel() != 1);
        }

        // Dispenser credit is shown only for customers using a garment dispenser; in mode 1 the
        // record's credit starts at 1 before it is displayed.
        if ((customer != null) && customer.isUsesGarmentDispenser()) {
            lblGDCredit.setVisible(true);
            sfGDCredit.setVisible(true);
            if (getMode() == 1) {
                standardInventory.setDispenseCredit(1);
            }
        } else {
            lblGDCredit.setVisible(false);
            sfGDCredit.setVisible(false);
        }
        sfGDCredit.setIntValue(standardInventory.getDispenseCredit());

        loadFinishingMethod(standardInventory);
        // Change mode 0 selects the default radio button and 1 the fixed one, the same coding
        // mapScreenToObject writes back.
        rbFMDefault.setSelected(standardInventory.getFmChangeMode() == 0);
        rbFMFixed.setSelected(standardInventory.getFmChangeMode() == 1);
        rbFMDefault.setEnabled(cmbFinishingMethod.isEnabled() && (cmbFinishingMethod.getSelectedItem() != null));
        rbFMFixed.setEnabled(cmbFinishingMethod.isEnabled() && (cmbFinishingMethod.getSelectedItem() != null));

        // Seasons are reloaded for the chosen customer, product and finishing method, and the
        // earlier selection is put back if the new list holds it; the record's own season then
        // replaces it below.
        Season previousSeason = (Season) cmbSeason.getSelectedItem();
        if ((allowSeasonWearerFunction > 0) && (cmbProduct.getSelectedItem() != null)
                && (cmbFinishingMethod.getSelectedItem() != null) && (customer != null)) {
            cmbSeason.refreshNoSize(customer.getID(),
                    ((Product) cmbProduct.getSelectedItem()).getID(),
                    ((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID());
            cmbSeason.setSelectedItem(previousSeason);
        }

        // In mode 2 the loaded product is remembered so the duplicate check can skip an unchanged
        // product.
        if (getMode() == 2) {
            initialProd = (Product) cmbProduct.getSelectedItem();
        }

        cmbSeason.setSelectedItem(standardInventory.getSeason());
        rbSeasonDefault.setSelected(standardInventory.getSeasonChangeMode() == 0);
        rbSeasonFixed.setSelected(standardInventory.getSeasonChangeMode() == 1);
        rbSeasonDefault.setEnabled(cmbSeason.getSelectedItem() != null);
        rbSeasonFixed.setEnabled(cmbSeason.getSelectedItem() != null);

        // In mode 1 the put-in-use cap and previous count are reset and the spinner range returns
        // to 1..999 for a new record.
        if (hasWearerInventoryControl) {
            if (getMode() == 1) {
                plpcControlMaxInventory = 0;
                prevMaxInventory = 0;
                sfPutInUse.setMinMaxValues(1, 999);
            }
            lblPlpcExtraInfoMaxCirc.setText(" / " + plpcControlMaxInventory);
            lblPlpcExtraInfoMaxCirc.setVisible((plpcControlMaxInventory > 0));
        }

        // The price section is skipped only when the parent form is in mode 1 and the price field
        // already holds text, so a price typed during that add is not reloaded.
        if ((getParentPresObj().getMode() != 1)
                || "".equals(txtDefaultPrice.getText())) {
            // Set customer to JPrice field
            if (customer != null) {
                txtDefaultPrice.setCustomer(customer);
                // The field is editable at access level 0 when the rent specification is 6, or
                // when WEARERINVPRICEFROMPLPC and the customer's total-price flag are both on or
                // both off.
                txtDefaultPrice.setEnabled(((customer.getGarmentRentSpecification() == 6)
                        || (!wearerInvPriceFromPLPC && !customer.isAllowWearerTotalPrice())
                        || (wearerInvPriceFromPLPC && customer.isAllowWearerTotalPrice()))
                        && (getAccessLevel() == 0));
                if (customer.getGarmentRentSpecification() != 6) {
                    // With dbFlag 'I' the field is filled from the record's own actual and default
                    // prices; otherwise refresh runs without arguments.
                    if (standardInventory.getDbFlag() == 'I') {
                        txtDefaultPrice.refresh(standardInventory.getActualPrice(),
                                standardInventory.getDefaultPrices());
                    } else {
                        txtDefaultPrice.refresh();
                    }
                } else {
                    // For rent specification 6 the record's prices are shown whenever it has an
                    // actual price.
                    if (standardInventory.getActualPrice() != null) {
                        txtDefaultPrice.refresh(standardInventory.getActualPrice(),
                                standardInventory.getDefaultPrices());
                    } else {
                        txtDefaultPrice.refresh();
                    }
                }
                // The price row is visible only when WEARERINVENTPRICE is on and the customer does
                // not allow a wearer total price.
                if (wearerInventPriceSetting && !customer.isAllowWearerTotalPrice()) {
                    lblDefaultPrice.setVisible(true);
                    txtDefaultPrice.setVisible(true);
                } else {
                    lblDefaultPrice.setVisible(false);
                    txtDefaultPrice.setVisible(false);
                }
            } else {
                txtDefaultPrice.refresh();
            }
        }
    }

    /**
     * Assigns customer only when the function has one; otherwise the field keeps its earlier
     * value, which is null on a fresh form.
     */
    private void loadAndDisplayCustomer(WearerFunction wf) {
        if (wf.getCustomer() != null) {
            customer = wf.getCustomer();
            txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
        }
    }

    /**
     * With no customer the product list is built from the contract of the record's contract wearer
     * function; for rent specification 6 an extra argument of 3 is passed. The record's product is
     * selected after the list is filled.
     */
    private void loadProducts(StandardInventory standardInventory) {
        if (customer == null) {
            cmbProduct.refreshMerchandiseGarmentsForContract(
                    ((ContractStdInventory) standardInventory).getContractWearerFunction().getContractID());
        } else {
            if (customer.getGarmentRentSpecification()
                    == 6) {
                cmbProduct.refreshMerchandiseGarments(
                        customer.getID(), 3, true);
            } else {
                cmbProduct.refreshMerchandiseGarments(
                        customer.getID(), true);
            }
        }
        cmbProduct.setSelectedItem(standardInventory.getProduct());
    }

    /**
     * Fills the template list first, then selects the contract template or the plain template
     * depending on the record type.
     */
    private void loadEmblemTemplates(StandardInventory standardInventory) {
        populateEmblemTemplate(standardInventory);

        if (standardInventory instanceof ContractStdInventory) {
            cmbEmblemTemplate.setSelectedItem(((ContractStdInventory) standardInventory).getContractEmbTemp());
        } else {
            cmbEmblemTemplate.setSelectedItem(standardInventory.getEmblemTemplate());
        }
    }

    /**
     * With USEWEARERFUNCTIONSUBTYPE on, templates are limited to those related to the record's
     * wearer function, which mapObjectToScreen has just linked.
     */
    private void populateEmblemTemplate(StandardInventory standardInventory) {
        if (customer == null) {
            cmbEmblemTemplate.refreshForContract(
                    ((ContractStdInventory) standardInventory).getContractWearerFunction().getContractID());
        } else {
            if (ssUseWearerFunctionSubtype) {
                cmbEmblemTemplate.refreshForFunctionRelated(customer.getID(),
                        standardInventory.getWearerFunction().getID());
            } else {
                cmbEmblemTemplate.refresh(customer.getID());
            }
        }
    }

    /**
     * The list is refreshed only when finishing methods are enabled and a product is selected,
     * otherwise it keeps its current entries; the selection is then reset to the record's
     * finishing method or cleared. The product must be selected before this runs.
     */
    protected void loadFinishingMethod(StandardInventory standardInventory) {
        if ((allowFMWearerFunction > 0) && (cmbProduct.getSelectedItem() != null)) {
            if (customer == null) {
                cmbFinishingMethod.refreshForContract(
                        ((ContractStdInventory) standardInventory).getContractWearerFunction().getContractID(),
                        ((Product) cmbProduct.getSelectedItem()).getID());
            } else {
                cmbFinishingMethod.refresh(customer.getID(), ((Product) cmbProduct.getSelectedItem()).getID());
            }
        }

        if (standardInventory.getFinishingMethod() != null) {
            cmbFinishingMethod.setSelectedItem(standardInventory.getFinishingMethod());
        } else {
            cmbFinishingMethod.setSelectedItem(null);
        }
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // Copies every widget into the record; the radio buttons map back to change mode 0 for
        // default and 1 for fixed.
        StandardInventory standardinventory = (StandardInventory) po;
        standardinventory.setWearerFunction((WearerFunction) getParentObject());
        standardinventory.setProduct((Product) cmbProduct.getSelectedItem());
        if (standardinventory instanceof ContractStdInventory) {
            ((ContractStdInventory) standardinventory).setContractEmbTemp((ContractEmbTemp) cmbEmblemTemplate.getSelectedItem());
        } else {
            standardinventory.setEmblemTemplate((EmblemTemplate) cmbEmblemTemplate.getSelectedItem());
        }
        standardinventory.setPutInUse(sfPutInUse.getIntValue());

        // Changes per week is narrowed to short; its spinner range of 1..999 fits.
        standardinventory.setChangesPerWeek((short) spChangesPerWeek.getIntValue());
        standardinventory.setDispenseCredit(sfGDCredit.getIntValue());

        standardinventory.setDefaultPrices(txtDefaultPrice.getAllPrices());
        standardinventory.setActualPrice(txtDefaultPrice.getPersistentObject());

        standardinventory.setSeason((Season) cmbSeason.getSelectedItem());
        standardinventory.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
        standardinventory.setSeasonChangeMode(rbSeasonDefault.isSelected() ? 0 : 1);
        standardinventory.setFmChangeMode(rbFMDefault.isSelected() ? 0 : 1);
    }

    /**
     * Loads the record by ID, remembers its put-in-use for store, and reloads the put-in-use cap
     * for its product and finishing method using the customer the form currently holds.
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        StandardInventory si = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, StandardInventory.class);
        prevMaxInventory = si.getPutInUse();

        loadMaxCircInventory(si.getProduct(), si.getFinishingMethod());
        return si;
    }

    /**
     * Saves the edited record, asking whether wearer inventories should follow a changed
     * put-in-use count.
     */
    @Override
    public void store() throws Exception {
        StandardInventory si = (StandardInventory) getCurrentObject();
        WearerFunction wf = (WearerFunction) getParentObject();

        boolean updateWearers = false;
        // Only a changed put-in-use count triggers the check for wearer inventories that still
        // hold the previous count for this function and product.
        if (si.getPutInUse() != prevMaxInventory) {
            boolean existsInventory
                    = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsWearerInventoryForWearerFunction(wf.getID(),
                            si.getProduct().getID(), prevMaxInventory);
            // Two yes/no confirmations are required; answering no to either saves only the
            // standard inventory through genericUpdate.
            if (existsInventory) {
                // Ask user question
                int ret = JOptionPane.showConfirmDialog(this,
                        res.getString("msgUpdateInventory"), res.getString("Question"),
                        JOptionPane.YES_NO_OPTION);
                if (ret == JOptionPane.YES_OPTION) {
                    ret = JOptionPane.showConfirmDialog(this,
                            res.getString("msgUpdateInventory2"), res.getString("Question"),
                            JOptionPane.YES_NO_OPTION);
                    if (ret == JOptionPane.YES_OPTION) {
                        updateWearers = true;
                    }
                }
            }
        }
        // The server updates the record and the affected wearer inventories, given the old count
        // to find them.
        if (updateWearers) {
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateStandardInventoryAndWearerInventories(si,
                    prevMaxInventory);
            // When the count was raised a work-order form is opened for a new Wearer of this
            // customer, function and product; a previously opened one is disposed first. Failures
            // are only reported, since the save has already happened.
            if (prevMaxInventory < si.getPutInUse()) {
                try {
                    if (dialogGenerateWorkOrder != null) {
                        dialogGenerateWorkOrder.dispose();
                    }
                    Wearer wearer = new Wearer();
                    wearer.setCustomer(wf.getCustomer());
                    dialogGenerateWorkOrder = new GenerateWorkOrderForm(getDialogInfo(),
                            getParentPresObj().getParentFrame(), wearer,
                            allowFreeInventorySetting, wf.getID(), si.getProduct().getID());
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }
        } else {
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(si);
        }
    }

    /**
     * Creates the record on the server and stores the returned ID in the current object.
     */
    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(po));
    }

    @Override
    public void remove() throws Exception {
    }

    /**
     * Builds every widget and its listener; must run before jbInit lays them out.
     */
    @SuppressWarnings("unchecked")
    protected void initialize() {
        res = ABSResourceBundle.getBundle("WearerFunction_Res");
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblFunction = new JLabel();
        lblFunction.setText(res.getString("lblFunction_Text"));
        txtFunction = new JABSRedisplayField();
        txtFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblFunction.setLabelFor(txtFunction);

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
        cmbProduct.setNotNull(true);
        cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Every item event on the product combo, selection or deselection, reloads finishing
        // methods, price and the put-in-use cap through productSelected.
        cmbProduct.addItemListener((ItemEvent evt) -> {
            productSelected();

        });
        lblProduct.setLabelFor(cmbProduct);

        lblEmblemTemplate = new JLabel();
        lblEmblemTemplate.setText(res.getString("lblEmblemTemplate_Text"));
        cmbEmblemTemplate = EmblemTemplateComboBox.createComboBox(getDialogInfo());
        cmbEmblemTemplate.setNotNull(false);
        cmbEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblEmblemTemplate.setLabelFor(cmbEmblemTemplate);

        lblSeason = new JABSLabel();
        lblSeason.setText(res.getString("lblSeason_Text"));
        cmbSeason = SeasonComboBox.createComboBox(getDialogInfo());
        // The season combo is required only for setting value 2 and hidden when the value is 0.
        cmbSeason.setNotNull(allowSeasonWearerFunction == 2);
        cmbSeason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSeason.setLabelFor(cmbSeason);
        lblSeason.setVisible(allowSeasonWearerFunction > 0);
        cmbSeason.setVisible(allowSeasonWearerFunction > 0);
        cmbSeason.addActionListener((ActionEvent e) -> {
            seasonSelected();
        });
        rbSeasonDefault = new JABSRadioButton(res.getString("lblSeasonDefault"));
        rbSeasonFixed = new JABSRadioButton(res.getString("lblSeasonFixed"));
        rgSeasonDefault = new ButtonGroup();
        rgSeasonDefault.add(rbSeasonDefault);
        rgSeasonDefault.add(rbSeasonFixed);

        lblFinishingMethod = new JABSLabel();
        lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text"));
        cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
        cmbFinishingMethod.setNotNull(allowFMWearerFunction == 2);
        cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Turned off so a freshly loaded list does not select a finishing method the record does
        // not have.
        cmbFinishingMethod.setAutoSelectFirstRow(false);
        lblFinishingMethod.setLabelFor(cmbFinishingMethod);
        cmbFinishingMethod.setVisible(allowFMWearerFunction > 0);
        lblFinishingMethod.setVisible(allowFMWearerFunction > 0);
        // Only changes of the property named selectedItem run finishingMethodSelected.
        cmbFinishingMethod.addPropertyChangeListener((PropertyChangeEvent evt) -> {
            if (("selectedItem".equals(evt.getPropertyName()))) {
                finishingMethodSelected();
            }
        });
        rbFMDefault = new JABSRadioButton(res.getString("lblFMDefault"));
        rbFMFixed = new JABSRadioButton(res.getString("lblFMFixed"));
        ButtonGroup rgFMDefault = new ButtonGroup();
        rgFMDefault.add(rbFMDefault);
        rgFMDefault.add(rbFMFixed);

        lblPutInUse = new JLabel();
        lblPutInUse.setText(res.getString("lblPutInUse_Text"));
        sfPutInUse = new JABSSpinField();
        // Put-in-use ranges 1..999 unless loadMaxCircInventory narrows the upper limit.
        sfPutInUse.setMinMaxValues(1, 999);
        sfPutInUse.setNotNull(true);
        lblPutInUse.setLabelFor(sfPutInUse);
        sfPutInUse.getAccessibleContext().setAccessibleName(res.getString("lblPutInUse_Text"));
        oldPutInUse = sfPutInUse.getIntValue();
        // Passes the new value and the last seen value to maxInventoryChanged, then remembers the
        // new value for the next event.
        sfPutInUse.addChangeListener((ChangeEvent e) -> {
            JABSSpinField spinField = (JABSSpinField) e.getSource();
            int newValue = spinField.getIntValue();
            maxInventoryChanged(newValue, oldPutInUse);
            oldPutInUse = newValue;
        });

        lblChangesPerWeek = new JLabel();
        lblChangesPerWeek.setText(res.getString("lblChangesPerWeek_Text"));
        spChangesPerWeek = new JABSSpinField();
        spChangesPerWeek.setMinMaxValues(1, 999);
        spChangesPerWeek.setNotNull(true);
        lblChangesPerWeek.setLabelFor(spChangesPerWeek);
        spChangesPerWeek.getAccessibleContext().setAccessibleName(res.getString("lblChangesPerWeek_Text"));
        oldSpChangesPerWeek = spChangesPerWeek.getIntValue();
        // Recomputes put-in-use only when the change came from the user; a change made by
        // maxInventoryChanged has the flag false, and the flag is set back to true either way.
        spChangesPerWeek.addChangeListener((ChangeEvent e) -> {
            JABSSpinField spinField = (JABSSpinField) e.getSource();
            int newValue = spinField.getIntValue();
            if (recalculateMaxInventory) {
                changesPerWeekChanged(newValue, oldSpChangesPerWeek, true);
            }
            recalculateMaxInventory = true;
            oldSpChangesPerWeek = newValue;
        });

        lblDefaultPrice = new JLabel();
        lblDefaultPrice.setText(res.getString("lblDefaultPrice_Text"));
        txtDefaultPrice = new JABSPriceField(this);
        // The price field works with the DEFAULTWEARERINVPRICE price type; its property changes go
        // to MyListener.
        txtDefaultPrice.setPriceType("DEFAULTWEARERINVPRICE");
        txtDefaultPrice.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtDefaultPrice.setNotNull(false);
        txtDefaultPrice.addPropertyChangeListener(new MyListener(getParentFrame()));
        lblDefaultPrice.setLabelFor(txtDefaultPrice);

        lblGDCredit = new JLabel();
        lblGDCredit.setText(res.getString("lblGDCredit"));
        sfGDCredit = new JABSSpinField();
        // Dispenser credit is limited to 0..99.
        sfGDCredit.setMinMaxValues(0, 99);
        sfGDCredit.setNotNull(true);
        lblGDCredit.setLabelFor(sfGDCredit);

        lblPlpcExtraInfoMaxCirc = new JLabel("/");
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void jbInit() {
        initialize();
        gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int index = 1;
        gridBagPanel.addComponent(lblCustomer, index, 1);
        gridBagPanel.addFilledComponent(txtCustomer, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblFunction, index, 1);
        gridBagPanel.addFilledComponent(txtFunction, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblProduct, index, 1);
        gridBagPanel.addFilledComponent(cmbProduct, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblEmblemTemplate, index, 1);
        gridBagPanel.addFilledComponent(cmbEmblemTemplate, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblFinishingMethod, index, 1);
        // The row index advances only when the radio buttons are added, so with finishing methods
        // off the hidden combo shares its row with the season row; the season row behaves the same
        // way.
        gridBagPanel.addFilledComponent(cmbFinishingMethod, index, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        if (allowFMWearerFunction > 0) {
            gridBagPanel.addComponent(rbFMDefault, index, 5);
            gridBagPanel.addComponent(rbFMFixed, index++, 6);
        }
        gridBagPanel.addComponent(lblSeason, index, 1);
        gridBagPanel.addFilledComponent(cmbSeason, index, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        if (allowSeasonWearerFunction > 0) {
            gridBagPanel.addComponent(rbSeasonDefault, index, 5);
            gridBagPanel.addComponent(rbSeasonFixed, index++, 6);
        }
        gridBagPanel.addComponent(lblPutInUse, index, 1);
        gridBagPanel.addComponent(sfPutInUse, index, 2);

        // The cap label sits in column 3 beside put-in-use only when the inventory control module
        // flag is set.
        if (hasWearerInventoryControl) {
            gridBagPanel.addComponent(lblPlpcExtraInfoMaxCirc, index, 3);
        }

        // Dispenser credit shares the put-in-use row in columns 5 and 6.
        gridBagPanel.addComponent(lblGDCredit, index, 5);
        gridBagPanel.addComponent(sfGDCredit, index, 6);
        index++;

        gridBagPanel.addComponent(lblChangesPerWeek, index, 1);
        gridBagPanel.addComponent(spChangesPerWeek, index++, 2);

        gridBagPanel.addComponent(lblDefaultPrice, index, 1);
        gridBagPanel.addComponent(txtDefaultPrice, index++, 2);

        // add this panel to pannel
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }

    /**
     * Writes the edited record back into the row of the parent dialog's table when the price field
     * reports a change, so the table shows the new values.
     */
    private class MyListener implements PropertyChangeListener {

        public MyListener(Frame parentFrame) {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Acts only in mode 2.
            if (getMode() != 2) {
                return;
            }

            DataEntryFormIC defIC = getParentDataEntryForm();
            // Returns when the dialog has no table panel or that panel has no parent presentation
            // object, and also when that parent is in mode 1 or 4; otherwise the current object is
            // written into the current row without firing table events.
            if (defIC instanceof JDataEntryDialog) {
                if (((JDataEntryDialog) defIC).getTablePanel() == null) {
                    return;
                }

                if ((((JDataEntryDialog) defIC).getTablePanel() != null)
                        && (((JDataEntryDialog) defIC).getTablePanel().getParentPresentationObject() == null)) {
                    return;
                }

                try {
                    if ((((JDataEntryDialog) defIC).getTablePanel().getParentPresentationObject().getMode() == 1)
                            || (((JDataEntryDialog) defIC).getTablePanel().getParentPresentationObject().getMode() == 4)) {
                        return;
                    }
                    ((JDataEntryDialog) defIC).getTableModel().updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(), getCurrentObject());
                } catch (Exception e) {
                    ExceptionHandler.handleWithLogOnly(e, e.getMessage());
                }
            }

            // A priceChanged event also writes getObject() into the current row; errors are only
            // logged.
            if (("priceChanged".equals(evt.getPropertyName())) && (defIC instanceof JDataEntryDialog)) {
                try {
                    ((JDataEntryDialog) defIC).getTableModel().updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(), getObject());
                } catch (Exception e) {
                    ExceptionHandler.handleWithLogOnly(e, "Error");
                }
            }
        }
    }

    /**
     * Derives changes per week from a new put-in-use value. It runs only when the coupling setting
     * is not 3 and either the setting is 2 or the mode is not 2. With setting 1 put-in-use 9 gives
     * 9 / 2 = 4 and put-in-use 1 gives 1; with setting 2 the value is copied unchanged.
     */
    private void maxInventoryChanged(int newValue, int oldValue) {
        if ((settingChangesWeekRelatedToMax != 3)
                && ((settingChangesWeekRelatedToMax == 2) || (getMode() != 2))) {
            if ((spChangesPerWeek != null) && ((settingChangesWeekRelatedToMax == 1) || (settingChangesWeekRelatedToMax == 2)) && (oldValue >= 0)) {
                if (settingChangesWeekRelatedToMax == 1) {
                    newValue = (newValue != 1) ? (newValue / 2) : 1;
                }
                // Stops the changes-per-week listener from feeding the value back into put-in-use.
                recalculateMaxInventory = false;
                // A value above the spinner's maximum is replaced by that maximum.
                if (spChangesPerWeek.getMaxValue() < newValue) {
                    spChangesPerWeek.setIntValue(spChangesPerWeek.getMaxValue());
                } else {
                    spChangesPerWeek.setIntValue(newValue);
                }
                changesPerWeekChanged(newValue, oldSpChangesPerWeek, false);
            }
        }
    }

    /**
     * Derives put-in-use from changes per week when asked to recalculate, the coupling setting is
     * not 3 and the mode is not 2. With setting 1 changes 4 gives 4 * 2 + 1 = 9; with any other
     * setting the value is copied, and a value of 0 or below becomes 0.
     */
    private void changesPerWeekChanged(int newValueSPChangesPerWeek, int oldValue, boolean recalculateMaxInventory) {
        int newMaxInventoryValue = (newValueSPChangesPerWeek > 0) ? newValueSPChangesPerWeek : 0;
        if (recalculateMaxInventory && (sfPutInUse != null) && (oldValue >= 0)
                && (settingChangesWeekRelatedToMax != 3)
                && (getMode() != 2)) {
            if (settingChangesWeekRelatedToMax == 1) {
                newMaxInventoryValue = (newMaxInventoryValue * 2) + 1;
            }
            sfPutInUse.setIntValue(newMaxInventoryValue);
        }
    }

    /**
     * In mode 1, for a customer with rent specification 6 and a visible price field, the rent
     * price of the chosen product is fetched; -999 clears the price, any other value becomes a new
     * default price starting now for the current user with dbFlag 'X'. In every mode finishing
     * methods and the put-in-use cap are then reloaded.
     */
    protected void productSelected() {
        if (getMode() == 1) {
            if ((cmbProduct.getSelectedItem() != null) && (customer != null)
                    && (customer.getGarmentRentSpecification() == 6)
                    && txtDefaultPrice.isVisible()) {
                try {
                    double price = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                            .getRentProductPricePerCustomer(customer.getID(),
                                    ((Product) cmbProduct.getSelectedItem()).getID());
                    if (price != -999) {
                        DefaultWearerInvPrice defPrice = new DefaultWearerInvPrice();
                        defPrice.setDbFlag('X');
                        defPrice.setPrice(price);
                        defPrice.setStartDate(new Date(System.currentTimeMillis()));
                        defPrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
                        txtDefaultPrice.setPersistentObject(defPrice);
                        ArrayList prices = new ArrayList();
                        prices.add(defPrice);
                        txtDefaultPrice.setAllPrices(prices);
                    } else {
                        txtDefaultPrice.setPersistentObject(null);
                        txtDefaultPrice.setAllPrices(null);
                    }
                } catch (Exception e1) {
                    ExceptionHandler.handleWithLogOnly(e1, e1.getMessage());
                }
            }
        }
        loadFinishingMethod(standardInventory);
        loadMaxCircInventory((Product) cmbProduct.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem());
    }

    /**
     * Does nothing when finishing methods are off. A chosen method selects the default radio for
     * setting 1 and fixed for setting 2, no method selects default, and the radios are enabled
     * only with a selection. Seasons and the put-in-use cap are then reloaded for the new method.
     */
    protected void finishingMethodSelected() {
        if (allowFMWearerFunction == 0) {
            return;
        }
        if (cmbFinishingMethod.getSelectedItem() != null) {
            if (allowFMWearerFunction == 1) {
                rbFMDefault.setSelected(true);
            } else if (allowFMWearerFunction == 2) {
                rbFMFixed.setSelected(true);
            }
        } else {
            rbFMDefault.setSelected(true);
        }
        rbFMDefault.setEnabled(cmbFinishingMethod.isEnabled() && (cmbFinishingMethod.getSelectedItem() != null));
        rbFMFixed.setEnabled(cmbFinishingMethod.isEnabled() && (cmbFinishingMethod.getSelectedItem() != null));

        Season previousSeason = (Season) cmbSeason.getSelectedItem();
        if ((allowSeasonWearerFunction > 0) && (cmbProduct.getSelectedItem() != null)
                && (cmbFinishingMethod.getSelectedItem() != null) && (customer != null)) {
            cmbSeason.refreshNoSize(customer.getID(),
                    ((Product) cmbProduct.getSelectedItem()).getID(),
                    ((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID());
            cmbSeason.setSelectedItem(previousSeason);
        }

        loadMaxCircInventory((Product) cmbProduct.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem());
    }

    /**
     * Does nothing when seasons are off; otherwise selects the default radio for setting 1 and
     * fixed for setting 2 when a season is chosen, default when none is, and enables the radios
     * only with a selection.
     */
    private void seasonSelected() {
        if (allowSeasonWearerFunction == 0) {
            return;
        }
        if (cmbSeason.getSelectedItem() != null) {
            if (allowSeasonWearerFunction == 1) {
                rbSeasonDefault.setSelected(true);
            } else if (allowSeasonWearerFunction == 2) {
                rbSeasonFixed.setSelected(true);
            }
        } else {
            rbSeasonDefault.setSelected(true);
        }
        rbSeasonDefault.setEnabled(cmbSeason.getSelectedItem() != null);
        rbSeasonFixed.setEnabled(cmbSeason.getSelectedItem() != null);
    }

    /**
     * Passes no inventory list, so the duplicate-product check is skipped.
     */
    @Override
    protected boolean validateObject() {
        return validateObject(null);
    }

    /**
     * Runs the base checks, then warnings for a missing rent price, season or finishing method,
     * then the duplicate-product check and the put-in-use cap.
     */
    protected boolean validateObject(List allInventories) {
        if (!super.validateObject()) {
            return false;
        }

        if (customer != null) {
            if ((customer.getGarmentRentSpecification() == 6)
                    && txtDefaultPrice.isVisible() && (txtDefaultPrice.getPersistentObject() == null)) {
                JOptionPane.showMessageDialog(this, res.getString("msgRentPrice"));
            }
        }
        // With setting 1 and no season, answering no to the warning stops validation.
        if ((allowSeasonWearerFunction == 1) && (customer != null)
                && (cmbSeason.getSelectedItem() == null)
                && (JOptionPane.showConfirmDialog(this,
                        res.getString("msgNoSeasonDefined"),
                        res.getString("msgWarning"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION)) {
            return false;
        }
        if ((allowSeasonWearerFunction == 2) && (cmbSeason.getSelectedItem() == null)) {
            JOptionPane.showMessageDialog(this, res.getString("msgNoSeasonDefinedError"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
        // With setting 1 and no finishing method, answering no to the warning stops validation.
        if ((allowFMWearerFunction == 1) && (cmbFinishingMethod.getSelectedItem() == null)
                && (JOptionPane.showConfirmDialog(this,
                        res.getString("msgFMDefined"),
                        res.getString("msgWarning"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION)) {
            return false;
        }
        if ((allowFMWearerFunction == 2) && (cmbFinishingMethod.getSelectedItem() == null)) {
            JOptionPane.showMessageDialog(this, res.getString("msgNoFMDefinedError"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
        // In modes 1, 4 and 2 a product already used in the given list fails validation; the cap
        // is checked only when that check does not fail.
        if (((getMode() == 1)
                || (getMode() == 4)
                || (getMode() == 2))
                && (allInventories != null)
                && existsSimilarStandardInventory(allInventories)) {
            JOptionPane.showMessageDialog(this, res.getString("msgSimilarExists"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (plpcControlMaxInventory > 0) {
            // With a cap of 5, a put-in-use value of 6 fails.
            if (sfPutInUse.getIntValue() > plpcControlMaxInventory) {
                JOptionPane.showMessageDialog(this, res.getString("msgMaximumInventoryCannotExceed"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the ID of the selected product, so a product must be selected. In mode 2 an unchanged
     * product is never a duplicate; otherwise any entry with the same product ID counts.
     */
    public boolean existsSimilarStandardInventory(List allInventories) {
        long prodID = ((Product) cmbProduct.getSelectedItem()).getID();
        if ((getMode() == 2) && (initialProd != null)
                && (prodID == initialProd.getID())) {
            return false;
        }

        for (Iterator it = allInventories.iterator(); it.hasNext();) {
            StandardInventory si = (StandardInventory) it.next();
            if ((si.getProduct() != null) && (si.getProduct().getID() == prodID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels an open work-order form and returns true regardless of the base result.
     */
    @Override
    public boolean canCloseChildDialogs() {
        super.canCloseChildDialogs();
        if (dialogGenerateWorkOrder != null) {
            dialogGenerateWorkOrder.actionCancel();
        }
        return true;
    }

    /**
     * Disposes the price update dialog if one exists before the base teardown.
     */
    @Override
    public void actionDestroy() {
        if (updateWearerPricesDialog != null) {
            updateWearerPricesDialog.dispose();
        }
        super.actionDestroy();
    }

    /**
     * Also resets the put-in-use cap to 0 and hides its label.
     */
    @Override
    public void clearAllFields() {
        super.clearAllFields();
        plpcControlMaxInventory = 0;
        lblPlpcExtraInfoMaxCirc.setText(" / " + plpcControlMaxInventory);
        lblPlpcExtraInfoMaxCirc.setVisible((plpcControlMaxInventory > 0));
    }

    /**
     * Starts with no cap (-1) and the full 1..999 range. Only with the control module, customer
     * control data set to 1 and a product does the server return a cap for customer, product, star
     * size and finishing method, where -1 stands for no method. A positive cap is shown as " / N";
     * the current value is clamped before the range is narrowed, so a cap of 5 turns 11 into 5
     * with range 1..5.
     */
    protected void loadMaxCircInventory(Product product, FinishingMethod finishingMethod) {
        plpcControlMaxInventory = -1;
        sfPutInUse.setMinMaxValues(1, 999);

        if (hasWearerInventoryControl && (customer != null)
                && (customer.getCustomerExtraInfo() != null)) {
            if ((customer.getCustomerExtraInfo().getWearerInventoryControl() == 1)
                    && (product != null)) {
                plpcControlMaxInventory = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .getPlpcExtraInfoControlMaxInventory(customer.getID(), product.getID(), sizeStarID, (finishingMethod != null) ? finishingMethod.getID() : -1L);
                lblPlpcExtraInfoMaxCirc.setText(" / " + plpcControlMaxInventory);
                lblPlpcExtraInfoMaxCirc.setVisible(plpcControlMaxInventory > 0);
                if (plpcControlMaxInventory > 0) {
                    if (sfPutInUse.getIntValue() > plpcControlMaxInventory) {
                        sfPutInUse.setIntValue(plpcControlMaxInventory);
                    }
                    sfPutInUse.setMinMaxValues(1, plpcControlMaxInventory);
                }
            }
        }
    }
}
