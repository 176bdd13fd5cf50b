package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.billing.ISpecialCharge;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.billing.bm6.ProductGroupBM6;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.PlantDepartment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used as 3rd dimension in Product.A Product is produced in facilities
 * belonging to a Plant Department. But a product can also have multiple
 * programs that belong to different Plant Department.In order to obtain this
 * recursive behavior, a class is needed in order to aggregate the same
 * Products.
 */
public class ProductGroup extends PersistentObjectDesc implements IPOCodeMLDescription, ISpecialCharge,
        IFlexFieldsAwarePO {
    // //////////////////////////////////////////////////
    // ATTRIBUTES NAMES

    /** the code attribute name. */
    public static final String CODE = "code";

    /** the active attribute name */
    public static final String ACTIVE = "active";

    public static final String RENTTURNOVERGROUP = "rentturnovergroup";

    public static final String WASHTURNOVERGROUP = "washturnovergroup";

    public static final String REPLACEMENTTURNOVERGROUP = "replacementturnovergroup";

    public static final String SALESTURNOVERGROUP = "salesturnovergroup";

    public static final String LOSSTURNOVERGROUP = "lossturnovergroup";

    public static final String ADVANCETURNOVERGROUP = "advanceturnovergroup";

    /**
     * The stored value has a doubled "s" ("correctionss"); it must be kept exactly as is wherever
     * this attribute name is matched.
     */
    public static final String CORRECTIONSTURNOVERGROUP = "correctionssturnovergroup";
    
    public static final String LOANTURNOVERGROUP = "loanturnovergroup";    
    
    /** the exclude shortages plant department correction attribute name. */
    public static final String EXCLUDECORRSHORTAGES = "excludecorrshortages";

    /** the exclude over deliveries plant department correction attribute name. */
    public static final String EXCLUDECORROVERDELIVERIES = "excludecorroverdeliveries";

    public static final String WASHCOGTURNOVERGROUP = "washcogturnovergroup";

    public static final String RENTNOTRETTURNOVERGROUP = "rentnotretturnovergroup";

    public static final String PRODUCTGROUP_ID = "productgroup_id";

    /** bundle sort attribute name */
    public static final String ALLOWBUNDLESORT = "allowbundlesort";
    
    public static final String FULLLOAD = "fullload";
    
    /**
     * This is the only attribute name written in upper case, so any case-sensitive lookup must use
     * exactly this form.
     */
    public static final String USEPACKINGFAMILY = "USEPACKINGFAMILY";  
    
    /**
     * Possible values for CalculationType: <br>
     * <li>CALCULATIONTYPE_NONE:Optional
     * <li>CALCULATIONTYPE_CONSUMABLES:Consumables calculation
     * <li>CALCULATIONTYPE_MATS:Mats calculation
     */

    /** CalculationType value:Optional */
    public static final int CALCULATIONTYPE_NONE = 0;

    /** CalculationType value: Calculation by Consumables */
    public static final int CALCULATIONTYPE_CONSUMABLES = 1;

    /** CalculationType value: Calculation by Mats. */
    public static final int CALCULATIONTYPE_MATS = 2;
    
    /**
     * Values for fullLoad; fillDefaultValues uses FULLLOAD_NOT_ALLOWED.
     */
    public static final int FULLLOAD_NOT_ALLOWED = 0;
    
    public static final int FULLLOAD_ALLOWED = 1;
    
    /**
     * Values for priceCheck; fillDefaultValues uses PRICECHECK_NOT_NEEDED.
     */
    public static final int PRICECHECK_NOT_NEEDED = 0;
    
    public static final int PRICECHECK_FOR_BM3_WASH_PRICE = 1;
    
    // ///////////////////////////////////////////////////////////////
    // AGGREGATIONS

   
    /**
     * attribute storing a concrete instance of TaxGroup.The ProductGroup class
     * is related to TaxGroup class by an aggregation referential constraint.
     * This means that a ProductGroup respectively the Product that belongs to
     * the ProductGroup should have a TaxGroup assigned.
     */
    private ArrayList taxGroups;

    /** Stores the allowed ContractSpecialCharges */
    private List specialCharges;

    /** the rent turnover group */
    private TurnoverGroup rentTurnoverGroup;

    /** the wash turnover group */
    private TurnoverGroup washTurnoverGroup;

    /** the replacement turnover group */
    private TurnoverGroup replacementTurnoverGroup;

    /** the sales turnover group */
    private TurnoverGroup salesTurnoverGroup;

    /** the loss turnover group */
    private TurnoverGroup lossTurnoverGroup;

    /** the advance turnover group */
    private TurnoverGroup advanceTurnoverGroup;

    /** the corrections turnover group */
    private TurnoverGroup correctionsTurnoverGroup;    
    
    /** the loan turnover group */
    private TurnoverGroup loanTurnoverGroup;
    
    /** the Soil Receiving Plant Department */
    private PlantDepartment soilReceivingPlantDepartment;

    /** Flag used by automation programs for plant dept. corrections */
    private boolean correctionShortages;

    /** Flag used by automation programs for plant dept. corrections */
    private boolean correctionOverDeliveries;

    /** Turnover group used for wash calculation. */
    private TurnoverGroup washCOGTurnoverGroup;

    /** the turnover group for non returned rent items */
    private TurnoverGroup rentNotRetTurnoverGroup;

    // ////////////////////////////////////////////////
    // ATTRIBUTES
    /** the ProductGroup code attribute. */
    private String code;

    /** the active attribute. */
    private boolean active;

    private String legacyProductGroupCode;

    private Activity activity;

    /**
     * reference to the plantDepartment object, need to determine all the
     * companies allowed to work with this product
     */
    private PlantDepartment plantDepartment;

    private boolean insertAllPD;

    private boolean mountingProduct;

    private boolean showOnMountingOrder;

    private boolean showOnDismountingOrder;

    private boolean showOnPicklistRsc;

    private boolean useGradeCategoryDefect;

    /**
     * Holds one of the CALCULATIONTYPE_* constants, but the setter does not validate the value.
     */
    private int calculationType;

    /**
     * The def* flags are not reset by fillDefaultValues and are not otherwise used in this class.
     */
    private boolean defActive;

    private boolean defLegacyCode;

    private boolean defExcludeCorrShortages;

    private boolean defExcludeCorrOverDeliveries;

    /** bundle sort flag */
    private boolean allowBundleSort;

    private StockRoom defaultStockroom;

    private StockRoom specialsDefaultStockroom;

    private boolean fixedStockroom;

    private boolean specialsFixedStockroom;

    /**
     * Starts as an empty list, but setAllProducts can replace it with null.
     */
    private ArrayList prodList = new ArrayList();

    private List<DialogFlexFields> allDialogFlexFields;
    
    private List<SizeBillGroupPerProdGroup> sizeGroups;
    
    private ProductGroupBM6 productGroupBM6;
    
    /**
     * Holds a FULLLOAD_* value; the setter does not check it.
     */
    private int fullLoad;

    /**
     * Holds a PRICECHECK_* value; the setter does not check it.
     */
    private int priceCheck;

    /* Boolean to indicate if the Product Group uses Packing Family or not */
    private boolean usePackingFamily;

    /**
     * default constructor. After this constructor is called, the persistent id
     * is set to -1 (new object)
     */
    public ProductGroup() {
        // The id -1 marks an object that has not been persisted yet.
        this(-1L);
    }

    /**
     * constructruts the object with unique object identifier.
     * 
     * @param id
     *            long
     */
    public ProductGroup(long id) {
        // Starts with an empty code and no description.
        this(id, "", null);
    }

    /**
     * constructor
     * 
     * @param id
     *            long
     * @param code
     *            String
     * @param description
     *            DescriptionObject
     */
    public ProductGroup(long id, String code, DescriptionObject description) {
        super(id);
        this.code = code;
        // A null description is allowed and simply adds nothing.
        if (description != null)
            addDescription(description);
    }

    public boolean isDefActive() {

        return defActive;
    }

    public void setDefActive(boolean active) {
        defActive = active;
    }

    // //////////////////////////////////////////////////////////////////////
    // correction flags

    /**
     * Returns the <i>correctionOverDeliveries</i> flag.
     */
    public boolean isCorrectionOverDeliveries() {
        return correctionOverDeliveries;
    }

    /**
     * Sets the <i>correctionOverDeliveries</i> flag.
     */
    public void setCorrectionOverDeliveries(boolean correctionOverDeliveries) {
        this.correctionOverDeliveries = correctionOverDeliveries;
    }

    /**
     * Returns the <i>correctionShortages</i> flag.
     */
    public boolean isCorrectionShortages() {
        return correctionShortages;
    }

    /**
     * Sets the <i>correctionShortages</i> flag.
     */
    public void setCorrectionShortages(boolean correctionShortages) {
        this.correctionShortages = correctionShortages;
    }

    /**
     * gets the ProductGroup code
     * 
     * @return code of the ProductGroup as a String
     */
    public String getCode() {
        return code;
    }

    /**
     * sets the ProductGroup code
     * 
     * @param code
     *            the ProductGroup code as a String
     */
    public void setCode(String code) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLegacyProductGroupCode() {
        return legacyProductGroupCode;
    }

    public void setLegacyProductGroupCode(String legacyProductGroupCode) {
        this.legacyProductGroupCode = legacyProductGroupCode;
    }

    // ////////////////////////////////////////////////////////////////
    // AGGREGATION METHODS

    

	public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * gets the PlantDepartment object reference.
     * 
     * @return the PlantDepartment object.
     */
    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    /**
     * sets the PlantDepartment object reference.
     * 
     * @param plantDepartment
     *            the PlantDepartment to set.
     */
    public void setPlantDepartment(PlantDepartment plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    /**
     * Returns all the <code>TaxGroup</code> objects assigned to the instance.
     * 
     * @return the list of <code>TaxGroup</code>s.
     */
    public ArrayList getTaxGroups() {
        return taxGroups;
    }

    /**
     * Sets the <code>taxGroups</code> list.
     * 
     * @param taxGroups
     *            the list of <code>TaxGroup</code>s to set.
     */
    public void setTaxGroups(ArrayList taxGroups) {
        this.taxGroups = taxGroups;
    }

    /**
     * Searches for the <code>TaxGroup</code> that references the country of
     * that defines the tax.
     * 
     * @return the <code>TaxGroup</code> object or <code>null</code> if none
     *         is found.
     */
    public TaxGroup getTaxGroup() {
        if (taxGroups == null)
            return null;

        Iterator it = taxGroups.iterator();
        while (it.hasNext()) {
            TaxGroup taxGroup = (TaxGroup) it.next();
            if (taxGroup.getCountry() != null && taxGroup.getCountry().isDefineTax()) {
                return taxGroup;
            }
        }
        return null;

    }

    /**
     * Looks up a tax group by exact, case-sensitive code match and returns the first hit, or null
     * when the list is null or nothing matches. Any element with a null code throws
     * NullPointerException.
     */
    public TaxGroup getTaxGroupForWS(String code) {
        if (taxGroups == null)
            return null;

        Iterator it = taxGroups.iterator();
        while (it.hasNext()) {
            TaxGroup taxGroup = (TaxGroup) it.next();
            if (taxGroup.getCode().equals(code)) {
                return taxGroup;
            }
        }
        return null;

    }

    /**
     * Sets the tax group in the instance.
     * 
     * @param taxGroup
     *            the Tax group to set.
     */
    public void setTaxGroup(TaxGroup taxGroup) {
        taxGroups = new ArrayList();
        taxGroups.add(taxGroup);
    }

    /**
     * Returns the <code>SpecialCharge</code>s valid for that product group.
     * 
     * @return the list of <code>SpecialCharge</code>s.
     */
    public List getSpecialCharges() {
        return specialCharges;
    }

    /**
     * Sets the <code>SpecialCharge</code>s list.
     * 
     * @param specialCharges
     *            the list of <code>SpecialCharge</code>s to set.
     */
    public void setSpecialCharges(List specialCharges) {
        this.specialCharges = specialCharges;
    }

    /**
     * Gets the RentTurnoverGroup object reference.
     * 
     * @return the RentTurnoverGroup object.
     */
    public TurnoverGroup getRentTurnoverGroup() {
        return rentTurnoverGroup;
    }

    /**
     * Sets the RentTurnoverGroup object reference.
     * 
     * @param rentTurnoverGroup
     *            the RentTurnoverGroup object to set.
     */
    public void setRentTurnoverGroup(TurnoverGroup rentTurnoverGroup) {
        this.rentTurnoverGroup = rentTurnoverGroup;
    }

    /**
     * Gets the WashTurnoverGroup object reference.
     * 
     * @return the WashTurnoverGroup object.
     */
    public TurnoverGroup getWashTurnoverGroup() {
        return washTurnoverGroup;
    }

    /**
     * Sets the WashTurnoverGroup object reference.
     * 
     * @param washTurnoverGroup
     *            the WashTurnoverGroup object to set.
     */
    public void setWashTurnoverGroup(TurnoverGroup washTurnoverGroup) {
        this.washTurnoverGroup = washTurnoverGroup;
    }

    /**
     * Gets the ReplacementTurnoverGroup object reference.
     * 
     * @return the ReplacementTurnoverGroup object.
     */
    public TurnoverGroup getReplacementTurnoverGroup() {
        return replacementTurnoverGroup;
    }

    /**
     * Sets the ReplacementTurnoverGroup object reference.
     * 
     * @param replacementTurnoverGroup
     *            the ReplacementTurnoverGroup to set.
     */
    public void setReplacementTurnoverGroup(TurnoverGroup replacementTurnoverGroup) {
        this.replacementTurnoverGroup = replacementTurnoverGroup;
    }

    /**
     * Gets the SalesTurnoverGroup object reference.
     * 
     * @return the SalesTurnoverGroup object.
     */
    public TurnoverGroup getSalesTurnoverGroup() {
        return salesTurnoverGroup;
    }

    /**
     * Sets the SalesTurnoverGroup object reference.
     * 
     * @param salesTurnoverGroup
     *            the SalesTurnoverGroup to set.
     */
    public void setSalesTurnoverGroup(TurnoverGroup salesTurnoverGroup) {
        this.salesTurnoverGroup = salesTurnoverGroup;
    }

    /**
     * Gets the LossTurnoverGroup object reference.
     * 
     * @return the LossTurnoverGroup object.
     */
    public TurnoverGroup getLossTurnoverGroup() {
        return lossTurnoverGroup;
    }

    /**
     * Sets the LossTurnoverGroup object reference.
     * 
     * @param lossTurnoverGroup
     *            the LossTurnoverGroup to set.
     */
    public void setLossTurnoverGroup(TurnoverGroup lossTurnoverGroup) {
        this.lossTurnoverGroup = lossTurnoverGroup;
    }

    /**
     * Returns the advanceTurnoverGroup.
     * 
     * @return Returns the advanceTurnoverGroup.
     */
    public TurnoverGroup getAdvanceTurnoverGroup() {
        return advanceTurnoverGroup;
    }

    /**
     * Sets the advanceTuronverGroup.
     * 
     * @param advanceTurnoverGroup
     *            The advanceTurnoverGroup to set.
     */
    public void setAdvanceTurnoverGroup(TurnoverGroup advanceTurnoverGroup) {
        this.advanceTurnoverGroup = advanceTurnoverGroup;
    }

    /**
     * Returns the correctionsTurnoverGroup.
     * 
     * @return Returns the correctionsTurnoverGroup.
     */
    public TurnoverGroup getCorrectionsTurnoverGroup() {
        return correctionsTurnoverGroup;
    }

    /**
     * Sets the correctionsTurnoverGroup.
     * 
     * @param correctionsTurnoverGroup
     *            The correctionsTurnoverGroup to set.
     */
    public void setCorrectionsTurnoverGroup(TurnoverGroup correctionsTurnoverGroup) {
        this.correctionsTurnoverGroup = correctionsTurnoverGroup;
    }

    /**
     * get the soilReceivingPlantDepartment attribute
     * 
     * @return soilReceivingPlantDepartment, the soil receiving plant department
     */
    public PlantDepartment getSoilReceivingPlantDepartment() {
        return this.soilReceivingPlantDepartment;
    }

    /**
     * set the soilReceivingPlantDepartment
     * 
     * @param srPlantDepartment
     */
    public void setSoilReceivingPlantDepartment(PlantDepartment srPlantDepartment) {
        this.soilReceivingPlantDepartment = srPlantDepartment;
    }

    public TurnoverGroup getWashCOGTurnoverGroup() {
        return washCOGTurnoverGroup;
    }

    public void setWashCOGTurnoverGroup(TurnoverGroup washCOGTurnoverGroup) {
        this.washCOGTurnoverGroup = washCOGTurnoverGroup;
    }

    /**
     * Copies the base fields via the superclass, then rebuilds both collections so the copy never
     * shares a list instance with this object. The tax group objects themselves are not cloned.
     */
    public PersistentObject makeCopy() {
        // The cast relies on super.makeCopy() returning an instance of the runtime class, i.e. a
        // ProductGroup.
        ProductGroup pg = (ProductGroup) super.makeCopy();

        // taxgroup
        ArrayList copyTaxGroups = new ArrayList();
        // A null tax group list on the source still yields an empty, non-null list on the copy.
        if (taxGroups != null) {
            Iterator it = taxGroups.iterator();
            while (it.hasNext()) {
                copyTaxGroups.add(it.next());
            }
        }
        pg.setTaxGroups(copyTaxGroups);

        // specialcharges, marked for insert
        List copySpecialCharges = new ArrayList();
        if (specialCharges != null) {
            Iterator it = specialCharges.iterator();
            while (it.hasNext()) {
                IPOChild sc = (IPOChild) ((PersistentObject) it.next()).makeCopy();
                sc.setDbFlag('I');
                copySpecialCharges.add(sc);
            }
        }
        pg.setSpecialCharges(copySpecialCharges);

        return pg;
    }

    /**
     * {@inheritDoc}
     */
    public void fillDefaultValues() {
        code = "";
        active = true;
        legacyProductGroupCode = "";
        activity = null;
        taxGroups = null;
        specialCharges = null;
        rentTurnoverGroup = null;
        washTurnoverGroup = null;
        replacementTurnoverGroup = null;
        salesTurnoverGroup = null;
        lossTurnoverGroup = null;
        soilReceivingPlantDepartment = null;
        correctionsTurnoverGroup = null;
        advanceTurnoverGroup = null;
        correctionShortages = false;
        correctionOverDeliveries = false;
        washCOGTurnoverGroup = null;
        mountingProduct = false;
        showOnMountingOrder = false;
        showOnDismountingOrder = false;
        showOnPicklistRsc = false;
        useGradeCategoryDefect = false;
        insertAllPD = false;
        // Zero equals CALCULATIONTYPE_NONE.
        calculationType = 0;
        defaultStockroom = null;
        specialsDefaultStockroom = null;
        fixedStockroom = false;
        specialsFixedStockroom = false;
        loanTurnoverGroup=null;
        rentNotRetTurnoverGroup = null;
        allowBundleSort = false;
        allDialogFlexFields = null;
        // Zero equals FULLLOAD_NOT_ALLOWED.
        fullLoad = 0;
        productGroupBM6 = null;
        // Zero equals PRICECHECK_NOT_NEEDED.
        priceCheck = 0;
        usePackingFamily = false;
    }

    /**
     * Return the value from code and description. The return result has one of
     * the forms:<br>
     * <li>code description
     * <li>"" null
     * 
     * @return the detail string value
     */
    public String getDetailStrDesc() {
        String tmpDescr = code;
        tmpDescr += " " + getStrDescription();
        return tmpDescr;
    }

    public void setMountingProduct(boolean mountingProduct) {
        this.mountingProduct = mountingProduct;
    }

    public boolean isMountingProduct() {
        return mountingProduct;
    }

    public void setShowOnMountingOrder(boolean showOnMountingOrder) {
        this.showOnMountingOrder = showOnMountingOrder;
    }

    public boolean isShowOnMountingOrder() {
        return showOnMountingOrder;
    }

    public void setShowOnDismountingOrder(boolean showOnDismountingOrder) {
        this.showOnDismountingOrder = showOnDismountingOrder;
    }

    public boolean isShowOnDismountingOrder() {
        return showOnDismountingOrder;
    }

    public void setShowOnPicklistRsc(boolean showOnPicklistRsc) {
        this.showOnPicklistRsc = showOnPicklistRsc;
    }

    public boolean isShowOnPicklistRsc() {
        return showOnPicklistRsc;
    }

    public void setUseGradeCategoryDefect(boolean useGradeCategoryDefect) {
        this.useGradeCategoryDefect = useGradeCategoryDefect;
    }

    public boolean isUseGradeCategoryDefect() {
        return useGradeCategoryDefect;
    }

    public void setCalculationType(int calculationType) {
        this.calculationType = calculationType;
    }

    public int getCalculationType() {
        return calculationType;
    }

    public boolean isDefExcludeCorrShortages() {
        return defExcludeCorrShortages;
    }

    public void setDefExcludeCorrShortages(boolean bDef) {
        defExcludeCorrShortages = bDef;
    }

    public boolean isDefExcludeCorrOverDeliveries() {
        return defExcludeCorrOverDeliveries;
    }

    public void setDefExcludeCorrOverDeliveries(boolean bDef) {
        defExcludeCorrOverDeliveries = bDef;
    }

    public boolean isDefLegacyCode() {
        return defLegacyCode;
    }

    public void setDefLegacyCode(boolean bDef) {
        defLegacyCode = bDef;
    }

    /**
     * Set the boolean value to reflect whenever or not this item will be allowed by all existing plant departments
     * @param active
     */
    public void setInsertAllPD(boolean active) {
        insertAllPD = active;
    }

    /**
     * If the boolean is set to true, this item will create NonSupMat for all plant departments
     * @return
     */
     public boolean isInsertAllPD() {
        return insertAllPD;
     }

	/**
	 * @param defaultStockroom the defaultStockroom to set
	 */
	public void setDefaultStockroom(StockRoom defaultStockroom) {
		
		this.defaultStockroom = defaultStockroom;
	}

	/**
	 * @return the defaultStockroom
	 */
	public StockRoom getDefaultStockroom() {
		
		return defaultStockroom;
	}

	/**
	 * @param specialsDefaultStockroom the specialsDefaultStockroom to set
	 */
	public void setSpecialsDefaultStockroom(StockRoom specialsDefaultStockroom) {
		
		this.specialsDefaultStockroom = specialsDefaultStockroom;
	}

	/**
	 * @return the specialsDefaultStockroom
	 */
	public StockRoom getSpecialsDefaultStockroom() {
		
		return specialsDefaultStockroom;
	}

	/**
	 * @param fixedStockroom the fixedStockroom to set
	 */
	public void setFixedStockroom(boolean fixedStockroom) {
		
		this.fixedStockroom = fixedStockroom;
	}

	/**
	 * @return the fixedStockroom
	 */
	public boolean isFixedStockroom() {
		
		return fixedStockroom;
	}

	/**
	 * @param specialsFixedStockroom the specialsFixedStockroom to set
	 */
	public void setSpecialsFixedStockroom(boolean specialsFixedStockroom) {
		
		this.specialsFixedStockroom = specialsFixedStockroom;
	}

	/**
	 * @return the specialsFixedStockroom
	 */
	public boolean isSpecialsFixedStockroom() {
		
		return specialsFixedStockroom;
	}
	
	/**
	 * Returns all products assigned to the current product group.
	 * @return
	 */
	public ArrayList getAllProducts() {
		
		return prodList;
	}
	
	public void setAllProducts(ArrayList list) {
		
		this.prodList = list;
	}

    /**
     * set the Loan Turnover Group object         
     * @param loanTurnoverGroup
     */
    public void setLoanTurnoverGroup(TurnoverGroup loanTurnoverGroup) {
        this.loanTurnoverGroup = loanTurnoverGroup;              
    }
        
    /**
    * Get the Loan Turnover Group
    * @return
    */
    public TurnoverGroup getLoanTurnoverGroup() {
        return this.loanTurnoverGroup;        
    }

    /**
     * get the rent not returned turnover group attribute
     * 
     * @return
     */
    public TurnoverGroup getRentNotRetTurnoverGroup() {
        return rentNotRetTurnoverGroup;
    }

    /**
     * set the rent not retruned turnover group attribute
     * 
     * @param rentNotRetTurnoverGroup
     */
    public void setRentNotRetTurnoverGroup(TurnoverGroup rentNotRetTurnoverGroup) {
        this.rentNotRetTurnoverGroup = rentNotRetTurnoverGroup;
    }

    /**
     * Method that checks the allow Bundle sort billing flag
     * 
     * @return boolean, true if allow Bundle Sort billing is active
     */
    public boolean isAllowBundleSort() {

        return this.allowBundleSort;
    }

    
    /**
     * Method that sets the allow Bundle Sort billing flag
     * 
     * @param allowBundleSort
     */
    public void setAllowBundleSort(boolean allowBundleSort) {
        this.allowBundleSort = allowBundleSort;

    }

    @Override
	public List<DialogFlexFields> getAllDialogFlexFields() {

		return allDialogFlexFields;
	}

	@Override
	public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {

		this.allDialogFlexFields = allDialogFlexFields;
	}
	
	public void setFullLoad(int fullLoad) {
		
		this.fullLoad = fullLoad;
	}
	
	public int getFullLoad() {
		
		return fullLoad;
	}

	public int getPriceCheck() {
		return priceCheck;
	}

	public void setPriceCheck(int priceCheck) {
		this.priceCheck = priceCheck;
	}

	public List<SizeBillGroupPerProdGroup> getSizeGroups() {
		return sizeGroups;
	}

	public void setSizeGroups(List<SizeBillGroupPerProdGroup> sizeGroups) {
		this.sizeGroups = sizeGroups;
	}

	/**
	 * @return the productGroupBM6
	 */
	public ProductGroupBM6 getProductGroupBM6() {
		return productGroupBM6;
	}

	/**
	 * @param productGroupBM6 the productGroupBM6 to set
	 */
	public void setProductGroupBM6(ProductGroupBM6 productGroupBM6) {
		this.productGroupBM6 = productGroupBM6;
	}

	/**
	 * @return the usePackingFamily
	 */
	public boolean isUsePackingFamily() {
		return usePackingFamily;
	}

	/**
	 * @param usePackingFamily the usePackingFamily to set
	 */
	public void setUsePackingFamily(boolean usePackingFamily) {
		this.usePackingFamily = usePackingFamily;
	}
}
