/*
 * Edits one laundry bag type: its parent category, code, descriptions, tare and maximum content
 * weights, active flag, and optionally a transport article and a product. initialize creates the
 * fields and jbInit lays them out. mapObjectToScreen loads a type into the fields,
 * mapScreenToObject copies them back, and validateObject adds checks for the two optional
 * selections. The category is not edited here; it is shown read-only and comes from the loaded
 * type or from setLaundryBagCategory. The transport article controls exist only when the
 * TRUCKLOADASSISTANT flag is true, and the foreign-description tab only when more than one
 * language is configured.
 */
package obvatia.forms.laundrybag;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.bag.LaundryBagCategory;
import obvatia.bl.bag.LaundryBagType;
import obvatia.bl.customer.TransportArticle;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.forms.customer.TransportArticleComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * This is the form to modify / insert a laundry bag type
 */
public class JLaundryBagType extends JPOCodeMLDescription {

    /**
     * The bundle is loaded in initialize and reused by jbInit and validateObject, so initialize
     * must run first.
     */
    private transient ABSResourceBundle res;

    /**
     * Every use of the transport article checkbox and combo is guarded by this flag, because they
     * are created only when it is true.
     */
    @LicenseModuleAvailable(module = ABSModules.TRUCKLOADASSISTANT)
    private boolean hasTruckLoadAssistantModule;

    private JLabel lblLaundryBagCategory;
    private JABSRedisplayField txtLaundryBagCategory;
    private JLabel lblDefaultTareWeight;
    private JABSRealTextField defaultTareWeight;
    private JLabel lblMaxContentWeight;
    private JABSRealTextField maxContentWeight;
    private JABSCheckBox cbActive;
    private JABSCheckBox cbTransportArticle;
    private TransportArticleComboBox cmbTransportArticle;
    private JABSCheckBox cbProduct;
    private JABSProductSearchField srfProduct;
    /**
     * This class's own grid is created in initialize only when more than one language is
     * configured, and it stays null otherwise.
     */
    private JABSDescriptionsGrid descriptionsGrid;
    /**
     * This is the category from setLaundryBagCategory. It is written into every saved type and is
     * shown when the loaded type has no category of its own.
     */
    private LaundryBagCategory laundryBagCategory;

