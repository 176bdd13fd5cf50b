/*
 * A Swing panel that edits the garment settings of a contract component: automatic sales, an
 * optional printed name label with its layout and price, and, when the wearer inventory control
 * module is present, a radio group. jbInit reads the module flag, builds the widgets, then lays
 * them out, and the first two steps need that order. mapObjectToScreen fills the widgets from a
 * ContractComponentGrmSettings and sets their enabled state from mode and access level, and
 * mapScreenToObject copies the values back. store and create hand the current object to the
 * contract manager, and both mapping methods need a parent object, which the price code casts to
 * Contract.
 */
package obvatia.forms.contract;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractComponentGrmSettings;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.Currency;
import obvatia.bl.garment.LabelLayout;
import obvatia.forms.customer.JCustomerInner;
import obvatia.forms.garment.JABSPriceField;
import obvatia.forms.garment.JABSPriceTable;
import obvatia.forms.garment.LabelLayoutComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSCompliancyRBBtnGroup;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.UIManager;

public class JContractComponentsProductSettingsSettings extends JABSPresentationObjectForCompliancy<ContractComponentGrmSettings> {

    /**
     * Loaded once in jbInit; initialize reads every caption from it, so it must be set first.
     */
    private	ABSResourceBundle res ;

    //	Garment Settings
    private JABSFaddingLabel flGarmentSettings;

    private JABSCompliancyLabel	lblAllowAutomaticSales;
    private JABSCompliancyCheckBox cbAllowAutomaticSales;

    private JABSCompliancyLabel	lblPrintedNameLabel;
    private JABSCheckBox cbPrintedNameLabel;
    private LabelLayoutComboBox	cmbNameLabelLayout;
    private JABSPriceField txtNameLabelLayoutPrice;

    /**
     * Set from the server's module check; when false the wearer widgets are never created and stay
     * null, which is why each use of them is guarded by this flag.
     */
    protected boolean hasWearerInventoryControl;
    protected JABSFaddingLabel flWearerInventoryControl;
    protected JABSCompliancyLabel lblWearerInventoryControl;
    protected ABSCompliancyRBBtnGroup	rbWearerInventoryControl;

