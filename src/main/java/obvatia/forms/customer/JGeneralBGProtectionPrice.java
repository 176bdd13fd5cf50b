/*
 * Edits one general bg protection price that belongs to a general price list. jbInit builds and
 * lays out the fields, mapObjectToScreen fills them from the price and its parent list, and
 * mapScreenToObject copies them back. create and store send the price to the contract manager,
 * except when the parent list was opened from a contract and still has db flag 'I'; then they only
 * mark the parent presentation object as changed. A product listener reloads the size definitions
 * whenever the chosen product changes, and validateObject rejects negative or server-reported
 * duplicate prices.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralBgProtectionPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Presentation object for general bg protection price
 */
public class JGeneralBGProtectionPrice extends JGeneralPriceControlAccessStartDate {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Set in initialize and read again by validateObject for its error messages.
     */
    private transient ABSResourceBundle res;
    /** list code and description*/
    private JLabel lblPriceList;
    private JABSRedisplayField txtPriceList;
    /** label and product*/
    private JLabel lblProduct;
    private JABSProductSearchField srfProduct;
    /** label and sizedefinition*/
    private JLabel lblSizeDefinition;
    private SizeDefinitionComboBox cmbSizeDefinition;
    /** label and price component*/
    private JLabel lblPriceComponent;
    private JABSOptionsComboBox cmbPriceComponent;
    /** label and price*/
    private JLabel lblPrice;
    private JABSStringTextField txtCurrency;
    private JABSRealTextField txtPrice;
    /** label and start date*/
    private JLabel lblStartDate;
    /**
     * Size definition whose ID is looked up by the code "*" in the constructor. The product
     * listener selects it when a size refresh leaves nothing selected.
     */
    private SizeDefinition sizeStar;

    /**
     * Constructor
     */
    public JGeneralBGProtectionPrice(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new GeneralBgProtectionPrice());
        // If the lookup throws, the handler reports it and the ID stays 0, so sizeStar is still
        // built, with ID 0.
        long sizeStarID = 0;
        try {
            sizeStarID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("SIZEDEFINITION",
                "CODE", "SIZEDEFINITION_ID", "*");
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        this.sizeStar = new SizeDefinition(sizeStarID);
    }
    /* (non-Javadoc)
     * @see obvatia.swing.JABSContainer#mapObjectToScreen(obvatia.bl.PersistentObject)
     */

