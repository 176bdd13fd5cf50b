package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.bl.plant.Plant;

import java.util.List;

/**
 * PlantProductSettings contains information that is valid only for a specific plant (database).<br>
 * Allows defining the packing sequence of the product for the specific plant/database.
 */
public class PlantProductSettings  extends PersistentObjectDesc implements IPOChild, IFlexFieldsAwarePO
{

    /**
     * Path to field ProductGroup (via Product) for use by filters.
     */
    public static final String PRODUCT_GROUP = "product.productGroup";

    /**
     * Path to field Product.
     */
    public static final String PRODUCT = "product";

    /**
     * Key for the active flag of the product.
     */
    public static final String PRODUCT_ACTIVE = "product_active";

    /**
     * Key for the active flag of the plant product settings.
     */
    public static final String PLANT_SETTINGS_ACTIVE = "productsettings_active";

    /**
     * Key for the product code column.
     */
    public static final String PRODUCT_CODE = "productcode";

    public static final String PRODUCT_DESC = "productdesc";
    
    /**
     * Key for the fill percentage column, written in upper case unlike the lower case keys above.
     */
    public static final String FILL_PERCENTAGE = "FILLPERCENTAGE";
    
    public static final String SYSTEMUSER = "SYSTEMUSER";
    
    public static final String TIMESTAMP = "TIMESTAMP";
    
    /**
     * Path to field plant from PlantProductSettings.
     */
    public static final String PLANT = "plant";

    public static final String PRODUCT_TYPE_OF_MERCHENDISE = "typeofmerchandise";
    
    public static final String SPECIFIC_STOCKROOM = "ppsSpecificStockroom";
    
    public static final String FIXED_STOCKROOM = "ppsFixedStockroom";
      
      /**
     * copy only not existing info
     */
    public static final int COPY_TYPE_ONLY_NOT_EXISTING_INFO = 1;
    
    /**
     * copy all info
     */
    public static final int COPY_TYPE_ALL_INFO = 2;
    
    /** plant (database) for which these product settings are valid */
    private Plant          plant;

    /** product for which these product settings are valid */
    private Product        product;

    /**
     * packing sequence for the specific product for the specific plant (database); 
     * the number specifies the sequence of the product within the package 
     */
    private Integer        packingSequence;

    /**
     * maximum cart quantity; number of items of the same product/size that can be put on a cart 
     */
    private Integer        maxCartQty;

    /**
     * fill quantity percentage
     */
    private Integer        fillPercentage;
    
    /**
     * Flag for database insert, delete or update; a blank character until it is set.
     */
    private char           dbFlag;
    
    /** 
     * put-up type of the product
     */
    private int            putUpType;

    /**
     * default fulfillment group of the product
     */
    private Integer        fulfillmentGroup;

    /**
     * treatment check scheme of the product
     */
    private TreatmentCheckScheme treatmentCheckScheme;
    
    /**
     * specifies if the product is active on the current plant or not
     */
    private boolean active;
    
    /** 
     * true if any of the fields related to put-up info is changed
     */
    private boolean changedForUpdate;
    
    /** washing process linked to the product */
    private WashingProcess washProcess;

    
    /**
     * StockRoom to which the products must be routed to
     */
    private StockRoom defaultStockroom;
    
    private boolean fixedStockroom;
    
    private boolean allowRouteAssistantAdd;
    
    /**
     * A primitive int, so its default is 0 rather than null.
     */
    private int minApprovalQty;
    
    private Integer packingGroup;

    private Integer packingProductType;
    
    private boolean cleanRoomBatchPairScan;
    
    /** Defines the placement of code tapes */
    private CodeTapePlacement codeTapePlacement;
    
    private Integer suppressOnPackingReports;
    
    private PackingFamily packingFamily;

    
    /** theoretical weight */
    private Double theoreticalWeight;
    /**
     * Flex fields for dialogs; this class only stores the list it is given and returns that same
     * reference.
     */
    private List<DialogFlexFields> allDialogFlexFields;


    /**
     * Default constructor for this class
     */
    public PlantProductSettings()
        {
        // An ID of -1 is passed for an object that has no stored ID yet.
        this(-1L);
        }


    /**
     * Constructor for this class.
     * 
     * @param id passed
     */
    public PlantProductSettings(long id)
        {
        super(id);
        // Runs after the superclass constructor so the fields of this class start from the
        // defaults below rather than from Java's own zero values.
        fillDefaultValues();
        }


    public Plant getPlant()
        {
        return (this.plant);
        }