    /**
     * Starts with a new, empty settings object as the current object.
     */
    public JContractComponentsProductSettingsSettings(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new ContractComponentGrmSettings());
    }

    public JContractComponentsProductSettingsSettings(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
        super(dialogInfo, dataEntryFormIC);
        setCurrentObject(new ContractComponentGrmSettings());
    }

    @Override
    protected void jbInit() {

        if (res == null)
            res = ABSResourceBundle.getBundle("ContractComponents_Res");

        // Must run before initialize, which creates the wearer widgets only when the module flag
        // is true.
        initalizeSystemSettingsAndModules();
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Trace: the header spans five columns on row 1, ++line puts the automatic-sales label at
        // row 2, column 1, and its checkbox at row 2, column 2, after which line becomes 3.
        int line = 1;
        int column = 1;
        gridBagPanel.addFilledComponent(flGarmentSettings, 1, column, 5, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addComponent(lblAllowAutomaticSales, ++line, column);
        gridBagPanel.addComponent(cbAllowAutomaticSales, line++, ++column);
        // The name label row restarts at column 1: label in 1, checkbox in 2, combo in 3, price in
        // 4, and line then becomes 4.
        column = 1;
        gridBagPanel.addComponent(lblPrintedNameLabel, line, column);
        gridBagPanel.addComponent(cbPrintedNameLabel, line, ++column);
        gridBagPanel.addComponent(cmbNameLabelLayout, line, ++column);
        gridBagPanel.addComponent(txtNameLabelLayoutPrice, line++, ++column);

        // The returned row is ignored because nothing is placed below this section.
        jbInitWearerIventoryControl(gridBagPanel, line);

        // NORTH keeps the grid at the top instead of stretching it over the panel height.
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.NORTH);
    }

    private void initalizeSystemSettingsAndModules() {
        hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);
    }

    private int jbInitWearerIventoryControl(ABSGridBagPanel gridBagPanel, int line) {
        if (hasWearerInventoryControl) {

            int column = 1;
            gridBagPanel.addFilledComponent(flWearerInventoryControl, line++, column, 5, 1, GridBagConstraints.HORIZONTAL);

            // the label spans two columns, the radio buttons follow in the third
            gridBagPanel.addComponent(lblWearerInventoryControl, line, column, 2, 1);
            gridBagPanel.addComponent(rbWearerInventoryControl.getRBButton(0), line++, column + 2);
            gridBagPanel.addComponent(rbWearerInventoryControl.getRBButton(1), line, column + 2);
        }
        return line;
    }

    private void initialize() {

        flGarmentSettings = new JABSFaddingLabel(res.getString("flGarmentSettings"), UIManager.getFont("FaddingLabel.font"));
        lblAllowAutomaticSales = new JABSCompliancyLabel(getDialogInfo());
        lblAllowAutomaticSales.setName("lblAllowAutomaticSales");

        cbAllowAutomaticSales = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_ALLOW_AUTOMATIC_SALES.getName());
        cbAllowAutomaticSales.setText(res.getString("cbAllowAutomaticSales"));
        lblAllowAutomaticSales.setCompliancyLabelFor(cbAllowAutomaticSales);

        // Price field whose dialog uses the variant without a delete link action, whose parent is
        // its own parentPO field and whose price table lists every defined price.
        txtNameLabelLayoutPrice = new JABSPriceField(this) {
            @Override
            public JABSPriceTable createDialog() {
                return super.createDialogWithNoLinkActionToButtonDelete();
            }

            @Override
            public PersistentObject getParentPO() {
                return parentPO;
            }

            @Override
            public List getAllPricesToPopulatePriceTable() {
                return getAllDefinedPrices();
            }
        };
        txtNameLabelLayoutPrice.setOptimizePriceField(false);
        txtNameLabelLayoutPrice.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        txtNameLabelLayoutPrice.setPriceType("CONTRACTNAMELABELLAYOUTPRICE");
        lblPrintedNameLabel = new JABSCompliancyLabel(getDialogInfo());
        lblPrintedNameLabel.setName("lblPrintedNameLabel");
        cmbNameLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 2);
        // A missing layout is allowed, since it stands for a contract without a printed name
        // label.
        cmbNameLabelLayout.setNotNull(false);
        cmbNameLabelLayout.setName(IContractFields.FIELDS.CMB_NAME_LABEL_LAYOUT.getName());
        cmbNameLabelLayout.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        // Each layout change reloads the price for the newly selected layout.
        cmbNameLabelLayout.addActionListener( ev -> refreshLabelLayoutPrice());

        lblPrintedNameLabel.setCompliancyLabelFor(cmbNameLabelLayout);

        cbPrintedNameLabel = new JABSCheckBox();
        cbPrintedNameLabel.setName("cbPrintedNameLabel");
        cbPrintedNameLabel.setText(res.getString("cbPrintedNameLabel"));
        // Toggling the checkbox enables or clears the layout and price widgets.
        cbPrintedNameLabel.addActionListener( ev-> actionCbPrintedNameLabelChanged());

        if (hasWearerInventoryControl)
            initializeWearerInventoryControls();
    }

    private void initializeWearerInventoryControls() {
        flWearerInventoryControl = new JABSFaddingLabel(res.getString("lblWearerInventoryControl"), UIManager.getFont("FaddingLabel.font"));

        lblWearerInventoryControl = new JABSCompliancyLabel(getDialogInfo());
        lblWearerInventoryControl.setText(res.getString("lblWearerInventoryControl"));
        lblWearerInventoryControl.setName("lblWearerInventoryControl");

        // Button 0 is the "none" choice and button 1 the "control" choice, going by the names
        // given below.
        rbWearerInventoryControl = new JCustomerInner.WearerInventoryControlRBBtnGroup().createABSRBBtnGroup(IContractFields.FIELDS.RB_WEARER_INV_CONTROL.getName());
        rbWearerInventoryControl.setCompliancyLabel(lblWearerInventoryControl);
        rbWearerInventoryControl.getRBButton(0).setName("rbWearerInventoryControl_None");
        rbWearerInventoryControl.getRBButton(1).setName("rbWearerInventoryControl_Control");

        lblWearerInventoryControl.setCompliancyLabelFor(rbWearerInventoryControl);
    }

    @Override
    protected void mapObjectToScreen(ContractComponentGrmSettings ccgs) {
        // Without the settings object or a parent contract nothing is shown, and the widgets keep
        // their previous values.
        if ((ccgs == null) || (getParentObject() == null))
            return;

        cbAllowAutomaticSales.setSelected(ccgs.isAllowAutomaticSales());
        cmbNameLabelLayout.setSelectedItem(ccgs.getNameLabelLayout());

        cbPrintedNameLabel.setSelected(((getMode() == 2) || (getMode() == 3)) && (cmbNameLabelLayout.getSelectedItem() != null));
        cmbNameLabelLayout.setEnabled(cbPrintedNameLabel.isSelected() && (getAccessLevel() == 0) && (getMode() != 3));

        // Must follow the checkbox update, because the price field's enabled state is read from
        // the checkbox.
        refreshLabelLayoutPrice();

        if (hasWearerInventoryControl) {
            Contract contract = (Contract) getParentObject();

            rbWearerInventoryControl.setSelectedValue(ccgs.getWearerInventoryControl());

            // Editable only with access level 0, outside mode 3, and for a contract whose category
            // is not 4.
            boolean enableForWIC = (getAccessLevel() == 0) && (getMode() != 3) && (contract != null) && (contract.getCategory() != 4);
            rbWearerInventoryControl.getRBButton(0).setEnabled(enableForWIC);
            rbWearerInventoryControl.getRBButton(1).setEnabled(enableForWIC);
            lblWearerInventoryControl.setEnabled(enableForWIC);
        }
    }

    /**
     * Looks up the price of the selected layout in the contract's currency, then sets the field's
     * enabled state with the same rule as the layout combo.
     */
    private void refreshLabelLayoutPrice() {
        if (cmbNameLabelLayout.getSelectedItem() != null) {
            txtNameLabelLayoutPrice.refreshSpecificCustomer((LabelLayout) cmbNameLabelLayout.getSelectedItem(), ((Contract) getParentObject()).getCurrency());
        }
        txtNameLabelLayoutPrice.setEnabled(cbPrintedNameLabel.isSelected() && (getAccessLevel() == 0) && (getMode() != 3));
        Currency currency = ((Contract) getParentObject()).getCurrency();
        // With no currency the field keeps its current number of fraction digits.
        if (currency != null) {
            txtNameLabelLayoutPrice.setFractionDigits(((Contract) getParentObject()).getCurrency().getDecimals());
        }
        txtNameLabelLayoutPrice.setParentPO(getParentObject());
    }

    @Override
    protected void mapScreenToObject(ContractComponentGrmSettings ccgs) {
        if ((ccgs == null) || (getParentObject() == null))
            return;

        ccgs.setAllowAutomaticSales(cbAllowAutomaticSales.isSelected());
        // Stores whatever the combo holds, null included, and on the next load that value decides
        // whether the printed-label checkbox is ticked.
        ccgs.setNameLabelLayout((LabelLayout) cmbNameLabelLayout.getSelectedItem());

        // Without the module the stored wearer setting is left as it was.
        if (hasWearerInventoryControl)
            ccgs.setWearerInventoryControl(rbWearerInventoryControl.getSelectedValue());
    }

    @Override
    public void store() throws Exception {
        // Saves an existing settings object, while create below inserts a new one through the same
        // manager.
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponents(getCurrentObject());
    }

    @Override
    public void create() throws Exception {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createContractComponents(getCurrentObject());
    }

    /**
     * Ticking enables the combo under the usual access and mode rule and selects the default
     * layout; unticking disables and clears both the combo and the price.
     */
    private void actionCbPrintedNameLabelChanged() {
        if (cbPrintedNameLabel.isSelected()) {
            cmbNameLabelLayout.setEnabled((getAccessLevel() == 0) && (getMode() != 3));
            cmbNameLabelLayout.setDefaultLabelLayout();
        } else {
            cmbNameLabelLayout.setEnabled(false);
            cmbNameLabelLayout.clearField();
            txtNameLabelLayoutPrice.setEnabled(false);
            txtNameLabelLayoutPrice.clearField();
        }
    }
}