    @Override
    protected void mapObjectToScreen(final PersistentObject po) {
        super.mapObjectToScreen(po);
        GeneralBgProtectionPrice generalinsuranceprice = (GeneralBgProtectionPrice)po;
        // Decimals default to 2 when there is no parent list or it has no currency. The list text
        // and currency code are only filled in when a currency exists.
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        int decimals = 2;
        if (gpl != null && gpl.getCurrency() != null) {
            decimals = gpl.getCurrency().getDecimals();
            this.txtPriceList.setText(gpl.getCode(), gpl.getDescription());
            this.txtCurrency.setText(gpl.getCurrency().getCode());
        }
        srfProduct.setPersistentObject(generalinsuranceprice.getProduct());
        // The size combo is reloaded for the price's product, passing its model flag, or with 0
        // when the price has no product yet.
        if (generalinsuranceprice.getProduct() != null) {
            cmbSizeDefinition.refresh(generalinsuranceprice.getProduct().getID(), generalinsuranceprice.getProduct()
                .isModel());
        } else {
            cmbSizeDefinition.refresh(0L);
        }
        // The stored size is selected only after the reload, so the selection is made against the
        // refreshed entries.
        cmbSizeDefinition.setSelectedItem(generalinsuranceprice.getSizeDefinition());
        cmbPriceComponent.setSelectedOption(generalinsuranceprice.getPriceComponent());
        // Length and fraction digits are set before the value so the price is shown with the
        // currency's decimals. For example, a currency with 0 decimals shows 12.5 as a whole
        // number.
        txtPrice.setNoOfChars(10);
        txtPrice.setFractionDigits(decimals);

        txtPrice.setValue(generalinsuranceprice.getPrice());
        // Mode 2 locks product and size. Other modes enable them unless the access level is 1, in
        // which case their enabled state is left as it was.
        if (getMode() == 2) {
            srfProduct.setEnabled(false);
            cmbSizeDefinition.setEnabled(false);
        } else if (getAccessLevel() != 1){
            srfProduct.setEnabled(true);
            cmbSizeDefinition.setEnabled(true);
        }
        txtCurrency.setEnabled(false);
    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSContainer#mapScreenToObject(obvatia.bl.PersistentObject)
     */
    @Override
    protected void mapScreenToObject(final  PersistentObject po) {

        GeneralBgProtectionPrice generalinsuranceprice = (GeneralBgProtectionPrice)po;
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        // Links the price to the parent list shown by this form. The start date comes from the
        // inherited dfStartDate field.
        generalinsuranceprice.setGeneralPriceList(gpl);
        generalinsuranceprice.setProduct(srfProduct.getPersistentObject());
        generalinsuranceprice.setSizeDefinition((SizeDefinition)cmbSizeDefinition.getSelectedItem());
        generalinsuranceprice.setPriceComponent(cmbPriceComponent.getSelectedOption());
        generalinsuranceprice.setPrice(txtPrice.getValue());
        generalinsuranceprice.setStartDate(dfStartDate.getSQLDate());
    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSPresentationObject#load(long)
     */
    @Override
    public PersistentObject load(final long id) throws Exception {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
            .genericLoad(id, GeneralBgProtectionPrice.class);
    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSPresentationObject#store()
     */
    @Override
    public void store() throws Exception {
        PersistentObject po = getCurrentObject();
        boolean callProxy = true;

        // When the parent form is a JGenericPriceList opened from a contract and its list has db
        // flag 'I', no server update is made. Only the parent is flagged as changed.
        if (getParentPresObj() != null && getParentPresObj() instanceof JGenericPriceList
            && ((JGenericPriceList)getParentPresObj()).isFromContract()) {
            PersistentObject ppo = getParentObject();
            if (ppo != null) {
                callProxy = (((GeneralPriceList) ppo).getDbFlag() != 'I');
                if (!callProxy) {
                    getParentPresObj().setSomethingChanged(true);
                }
            }
        }

        if (callProxy) {
            ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(po);
        }

    }

    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        boolean callProxy = true;

        // Uses the same rule as store. The server-assigned ID is only written to the price when
        // the create call is actually made.
        if (getParentPresObj() != null && getParentPresObj() instanceof JGenericPriceList
            && ((JGenericPriceList)getParentPresObj()).isFromContract()) {
            PersistentObject ppo = getParentObject();
            if (ppo != null) {
                callProxy = (((GeneralPriceList) ppo).getDbFlag() != 'I');
                if (!callProxy) {
                    getParentPresObj().setSomethingChanged(true);
                }
            }
        }

        if (callProxy) {
            po.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po));
        }

    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSPresentationObject#remove()
     */
    @Override
    public void remove() {
        return;
    }

    /**
     * Creates every field this form uses, including the inherited dfStartDate, so it has to run
     * before any mapping; jbInit calls it first. Texts come from the "GeneralPriceList_Res"
     * bundle.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        lblPriceList = new JLabel();
        lblPriceList.setText(res.getString("lblPriceList_Text"));

        txtPriceList = new JABSRedisplayField();
        txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));

        srfProduct = new JABSProductSearchField(getDialogInfo());
        // The product is required, searched with type 'B', not filtered by business unit, and
        // limited to merchandise type 2.
        srfProduct.setType('B');
        srfProduct.setNotNull(true);
        srfProduct.setDisplayOneColumn(false);
        srfProduct.setFilterForBusinessUnit(false);
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfProduct.setAllowedTypesOfMerchandize(2);
        // Keeps the size definition combo in step with the chosen product; see ProductListener.
        srfProduct.addPropertyChangeListener(new ProductListener());
        lblProduct.setLabelFor(srfProduct);
        srfProduct.getAccessibleContext().setAccessibleName(lblProduct.getText());
        // The active-only filter is applied only when isAdditionalProductFilter returns true,
        // which this class never does.
        if (isAdditionalProductFilter()) {
            srfProduct.setFilterForActive(true);
        }

        lblSizeDefinition = new JLabel();
        lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text"));

        cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbSizeDefinition.setNotNull(true);
        lblSizeDefinition.setLabelFor(cmbSizeDefinition);

        lblPriceComponent = new JLabel();
        lblPriceComponent.setText(res.getString("lblPriceComponent"));

        // The combo is built from PriceComponentRBBtnGroup options. Option 0 is hidden, so it
        // cannot be picked here.
        cmbPriceComponent = (new PriceComponentRBBtnGroup()).createComboBox(getDialogInfo());
        cmbPriceComponent.setOptionVisible(0, false); // first option not visible
        cmbPriceComponent.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbPriceComponent.setNotNull(true);
        lblPriceComponent.setLabelFor(cmbPriceComponent);

        lblPrice = new JLabel();
        lblPrice.setText(res.getString("lblPrice_Text"));

        txtCurrency = new JABSStringTextField();
        txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        // The currency is shown only for information. mapObjectToScreen also disables it.
        txtCurrency.setEditable(false);

        txtPrice = new JABSRealTextField();
        txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtPrice.setNotNull(true);
        lblPrice.setLabelFor(txtPrice);

        lblStartDate = new JLabel();
        lblStartDate.setText(res.getString("lblStartDate_Text"));

        dfStartDate = new JABSDateField();
        dfStartDate.setNotNull(true);
        lblStartDate.setLabelFor(dfStartDate);

    }

    /**
     * Hook for subclasses. Boolean.FALSE unboxes to false, so the active filter stays off here.
     */
    protected boolean isAdditionalProductFilter() {
        return Boolean.FALSE;

    }

    /* (non-Javadoc)
     * @see obvatia.swing.JABSContainer#jbInit()
     */
    @Override
    protected void jbInit() {
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Rows 1 to 6 hold one label and field each. Labels sit in column 1 and fields in column 3
        // spanning three columns, except the currency, which sits in column 2 beside the price.
        gridBagPanel.addComponent(lblPriceList, 1, 1);
        gridBagPanel.addComponent(txtPriceList, 1, 3, 3, 1);

        gridBagPanel.addComponent(lblProduct, 2, 1);
        gridBagPanel.addComponent(srfProduct, 2, 3, 3, 1);

        gridBagPanel.addComponent(lblSizeDefinition, 3, 1);
        gridBagPanel.addComponent(cmbSizeDefinition, 3, 3, 3, 1);

        gridBagPanel.addComponent(lblPriceComponent, 4, 1);
        gridBagPanel.addComponent(cmbPriceComponent, 4, 3, 3, 1);

        gridBagPanel.addComponent(lblPrice, 5, 1);
        gridBagPanel.addComponent(txtCurrency, 5, 2, 1, 1);
        gridBagPanel.addComponent(txtPrice, 5, 3);

        gridBagPanel.addComponent(lblStartDate, 6, 1);
        gridBagPanel.addComponent(dfStartDate, 6, 3);

        // Placing the grid in BorderLayout.WEST keeps it at its preferred width instead of
        // stretching it across the dialog.
        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.WEST);

    }

