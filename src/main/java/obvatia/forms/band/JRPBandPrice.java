/*
 * Edits a single band price line of a general price list: its band, product, size, finishing
 * method, price, price type and start date. The parent price list comes from getParentObject and
 * scopes every lookup. It decides which bands and products are offered, and it is passed to the
 * server queries that refill the size, finishing method and price type combos. Item listeners form
 * a cascade in which each choice refreshes the options of the next combo. mapObjectToScreen fills
 * the controls from a record, mapScreenToObject copies them back and stamps the current user and
 * time, and validateObject asks the revenue price band manager about duplicates and active bands
 * before accepting.
 */
package obvatia.forms.band;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.bl.price.band.RPBandPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JRPBandPrice extends JABSPresentationObject {

    private static final Logger logger = LogManager.getLogger();
    private transient ABSResourceBundle res;
    private JLabel lblPriceList;
    private JABSRedisplayField txtPriceList;
    private JLabel lblBand;
    private BandComboBox cmbBand;
    private JLabel lblProduct;
    private ProductComboBox cmbProduct;
    private JLabel lblSizeDefinition;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private JLabel lblFinishingMethod;
    private FinishingMethodComboBox cmbFinishingMethod;    
    private JLabel lblPrice;
    private JABSRealTextField txtPrice;
    private JLabel lblPriceType;
    private PriceTypeComboBox cmbPriceType;
    private JLabel lblStartDate;
    private JABSDateField dfStartDate;

    public JRPBandPrice(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // A fresh RPBandPrice is the current object until a record is loaded, so the form starts
        // with an object to map into.
        setCurrentObject(new RPBandPrice());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        RPBandPrice bandPrice = (RPBandPrice) po;
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        // Two fraction digits are used when there is no parent list or the list has no currency;
        // otherwise the currency decides, so a currency with 0 decimals sets 0 fraction digits on
        // the price field before the price is put in it.
        int decimals = 2;
        if (gpl != null && gpl.getCurrency() != null) {
            decimals = gpl.getCurrency().getDecimals();
            // The price list code and description are set only when the list has a currency;
            // without one the field keeps whatever text it had.
            txtPriceList.setText(gpl.getCode(), gpl.getDescription());
        }
        // Band and product options are reloaded for this list before the stored values are
        // selected, so the selections are looked up among the refreshed entries.
        if (gpl != null) {
            cmbBand.refresh(gpl.getID());
            cmbProduct.refreshForBandWashPrice(gpl.getID());
        }
        // Selections are set in the order of the listener cascade in initialize: product, then
        // size, then finishing method, with price type after them.
        cmbBand.setSelectedItem(bandPrice.getGeneralPriceListRPBand());
        cmbProduct.setSelectedItem(bandPrice.getProduct());
        cmbSizeDefinition.setSelectedItem(bandPrice.getSizeDefinition());
        cmbFinishingMethod.setSelectedItem(bandPrice.getFinishingMethod());
        txtPrice.setNoOfChars(10);
        txtPrice.setFractionDigits(decimals);
        txtPrice.setValue(bandPrice.getPrice());
        cmbPriceType.setSelectedItem(bandPrice.getPriceType());
        dfStartDate.setDate(bandPrice.getStartDate());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // The casts expect combo items of the listed types, with the price type held as an Integer
        // code like those PriceTypeComboBoxModel labels.
        RPBandPrice bandPrice = (RPBandPrice) po;
        bandPrice.setGeneralPriceListRPBand((GeneralPriceListRPBand) cmbBand.getSelectedItem());
        bandPrice.setProduct((Product) cmbProduct.getSelectedItem());
        bandPrice.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
        bandPrice.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
        bandPrice.setPrice(txtPrice.getValue());
        bandPrice.setPriceType((Integer) cmbPriceType.getSelectedItem());
        bandPrice.setStartDate(dfStartDate.getSQLDate());
        // Creator and creation time are overwritten with the current system user and the local
        // clock each time this method runs, for existing records as well as new ones.
        bandPrice.setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        bandPrice.setCreationTimestamp(Timestamp.valueOf(LocalDateTime.now()));
    }

    @Override
    public PersistentObject load(long id) throws Exception {
        // Loads by id through the manager's generic loader, typed to RPBandPrice.
        return ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).genericLoad(id, RPBandPrice.class);
    }

    /**
     * Every input is marked not null and linked to its label through setLabelFor, and only the
     * product, size and finishing method combos get item listeners.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        this.lblPriceList = new JLabel(res.getString("lblPriceList_Text"));
        this.txtPriceList = new JABSRedisplayField();
        this.txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.lblBand = new JLabel(res.getString("Band"));
        this.cmbBand = BandComboBox.createComboBox(getDialogInfo());
        this.cmbBand.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.cmbBand.setNotNull(true);
        this.lblBand.setLabelFor(cmbBand);
        this.lblProduct = new JLabel(res.getString("lblProduct_Text"));
        this.cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
        this.cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Choosing a product refills the size combo, a size refills the finishing methods and a
        // finishing method refills the price types, so the options narrow step by step to
        // combinations the server returns for this price list.
        this.cmbProduct.addItemListener(ev -> {
            actionProductSelected();
        });
        this.cmbProduct.setNotNull(true);
        this.lblProduct.setLabelFor(cmbProduct);
        this.lblSizeDefinition = new JLabel(res.getString("lblSizeDefinition_Text"));
        this.cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        this.cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.cmbSizeDefinition.addItemListener(ev -> {
            actionSizeSelected();
        });
        this.cmbSizeDefinition.setNotNull(true);
        this.lblSizeDefinition.setLabelFor(cmbSizeDefinition);
        this.lblFinishingMethod = new JLabel(res.getString("lblFinishingMethod_Text"));
        this.cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
        this.cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.cmbFinishingMethod.addItemListener(ev -> {
            actionFinishingMethodSelected();
        });
        this.cmbFinishingMethod.setNotNull(true);
        this.lblFinishingMethod.setLabelFor(cmbFinishingMethod);
        this.lblPrice = new JLabel(res.getString("lblPrice_Text"));
        this.txtPrice = new JABSRealTextField();
        this.txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        this.txtPrice.setNotNull(true);
        this.lblPrice.setLabelFor(txtPrice);
        this.lblPriceType = new JLabel(res.getString("lblPriceType_Text"));
        this.cmbPriceType = PriceTypeComboBox.createComboBox(getDialogInfo());
        this.cmbPriceType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.cmbPriceType.setNotNull(true);
        this.lblPriceType.setLabelFor(cmbPriceType);
        this.lblStartDate = new JLabel(res.getString("lblStartDate_Text"));
        this.dfStartDate = new JABSDateField();
        this.dfStartDate.setNotNull(true);
        this.lblStartDate.setLabelFor(dfStartDate);
    }

    /**
     * Does nothing without a parent list or a selected product, so the size options stay as they
     * were.
     */
    private void actionProductSelected() {
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();        
        Product product = (Product) cmbProduct.getSelectedItem();
        if (gpl != null && product != null) {
            cmbSizeDefinition.refreshForBandWashPrice(gpl.getID(), product.getID());
        }
    }

    /**
     * Needs the parent list, product and size all set; if any of them is null, the finishing
     * method options are left unchanged.
     */
    private void actionSizeSelected() {
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();        
        Product product = (Product) cmbProduct.getSelectedItem();
        SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
        if (gpl != null && product != null && size != null) {
            cmbFinishingMethod.refreshForBandWashPrice(gpl.getID(), product.getID(), size.getID());
        }
    }
    
    /**
     * Last step of the cascade: only when list, product, size and finishing method are all chosen
     * is the price type combo filled for that combination.
     */
    private void actionFinishingMethodSelected() {
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();        
        Product product = (Product) cmbProduct.getSelectedItem();
        SizeDefinition size = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
        FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
        if (gpl != null && product != null && size != null && finishingMethod != null) {
            cmbPriceType.refresh(gpl.getID(), product.getID(), size.getID(), finishingMethod.getID());
        }
    }    

    @Override
    protected void jbInit() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Each label sits in column 1 and its control in column 3 of the same row, and index
        // advances after the control, so the rows run from 1 for the price list to 8 for the start
        // date.
        int index = 1;
        gridBagPanel.addComponent(lblPriceList, index, 1);
        gridBagPanel.addComponent(txtPriceList, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblBand, index, 1);
        gridBagPanel.addComponent(cmbBand, index++, 3, 3, 1);        
        gridBagPanel.addComponent(lblProduct, index, 1);
        gridBagPanel.addComponent(cmbProduct, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblSizeDefinition, index, 1);
        gridBagPanel.addComponent(cmbSizeDefinition, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblFinishingMethod, index, 1);
        gridBagPanel.addComponent(cmbFinishingMethod, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblPrice, index, 1);
        gridBagPanel.addComponent(txtPrice, index++, 3);
        gridBagPanel.addComponent(lblPriceType, index, 1);
        gridBagPanel.addComponent(cmbPriceType, index++, 3, 3, 1);
        gridBagPanel.addComponent(lblStartDate, index, 1);
        // The start date is the final row, so index is not advanced, and it passes 2 where the
        // combos pass 3.
        gridBagPanel.addComponent(dfStartDate, index, 3, 2, 1);
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.WEST);
    }

    @Override
    protected boolean validateObject() {
        // Base validation runs first, so its failures are reported before the price, duplicate and
        // active band checks.
        if (!super.validateObject()) {
            return false;
        }
        // Zero is accepted; only a negative price fails, with an error dialog.
        if (txtPrice.getValue() < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgPriceShouldBe"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // duplicate check only in the modes 1, 6 and 4
        if (getMode() == 1 || getMode() == 6 || getMode() == 4) {
            try {
                // A duplicate reported by the manager fails validation with an error message.
                if (ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).priceAlreadyExists((RPBandPrice) getCurrentObject())) {
                    JOptionPane.showMessageDialog(this, res.getString("msgDuplicatedBandPrice"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } catch (ServerArchipelException e) {
                // A server error during the duplicate check is only logged, and validation carries
                // on as if no duplicate were found.
                logger.error("", e);
            }
        }
        // When comparing the start date with today yields zero or less, the manager is asked
        // whether the chosen band already has an active price.
        if (ABSDateUtils.compareSQLDates(dfStartDate.getDate(), Date.valueOf(LocalDate.now())) <= 0) {
            try {
                if (ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).isActiveBandPrice(((RPBandPrice) getCurrentObject()).getGeneralPriceListRPBand())) {
                    // This case only shows a warning; validation still succeeds.
                    JOptionPane.showMessageDialog(this, res.getString("msgActiveBandPrice"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                }
            } catch (ServerArchipelException e) {
                logger.error("", e);
            }
        }
        // Reached once the earlier checks pass; the active band warning never stops it.
        return true;
    }
}
