package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralReplacementPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.PriceTypeBySSChargeSpecialSize;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Timestamp;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class provides the UI for managing general
 * replacement prices.
 */
public class JGeneralReplacementPrice extends JGeneralPSPrice
{
    private static final Logger logger = LogManager.getLogger();

    private JABSRedisplayField txtSizeBillingGroup;
    private JLabel lblSizeBillingGroup;
    private SizeBillingGroup selectedSizeBillingGroup;

    protected boolean useChargeSpecialSize;
    protected int ssSizeSpecialChargeOptions;


    /**
     * Creates an instance of JGeneralReplacementPrice
     * @param dialogInfo The dialogInfo-object.
     */
    public JGeneralReplacementPrice (DTODialogInfo dialogInfo)
    {
        super (dialogInfo);
        setCurrentObject (new GeneralReplacementPrice());
        // set allowed product types
        srfProduct.setAllowedTypesOfMerchandize(2, 1);
        // if more restricted filter is needed -> override isAdditionalProductFilter()
        if (isAdditionalProductFilter())
        {
            srfProduct.setFilterForActive(true); // only the currently active products should be selectable
        }
    }

    /**
     * In subclasses it might be necessary to restrict the
     * ProductFilter to be able to select only specific products.
     * @return true, if an additional filter is required
     */
    protected boolean isAdditionalProductFilter ()
    {
        // Subclasses return true to limit product selection to currently active products.
        return Boolean.FALSE;
    }


    /**
     * Loads the GeneralReplacementPrice which
     * is represented by the given ID.
     * @param id The ID of the price which should be loaded.
     */
    @Override
    public PersistentObject load (long id) throws Exception
    {
        return ProxyAppServer.getInstance().getContractMgr (getDialogInfo()).genericLoad(id, GeneralReplacementPrice.class);
    }


    /**
     * Updates a GeneralReplacementPrice.
     * @throws Exception Some error
     */
    @Override
    public void store() throws Exception
    {
        PersistentObject prmsPRC = getCurrentObject();

        // flag indicates, whether the proxy needs to be called to create a new object
        // or if it's an uncommitted object from the same contract
        boolean callProxy=true;

        if(    (getParentPresObj() != null)
                && (getParentPresObj() instanceof JGenericPriceList)
                && (((JGenericPriceList)getParentPresObj()).isFromContract()))
        {
            PersistentObject ppo = getParentObject();

            if (ppo != null)
            {
                // A parent price list whose DB flag is 'I' is still uncommitted with its contract,
                // so this price is saved along with it and no server call is made here.
                callProxy = ((GeneralPriceList)ppo).getDbFlag() != 'I';
            }
            if (!callProxy)
            {
                // If it was called not from PriceList but from Contract so
                // this flag must be switched on
                getParentPresObj().setSomethingChanged(true);
            }
        }

        if (callProxy)
        {
            ProxyAppServer.getInstance().getContractMgr (getDialogInfo()).genericUpdate (prmsPRC);
        }
    }