    /**
     * Reacts only to "selectedItem" changes. With no product it empties the size combo. Otherwise
     * it reloads sizes for the product and, if none is selected afterwards, selects sizeStar.
     */
    private class ProductListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if(!"selectedItem".equals(evt.getPropertyName())){
                return;
            }
            Product prod = srfProduct.getPersistentObject();
            if (prod == null) {
                cmbSizeDefinition.removeAllItems();
                return;
            }
            cmbSizeDefinition.refresh(prod.getID(), prod.isModel());
            if (cmbSizeDefinition.getSelectedItem() == null){
                cmbSizeDefinition.setSelectedItem(sizeStar);
            }

        }
    }
    @Override
    protected boolean validateObject() {
        // The inherited checks run first. A price below zero is then refused: -0.01 shows
        // msgPriceShouldBe, while 0 passes.
        if (!super.validateObject()) {
            return false;
        }
        //price can't be negative
        if (txtPrice.getValue() < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgPriceShouldBe"),
                res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Only modes 1, 4 and 6 ask the server whether an equal price already exists. If the call
        // throws ServerArchipelException, it is logged and the price is treated as not duplicated.
        if (getMode() == 1 || getMode() == 6
            || getMode() == 4) {

            boolean priceAlreadyExists = false;
            GeneralBgProtectionPrice gbpp = (GeneralBgProtectionPrice)getCurrentObject();

            try {
                priceAlreadyExists = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                    .priceAlreadyExists(gbpp);
            } catch (ServerArchipelException e) {
                logger.error("", e);
            }

            if (priceAlreadyExists) {
                JOptionPane.showMessageDialog(this, res.getString("msgDuplicatedPrice"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;

    }
}