    public void setPlant(Plant plant)
        {
        this.plant = plant;
        }


    public Product getProduct()
        {
        return (this.product);
        }


    public void setProduct(Product product)
        {
        this.product = product;
        }


    public Integer getPackingSequence()
        {
        return (this.packingSequence);
        }


    public void setPackingSequence(Integer packingSequence)
        {
        this.packingSequence = packingSequence;
        }


    public Integer getMaxCartQty()
        {
        return (this.maxCartQty);
        }


    public void setMaxCartQty(Integer maxCartQuantity)
        {
        this.maxCartQty = maxCartQuantity;
        }


    /**
     * Setzt ein Flag für Datenbank-Insert / -Delete / -Update.
     */
    @Override
    public void setDbFlag(char newDbFlag)
        {
        this.dbFlag = newDbFlag;
        }


    /**
     * Leitet das Flag für Datenbank-Insert / -Delete / -Update ab.
     */
    @Override
    public char getDbFlag()
        {
        return (this.dbFlag);
        }


    /**
     * Belegt alle Attribut-Werte mit Defaults.
     */
    @Override
    public void fillDefaultValues()
        {
        // The superclass defaults are filled first; the assignments below then set this class's
        // own fields.
        super.fillDefaultValues();

        this.plant = null;
        this.product = null;
        this.packingSequence = null;
        this.maxCartQty = null;
        // A blank character is the starting db flag; the other values are set later through
        // setDbFlag.
        this.dbFlag = ' ';
        this.fulfillmentGroup = null;
        // Goes through the setter rather than the field, so an override of setFillPercentage also
        // runs during construction.
        setFillPercentage(null);
        // The put-up type is a primitive, so 0 is its "unset" value; there is no null here.
        this.putUpType = 0;
        this.treatmentCheckScheme = null;
        // A fresh or reset object starts out with no pending put-up change.
        this.changedForUpdate = false;
        
        this.allowRouteAssistantAdd = false;
        this.minApprovalQty = 0;
        this.packingGroup = null;
        
        this.cleanRoomBatchPairScan = false;
        this.codeTapePlacement = null;
        
        // The value is 0, not null, so by default the product is not suppressed on packing reports
        // unless a caller sets it.
        this.suppressOnPackingReports = 0;
        this.packingFamily = null;
        
        // The active flag, the stockroom fields, the wash process, the packing product type and
        // the flex fields are not reset here; they keep whatever value they already held.
        this.theoreticalWeight = null ;
        }


    @Override
    public String toString()
        {
        // Plant and product appear only by ID, so printing does not walk into those objects; the
        // null checks let an incomplete setting be printed.
        String result =
                "PlantProductSettings: " +
                "plant=" +
                (this.plant != null ? "" + this.plant.getID() : "null") +
                "," +
                "product=" +
                (this.product == null ? "null" : "" + this.product.getID()) +
                "," +
                "packingSequence=" +
                (this.packingSequence != null ? "" + this.packingSequence.intValue() : "null") +
                "," +
                "maxCartQty=" +
                
                (this.maxCartQty != null ? "" + this.maxCartQty.intValue() : "null") +
                "," +
                "minApprovalQty=" +
                this.minApprovalQty +
                "," +
                "dbFlag = " +
                this.dbFlag;
        return (result);
        }


    /**
     * Stores the default fulfillment group for this product on this plant; null means none is set.
     */
    public void setFulfillmentGroup(Integer aProductGroupByDefault)
        {
        this.fulfillmentGroup = aProductGroupByDefault;
        }


    public Integer getFulfillmentGroup()
        {
        return this.fulfillmentGroup;
        }


    public Integer getFillPercentage()
        {
        return fillPercentage;
        }


    public void setFillPercentage(Integer fillPercentage)
        {
        this.fillPercentage = fillPercentage;
        }


    public void setPutUpType(int putUpType)
        {
        this.putUpType = putUpType;
        }


    public int getPutUpType()
        {
        return putUpType;
        }


    public void setTreatmentCheckScheme(TreatmentCheckScheme treatmentCheckScheme)
        {
        this.treatmentCheckScheme = treatmentCheckScheme;
        }


    public TreatmentCheckScheme getTreatmentCheckScheme()
        {
        return treatmentCheckScheme;
        }


    public void setActive(boolean active)
        {
        this.active = active;
        }


    public boolean isActive()
        {
        return active;
        }


    public void setChangedForUpdate(boolean changedForUpdate)
        {
        this.changedForUpdate = changedForUpdate;
        }