    public JLaundryBagType(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new LaundryBagType());
        setDescriptionLength(30);
    }

    @Override
    protected void initialize() {
        super.initialize();

        res = ABSResourceBundle.getBundle("LaundryBag_Res");

        lblLaundryBagCategory = new JLabel();
        lblLaundryBagCategory.setText(res.getString("lblLaundryBagCategory"));
        txtLaundryBagCategory = new JABSRedisplayField();
        txtLaundryBagCategory.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblLaundryBagCategory.setLabelFor(txtLaundryBagCategory);

        txtCode.setNoOfChars(12);

        // The number of weight decimals comes from an application-server setting, read each time
        // initialize runs.
        int weightDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");

        lblDefaultTareWeight = new JLabel();
        lblDefaultTareWeight.setText(res.getString("lblDefaultTareWeight"));
        // With a setting of 2, the field is created as JABSRealTextField(5, 2); the maximum
        // content weight field below uses the same sizing.
        defaultTareWeight = new JABSRealTextField(3 + weightDecimals, weightDecimals);
        lblDefaultTareWeight.setLabelFor(defaultTareWeight);
        defaultTareWeight.setName("defaultTareWeight");
        defaultTareWeight.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Both weights are required and limited to the range 0.0 to 100.0.
        defaultTareWeight.setMinValue(0.0);
        defaultTareWeight.setMaxValue(100.0);
        defaultTareWeight.setNotNull(true);
        lblMaxContentWeight = new JLabel();
        lblMaxContentWeight.setText(res.getString("lblMaxContentWeight"));
        maxContentWeight = new JABSRealTextField(3 + weightDecimals, weightDecimals);
        lblMaxContentWeight.setLabelFor(maxContentWeight);
        maxContentWeight.setName("maxContentWeight");
        maxContentWeight.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        maxContentWeight.setMinValue(0.0);
        maxContentWeight.setMaxValue(100.0);
        maxContentWeight.setNotNull(true);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("lblActive"));
        cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        // Without the module these controls stay null, which is why every later use repeats this
        // check.
        if (hasTruckLoadAssistantModule) {
            cbTransportArticle = new JABSCheckBox();
            cbTransportArticle.setText(res.getString("lblTransportArticle"));
            cbTransportArticle.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
            // Toggling the checkbox enables the combo or clears it through
            // actionCbTransportArticle.
            cbTransportArticle.addChangeListener(evt -> actionCbTransportArticle());
            cmbTransportArticle = TransportArticleComboBox.createComboBox(getDialogInfo());
            cmbTransportArticle.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        }

        cbProduct = new JABSCheckBox();
        cbProduct.setText(res.getString("lblProduct"));
        cbProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cbProduct.addChangeListener(evt -> actionCbProduct());
        srfProduct = new JABSProductSearchField(getDialogInfo());
        // The search offers active products only; the type and merchandise-type filters below are
        // passed as given.
        srfProduct.setFilterForActive(true);
        srfProduct.setType('B');
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfProduct.setAllowedTypesOfMerchandize(1, 3);

        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
        }
    }

    /**
     * Checking the box enables the combo only at access level 0, so other access levels still see
     * it disabled. Unchecking it disables the combo and clears the chosen article.
     */
    public void actionCbTransportArticle() {
        if (cbTransportArticle.isSelected()) {
            cmbTransportArticle.setEnabled(getAccessLevel() == 0);
        } else {
            cmbTransportArticle.setEnabled(false);
            cmbTransportArticle.clearField();
        }
    }

    /**
     * Same rule for the product: checked means enabled only at access level 0, and unchecked means
     * disabled and cleared.
     */
    public void actionCbProduct() {
        if (cbProduct.isSelected()) {
            srfProduct.setEnabled(getAccessLevel() == 0);
        } else {
            srfProduct.setEnabled(false);
            srfProduct.clearField();
        }
    }

    @Override
    // NOSONAR
    protected void jbInit() { // NOSONAR
        // The layout below uses fields created in initialize, so it must run first.
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int line = 1;

        // Each label sits in column 1, and its field spans columns 2 to 3 on the same row; the
        // line++ on the field advances to the next row.
        gridBagPanel.addComponent(lblLaundryBagCategory, line, 1, 1, 1);
        gridBagPanel.addComponent(txtLaundryBagCategory, line++, 2, 2, 1);
        gridBagPanel.addComponent(lblCode, line, 1, 1, 1);
        gridBagPanel.addComponent(txtCode, line++, 2, 2, 1);
        gridBagPanel.addComponent(lblDescription, line, 1, 1, 1);
        gridBagPanel.addComponent(txtDescription, line++, 2, 2, 1);
        gridBagPanel.addComponent(lblDefaultTareWeight, line, 1, 1, 1);
        gridBagPanel.addComponent(defaultTareWeight, line++, 2, 2, 1);
        gridBagPanel.addComponent(lblMaxContentWeight, line, 1, 1, 1);
        gridBagPanel.addComponent(maxContentWeight, line++, 2, 2, 1);
        // The active checkbox takes a row of its own in column 2, without a label.
        gridBagPanel.addComponent(cbActive, line++, 2, 1, 1);

        // Without the module the transport article row is skipped entirely, so the product row
        // moves up one.
        if (hasTruckLoadAssistantModule) {
            gridBagPanel.addComponent(cbTransportArticle, line, 2, 1, 1);
            gridBagPanel.addComponent(cmbTransportArticle, line++, 3, 1, 1);
        }

        // The product row is the last one, so line is not incremented after it.
        gridBagPanel.addComponent(cbProduct, line, 2, 1, 1);
        gridBagPanel.addComponent(srfProduct, line, 3, 1, 1);

        this.setLayout(new BorderLayout());
        // The field grid is anchored at the top, which leaves the center for the
        // foreign-description tab.
        this.add(gridBagPanel, BorderLayout.NORTH);

        // This is the same condition under which initialize created descriptionsGrid, so the grid
        // is not null here.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            JTabbedPane tabPanel = new JTabbedPane();
            tabPanel.addTab(res.getString("tabForeignDescriptions"), descriptionsGrid);
            this.add(tabPanel, BorderLayout.CENTER);
        }
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        LaundryBagType laundryBagType = (LaundryBagType) po;
        // The category always comes from the field set by setLaundryBagCategory, not from the
        // screen, and it is null if that setter was never called.
        laundryBagType.setLaundryBagCategory(laundryBagCategory);
        laundryBagType.setCode(txtCode.getText());
        laundryBagType.setDefaultTareWeight(defaultTareWeight.getValue());
        laundryBagType.setMaxContentWeight(maxContentWeight.getValue());
        laundryBagType.setActive(cbActive.isSelected());
        if (hasTruckLoadAssistantModule) {
            // When the checkbox is unchecked, actionCbTransportArticle has already cleared the
            // combo, so this stores whatever the cleared combo returns.
            laundryBagType.setTransportArticle((TransportArticle) cmbTransportArticle.getSelectedItem());
        }
        // The product is read from the search field even when its checkbox is off; actionCbProduct
        // clears the field in that case.
        laundryBagType.setProduct(srfProduct.getSelectedProduct());
        // the grid only exists when more than one language is configured
        if (descriptionsGrid != null) {
            laundryBagType.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        }
        // The current-language description is added after the foreign ones, so both end up on the
        // object.
        laundryBagType.addDescription(txtDescription.getDescriptionObject());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        LaundryBagType laundryBagType = (LaundryBagType) po;
        // The field is cleared first, so a previous type's category does not remain when neither
        // source provides one.
        txtLaundryBagCategory.setText("");
        if (laundryBagType.getLaundryBagCategory() != null) {
            txtLaundryBagCategory.setText(laundryBagType.getLaundryBagCategory().getDescription());
        } else if (laundryBagCategory != null) {
            txtLaundryBagCategory.setText(laundryBagCategory.getDescription());
        }
        txtCode.setText(laundryBagType.getCode());
        txtDescription.setDescriptionObject(laundryBagType.getDescription(ABSSettings.getCurrentLanguage()));
        defaultTareWeight.setValue(laundryBagType.getDefaultTareWeight());
        maxContentWeight.setValue(laundryBagType.getMaxContentWeight());
        cbActive.setSelected(laundryBagType.isActive());
        if (hasTruckLoadAssistantModule) {
            // The explicit clear and enable calls give the same state actionCbTransportArticle
            // produces for that checkbox value: no article means unchecked, cleared and disabled.
            if (laundryBagType.getTransportArticle() == null) {
                cbTransportArticle.setSelected(false);
                cmbTransportArticle.clearField();
                cmbTransportArticle.setEnabled(false);
            } else {
                cbTransportArticle.setSelected(true);
                cmbTransportArticle.setSelectedItem(laundryBagType.getTransportArticle());
                cmbTransportArticle
                        .setEnabled(getAccessLevel() == 0);
            }
        }
        // The product follows the same pattern: no product means an unchecked, cleared and
        // disabled search field.
        if (laundryBagType.getProduct() == null) {
            cbProduct.setSelected(false);
            srfProduct.clearField();
            srfProduct.setEnabled(false);
        } else {
            cbProduct.setSelected(true);
            srfProduct.setPersistentObject(laundryBagType.getProduct());
            srfProduct.setEnabled(getAccessLevel() == 0);
        }
        // This uses the same language-count check as the grid's creation in initialize.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            descriptionsGrid.setAllDescriptions(
                    laundryBagType.getForeignDescriptions(ABSSettings.getCurrentLanguage()));
        }
    }

    /**
     * The reference is stored as given. Both mapping methods read it, so it should be set before a
     * type is loaded or saved.
     */
    public void setLaundryBagCategory(LaundryBagCategory laundryBagCategory) {
        this.laundryBagCategory = laundryBagCategory;
    }

    @Override
    protected boolean validateObject() {
        // The inherited checks run first, and a failure there ends validation.
        if (!super.validateObject()) {
            return false;
        }
        // A checked box with no chosen article shows msgSelectTransportArticle and returns false.
        if (hasTruckLoadAssistantModule && cbTransportArticle.isSelected()
                && cmbTransportArticle.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this,
                    res.getString("msgSelectTransportArticle"));
            return false;
        }
        // Same rule for the product: a checked box with an empty search field shows
        // msgSelectProduct and returns false.
        if (cbProduct.isSelected() && srfProduct.getSelectedProduct() == null) {
            JOptionPane.showMessageDialog(this,
                    res.getString("msgSelectProduct"));
            return false;
        }
        return true;
    }

}