    /**
     * Stores a new GeneralReplacementPrice object
     * in the underlying persistence layer.
     * @throws Exception Some error
     */
    @Override
    public void create() throws Exception
    {
        PersistentObject prmsPRC = getCurrentObject();

        // flag indicates, whether the proxy needs to be called to create a new object
        // or if it's an uncommitted object from the same contract
        boolean callProxy=true;

        if(    (getParentPresObj() != null)
                && (getParentPresObj() instanceof JGenericPriceList)
                && (((JGenericPriceList)getParentPresObj()).isFromContract()))
        {
            PersistentObject ppo = getParentObject();

            if (ppo != null)
            {
                // Same rule as in store(): under an uncommitted ('I') parent list nothing is
                // created on the server, so no ID is assigned and no creation user or timestamp is
                // set.
                callProxy = ((GeneralPriceList)ppo).getDbFlag() != 'I';
            }
            if (!callProxy)
            {
                // If it was called not from PriceList but from Contract so
                // this flag must be switched on
                getParentPresObj().setSomethingChanged(true);
            }
        }

        if (callProxy)
        {
            // The ID must be set before the special-size prices are created below, since those are
            // derived from this already stored price.
            prmsPRC.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate (prmsPRC));
            if (    useChargeSpecialSize
                    && PriceTypeBySSChargeSpecialSize.isForReplacementPrice (ssSizeSpecialChargeOptions))
            {
                GeneralReplacementPrice price = (GeneralReplacementPrice)prmsPRC;
                // "*" is the standard size code
                if ("*".equals(price.getSizeDefinition().getCode()))
                {
                    ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createSpecialGeneralReplacementPrices (price);
                }
            }
            // set creation data
            ((GenericPrice)prmsPRC).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
            ((GenericPrice)prmsPRC).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
        }
    }


    /**
     * This method is used for mapping the data of
     * the PersistentObject to the screen.
     * @param po The PersistentObject which provides the data to the editor.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        super.mapObjectToScreen (po);
        if (useChargeSpecialSize)
        {
            SizeBillingGroup sizeGroup = ((GeneralReplacementPrice)po).getSizeBillingGroup();
            // A price without a billing group clears the field so no value from a previously shown
            // price remains.
            if (sizeGroup != null)
            {
                txtSizeBillingGroup.setText (sizeGroup.getCode(), sizeGroup.getDescription());
            }
            else
            {
                txtSizeBillingGroup.clearField();
            }
            selectedSizeBillingGroup = sizeGroup;
        }
    }


    @Override
    protected void setSystemSettingsAndModules() {
        super.setSystemSettingsAndModules();
        // Read once here; the UI fields and the store logic depend on these values, so this must
        // run before initialize() builds the components.
        useChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
        ssSizeSpecialChargeOptions = ProxyAppServer.getInstance().getIntegerSettingValue("SIZESPECIALCHARGEOPTIONS");
    }


    /**
     * This method is used for mapping the data of
     * the screen to the PersistentObject.
     * @param po The PersistentObject which holds the data of the editor.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        super.mapScreenToObject (po);
        // The billing group is only written back with the special-size module; otherwise the
        // object's stored group is left untouched.
        if (    po instanceof GeneralReplacementPrice
                && useChargeSpecialSize)
        {
            ((GeneralReplacementPrice)po).setSizeBillingGroup (selectedSizeBillingGroup);
        }
    }


    @Override
    protected void initialize()
    {
        // The setup of the listeners is taken care of by the superclass.
        // Simply set your own actionlistener as needed.
        super.initialize ();
        // Registered after super.initialize() so the combo box already exists; changing the size
        // picks a default billing group.
        cmbSizeDefinition.addActionListener (al -> setDefaultSizeBillingGroup());
        // setup gui elements
        if (useChargeSpecialSize)
        {
            lblSizeBillingGroup = new JLabel(res.getString("lblSizeBillingGroup"));
            lblSizeBillingGroup.setName("lblSizeBillingGroup");
            txtSizeBillingGroup = new JABSRedisplayField();
            txtSizeBillingGroup.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
            txtSizeBillingGroup.setName("txtSizeGroup");
            lblSizeBillingGroup.setLabelFor(txtSizeBillingGroup);
        }
    }


    /**
     * This method initializes the layout of the UI and places
     * all GUI elements in the panel.
     */
    @Override
    protected void jbInit()
    {
        // do all the initialization needed for the objects
        // displayed on the editor
        initialize();

        // create a new panel
        // now add all necessary elements to the panel
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel (getDialogInfo());

        int index=1;
        // product and size info
        index = jbInitProductSizeInfo (gridBagPanel, index);
        if (useChargeSpecialSize)
        {
            // add size billing group
            gridBagPanel.addComponent(lblSizeBillingGroup, index, 1);
            // index is incremented only here, so the additional info moves down one row only when
            // the billing-group row is shown.
            gridBagPanel.addComponent(txtSizeBillingGroup, index++, 3, 5, 1);
        }
        // additional info
        jbInitAdditionlInfo (gridBagPanel, index);

        this.setLayout (new BorderLayout ());
        this.add(gridBagPanel, BorderLayout.WEST);
    }


    /**
     * Validates the input of the GUI. The method calls
     * the superclass to do the validation of dates and
     * editor-specific fields.
     * @return true, if everything was inserted correctly.
     */
    @Override
    protected boolean validateObject()
    {
        if (!super.validateObject())
        {
            return false;
        }

        // The duplicate check runs only in modes 1, 6 and 4; other modes skip it.
        if (    (getMode() == 1)
                ||  (getMode() == 6)
                ||  (getMode() == 4))
        {
            boolean priceAlreadyExists = false;

            GeneralReplacementPrice grp = (GeneralReplacementPrice)getCurrentObject();
            // A server error during the duplicate check is only logged and priceAlreadyExists
            // stays false, so validation then passes.
            try
            {
                priceAlreadyExists = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                        .priceAlreadyExists(grp);
            }
            catch(ServerArchipelException sae)
            {
                logger.error("", sae);
            }

            if (priceAlreadyExists)
            {
                JOptionPane.showMessageDialog(this,
                        res.getString("msgDuplicatedPrice"),
                        res.getString("msgError"),
                        JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }

        return true;
    }

    private void setDefaultSizeBillingGroup()
    {
        // With no selected size the field is cleared, but selectedSizeBillingGroup keeps its
        // previous value and is still written to the object.
        SizeDefinition sizeDef = (SizeDefinition)cmbSizeDefinition.getSelectedItem();
        if (!useChargeSpecialSize)
        {
            return;
        }
        if (sizeDef == null)
        {
            txtSizeBillingGroup.clearField();
        }
        else if (getMode() == 1)
        {
            // "*" is the standard size code
            if ("*".equals(sizeDef.getCode()))
            {
                selectedSizeBillingGroup = getStandardSizeBillingGroup();
            }
            else
            {
                // Assumes a product has already been selected; the product ID and size ID together
                // determine the default group.
                selectedSizeBillingGroup = getDefaultSizeBillingGroup (srfProduct.getPersistentObject().getID(), sizeDef.getID());
            }
            // When no group is found the field keeps its old text although
            // selectedSizeBillingGroup is now null.
            if (selectedSizeBillingGroup != null)
            {
                txtSizeBillingGroup.setText(selectedSizeBillingGroup.getCode(), selectedSizeBillingGroup.getDescription());
            }
        }
    }


    /**
     * Returns null if the server call fails; the error is passed to ExceptionHandler rather than
     * thrown.
     */
    private SizeBillingGroup getStandardSizeBillingGroup()
    {
        SizeBillingGroup standardSizeBillingGroup = null;
        // find the standard size billing group
        try
        {
            standardSizeBillingGroup = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getStandardSizeBillingGroup();
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
            standardSizeBillingGroup = null;
        }
        return standardSizeBillingGroup;
    }

    /**
     * Returns null if the product/size pair has no default group or the server call fails.
     */
    private SizeBillingGroup getDefaultSizeBillingGroup (long productID, long sizeDefinitionID)
    {
        SizeBillingGroup defaultSizeBillingGroup = null;
        // find defaultSizeBillingGroup for this product and the selected size
        try
        {
            defaultSizeBillingGroup = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getDefaultSizeBillingGroupForProductSize(productID, sizeDefinitionID);
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
            defaultSizeBillingGroup = null;
        }
        return defaultSizeBillingGroup;
    }

}