    public boolean isChangedForUpdate()
        {
        return changedForUpdate;
        }


    public void setWashProcess(WashingProcess washProcess)
        {
        this.washProcess = washProcess;
        }


    public WashingProcess getWashProcess()
        {
        return washProcess;
        }


    /**
     * True if both settings refer to the same product and the same plant.
     * 
     * @param obj an object
     */
    @Override
    public boolean equals(Object obj)
        {
        boolean result;

        if (obj == null)
            {
            result = false;
            }
        else if (this.getClass() != obj.getClass())
            {
            result = false;
            }
        else
            {
            PlantProductSettings po = (PlantProductSettings) obj;

            // settings without product or plant are never equal
            if ((po.getProduct() == null) ||
                (po.getPlant() == null) ||
                (getProduct() == null) ||
                (getPlant() == null))
                {
                result = false;
                }
            else
                {
                // Identity is the pair of product ID and plant ID only; every other field,
                // including the own ID and the db flag, is ignored, so two settings loaded
                // separately for the same product and plant compare equal.
                result = (((po.getProduct().getID() == this.getProduct().getID()) && (po.getPlant().getID() == this.getPlant().getID()))
                 ? true
                 : false);
                }
            }
        return (result);
        }


    /**
     * The hash is built from the product ID and the plant ID, matching equals; settings without
     * product or plant use the hash of the superclass.
     */
    @Override
    public int hashCode()
        {
        if ((getProduct() == null) || (getPlant() == null))
            {
            return (super.hashCode());
            }
        long productId = getProduct().getID();
        long plantId = getPlant().getID();
        return (31 * (int) (productId ^ (productId >>> 32)) + (int) (plantId ^ (plantId >>> 32)));
        }


    public void setDefaultStockroom(StockRoom defaultStockroom)
        {
        this.defaultStockroom = defaultStockroom;
        }


    public StockRoom getDefaultStockroom()
        {
        return defaultStockroom;
        }


    public void setFixedStockroom(boolean fixedStockroom)
        {
        this.fixedStockroom = fixedStockroom;
        }


    public boolean isFixedStockroom()
        {
        return fixedStockroom;
        }


    public void setAllowRouteAssistantAdd(boolean allowRouteAssistantAdd)
        {
        this.allowRouteAssistantAdd = allowRouteAssistantAdd;
        }


    public boolean isAllowRouteAssistantAdd()
        {
        return allowRouteAssistantAdd;
        }


    public void setMinApprovalQty(int minApprovalQty)
        {
        this.minApprovalQty = minApprovalQty;
        }


    public int getMinApprovalQty()
        {
        return minApprovalQty;
        }


    public Integer getPackingGroup()
        {
        return packingGroup;
        }


    public void setPackingGroup(Integer packingGroup)
        {
        this.packingGroup = packingGroup;
        }


    public Integer getPackingProductType()
        {
        return packingProductType;
        }


    public void setPackingProductType(Integer packingProductType)
        {
        this.packingProductType = packingProductType;
        }


    public boolean isCleanRoomBatchPairScan()
        {
        return cleanRoomBatchPairScan;
        }


    public void setCleanRoomBatchPairScan(boolean cleanRoomBatchPairScan)
        {
        this.cleanRoomBatchPairScan = cleanRoomBatchPairScan;
        }


    public CodeTapePlacement getCodeTapePlacement()
        {
        return codeTapePlacement;
        }


    public void setCodeTapePlacement(CodeTapePlacement codeTapePlacement)
        {
        this.codeTapePlacement = codeTapePlacement;
        }


    public Integer getSuppressOnPackingReports()
        {
        return suppressOnPackingReports;
        }


    public void setSuppressOnPackingReports(Integer suppressOnPackingReports)
        {
        this.suppressOnPackingReports = suppressOnPackingReports;
        }


    /**
     * @return A PackingFamily
     */
    public PackingFamily getPackingFamily()
    {
        return packingFamily ;
    }

    
    /**
     *  @param aPackingFamily PackingFamily parameter
     */
    public void setPackingFamily(PackingFamily aPackingFamily)
    {
        packingFamily = aPackingFamily ;
    }


    @Override
    public List<DialogFlexFields> getAllDialogFlexFields()
    {
        return allDialogFlexFields;
    }


    @Override
    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields)
    {
        this.allDialogFlexFields = allDialogFlexFields;
    }

    public Double getTheoreticalWeight() {
        return theoreticalWeight;
    }

    public void setTheoreticalWeight(Double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }

}
