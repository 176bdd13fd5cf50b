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

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Class <code>WeighingCategory</code> is used for the product
 *	information of processing positions, such as code, tax groups,
 *	special charges and turnover group.
 */


public class WeighingCategory extends PersistentObjectDesc implements IPOCodeMLDescription, ISpecialCharge, IFlexFieldsAwarePO
{
	public static final String COL_CODE               = "code";
	public static final String COL_TURNOVERGROUP      = "turnovergroup";
	public static final String COL_RESIDENTIALLAUNDRY = "residentialLaundry";
    public static final String COL_ACTIVE             = "active";

	
	/**
	 * Values for weightingUse.
	 */
	public static final byte WEIGHT_RECORDING     = 0;
	public static final byte SPECIAL              = 1;
	
	public static final int CHARGE_PER_WEIGHT = 0;
	public static final int CHARGE_PER_SIZE   = 1;
	public static final int CHARGE_PER_PIECE  = 2;
	
	
    private String code;
    private long eanNumber;
    private boolean rewash;
	private boolean active;

    // not directly mapped fields
    private String legacyWeighingCategoryCode;
    private ArrayList taxGroups;
    private List specialCharges;
    private TurnoverGroup turnoverGroup;
	private Activity activity;
	private Timestamp exportDate;
	private MISProduct misProduct;
	private long processBusinessUnitID;
	private byte weightingUse;
	private boolean extraInput;
	private RegistrationUnit registrationUnit;
	private double internalCalcPercentage;
	private int chargeUnit;
	private List<DialogFlexFields> allDialogFlexFields;
	private boolean inUseByCustomers;
	
	private boolean residentialLaundry;
    /**
     * Constructor with no values
     */
	public WeighingCategory()
	{
		this(-1L);
		
	}

    /**
     * Constructor with ID
     */
	public WeighingCategory(long weighingCategoryID)
	{
		// An empty code with no description. The full constructor only adds a description when one
		// is given.
		this(weighingCategoryID, "", null);
	}

    /**
     * Constructor with ID, code and Description
     */
	public WeighingCategory(long weighingCategoryID, String weighingCategoryCode, DescriptionObject weighingCategoryDescription)
	{
		super(weighingCategoryID);
		this.code = weighingCategoryCode;
		// A null description is skipped, so the object can exist without any description entry.
		if (weighingCategoryDescription != null)
		{
			addDescription(weighingCategoryDescription);
		}

	}

	/**
	 * @return Returns the Code
	 */
	public String getCode()
	{
		return code;
	}
	/**
	 * @param code The Code to set
	 */
	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * @return Returns the EANNumber
	 */
	public long getEANNumber()
	{
		return eanNumber;
	}
	/**
	 * @param eanNumber The EANNumber to set
	 */
	public void setEANNumber(long eanNumber)
	{
		this.eanNumber = eanNumber;
	}

    /**
     * Returns the rewash
     */
	public boolean isRewash()
	{
		return rewash;
	}
	
	public void setRewash(boolean rewash)
	{
		this.rewash = rewash;
	}
	
	/**
	 * @return Returns the active
	 */
	public boolean isActive()
	{
		return active;
	}
	/**
	 * @param active The active to set
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	/**
	 * @return Returns the legacyWeighingCategoryCode
	 */
	public String getLegacyWeighingCategoryCode()
	{
		return legacyWeighingCategoryCode;
	}
	/**
	 * @param legacyWeighingCategoryCode The legacyWeighingCategoryCode to set
	 */
	public void setLegacyWeighingCategoryCode(String legacyWeighingCategoryCode)
	{
		this.legacyWeighingCategoryCode = legacyWeighingCategoryCode;
	}
	/**
	 * @return Returns the taxGroups
	 */
	public ArrayList getTaxGroups()
	{
		return taxGroups;
	}
	/**
	 * @param taxGroups The taxGroups to set
	 */
	public void setTaxGroups(ArrayList taxGroups)
	{
		this.taxGroups = taxGroups;
	}
	
	/**
     * Returns the first taxgroup of the WeighingCategory whose country defines tax
     * @return  taxGroup
     */
    public TaxGroup getTaxGroup()
    {
        // Returns the first group whose country defines tax. Null entries and groups without a
        // country are skipped. Returns null when the list is null, empty, or has no such group.
        if (taxGroups == null) return null;

        Iterator it = taxGroups.iterator();
        while(it.hasNext())
        {
            TaxGroup taxGroup = (TaxGroup)it.next();
            if (taxGroup != null && taxGroup.getCountry() != null && taxGroup.getCountry().isDefineTax())
            {
                return taxGroup;
            }
        }
        return null;
    }
    
    /**
     * Sets the taxGroup of the WeighingCategory
     * @param taxGroup  taxGroup
     */
    public void setTaxGroup(TaxGroup taxGroup)
    {
    	// Replaces any existing list with a one-element list. A null argument gives a list holding
    	// a single null, which getTaxGroup skips.
    	taxGroups = new ArrayList();
        taxGroups.add(taxGroup);
    }

	/**
	 * @return Returns the specialCharges
	 */
	public List getSpecialCharges()
	{
		return specialCharges;
	}
	/**
	 * @param specialCharges The specialCharges to set
	 */
	public void setSpecialCharges(List specialCharges)
	{
		this.specialCharges = specialCharges;
	}
	/**
	 * @return Returns the turnoverGroup
	 */
	public TurnoverGroup getTurnoverGroup()
	{
		return turnoverGroup;
	}
	/**
	 * @param turnoverGroup The turnoverGroup to set
	 */
	public void setTurnoverGroup(TurnoverGroup turnoverGroup)
	{
		this.turnoverGroup = turnoverGroup;
	}
	/**
	 * @return Returns the activity
	 */
	public Activity getActivity()
	{
		return activity;
	}
	/**
	 * @param activity The activity to set
	 */
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

    /**
     * @param  exportDate The exportDate to set
     */
    public void setExportDate(Timestamp exportDate)
    {
        this.exportDate = exportDate;
    }
	
    /**
     * @return Returns the exportDate
     */
    public Timestamp getExportDate()
    {
        return exportDate;
    }


    /**
     * Initializes the attributes with initial values.
     */
    public void fillDefaultValues()
    {
        code = "";
		rewash = false;
		// New categories default to active, while rewash and residential laundry default to false.
		active = true;
		legacyWeighingCategoryCode = "";
		taxGroups = null;
		specialCharges = null;
		turnoverGroup = null;
		activity = null;
		// -999 marks an EAN number and a calculation percentage that have not been filled in, as
		// opposed to a real zero.
		eanNumber = -999;
		residentialLaundry = false;
		exportDate = null;
		misProduct = null;
		internalCalcPercentage = -999.00D;
		// Charging defaults to per weight. The valid chargeUnit values are the CHARGE_PER_*
		// constants.
		chargeUnit = CHARGE_PER_WEIGHT;
		allDialogFlexFields = null;
		inUseByCustomers = false;
    }

    
    /**
     * Makes a copy of this WeighingCategory; the special charges are marked for insertion.
     * @return      copy of object
     */
    public PersistentObject makeCopy()
    {
        // The superclass copy is completed here with new lists, so that the copy does not share
        // list objects with this category.
        WeighingCategory weighingCategory = (WeighingCategory)super.makeCopy();
        
        ArrayList copyTaxGroups = new ArrayList();
        if (taxGroups != null)
        {
            Iterator it = taxGroups.iterator();
            while(it.hasNext())
            {
                 // The tax group objects themselves are shared with the original; only the list is
                 // new.
                 copyTaxGroups.add(it.next());
            }
        }
        weighingCategory.setTaxGroups(copyTaxGroups);		
        
        ArrayList copySpecialCharges = new ArrayList();
        if (specialCharges != null)
        {
            Iterator it = specialCharges.iterator();
            while(it.hasNext())
            {
                // The same special charge objects are flagged 'I' and added to the copy. The
                // original's list therefore sees the flag change too.
                IPOChild sc = (IPOChild)it.next();                    
                sc.setDbFlag('I');
                copySpecialCharges.add(sc);
            }
        }
        // The copy always gets non-null lists, even when this object's lists are null, whereas
        // fillDefaultValues leaves them null.
        weighingCategory.setSpecialCharges(copySpecialCharges);
        return weighingCategory;
    }
    
    public String toString()
    {
		// Rewash and residential laundry print as Y or N, while active prints as true or false.
		return "WeighingCategory_ID="+getID() + " CODE=" + code + " REWASH=" +
				((rewash) ? "Y" : "N") +
				" ACTIVE=" + active +
				" LEGACYWeighingCategoryCode=" + legacyWeighingCategoryCode + 
				" residentialLaundry=" +(residentialLaundry?"Y":"N");

    } 
    
    public boolean isResidentialLaundry()
	{
		return residentialLaundry;
	}
    
    public void setResidentialLaundry(boolean residentialLaundry)
	{
		this.residentialLaundry = residentialLaundry;
	}

    /**
     * @param misProduct the misProduct to set
     */
    public void setMisProduct(MISProduct misProduct) {
        this.misProduct = misProduct;
    }

    /**
     * @return the misProduct
     */
    public MISProduct getMisProduct() {
        return misProduct;
    }

	/**
	 * @param processBusinessUnitID the processBusinessUnitID to set
	 */
	public void setProcessBusinessUnitID(long processBusinessUnitID) {
		this.processBusinessUnitID = processBusinessUnitID;
	}

	/**
	 * @return the processBusinessUnitID
	 */
	public long getProcessBusinessUnitID() {
		return processBusinessUnitID;
	}
	
	/**
	 * @return the weightingUse
	 */
	public byte getWeightingUse() {
		return weightingUse;
	}

	/**
	 * @param weightingUse the weightingUse to set
	 */
	public void setWeightingUse(byte weightingUse) {
		this.weightingUse = weightingUse;
	}

	/**
	 * @param extraInput the extraInput to set
	 */
	public void setExtraInput(boolean extraInput) {
		this.extraInput = extraInput;
	}

	/**
	 * @return the extraInput
	 */
	public boolean isExtraInput() {
		return extraInput;
	}

	/**
	 * @param registrationUnit the registrationUnit to set
	 */
	public void setRegistrationUnit(RegistrationUnit registrationUnit) {
		this.registrationUnit = registrationUnit;
	}

	/**
	 * @return the registrationUnit
	 */
	public RegistrationUnit getRegistrationUnit() {
		return registrationUnit;
	}

	/**
	 * @param internalCalcPercentage the internalCalcPercentage to set
	 */
	public void setInternalCalcPercentage(double internalCalcPercentage) {
		this.internalCalcPercentage = internalCalcPercentage;
	}

	/**
	 * @return the internalCalcPercentage
	 */
	public double getInternalCalcPercentage() {
		return internalCalcPercentage;
	}

	public int getChargeUnit() {
		return chargeUnit;
	}

	public void setChargeUnit(int chargeUnit) {
		this.chargeUnit = chargeUnit;
	}

	public List<DialogFlexFields> getAllDialogFlexFields()
	{
		return allDialogFlexFields;
	}

	public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields)
	{
		this.allDialogFlexFields = allDialogFlexFields;
	}

	public boolean isInUseByCustomers()
	{
		return inUseByCustomers;
	}

	public void setInUseByCustomers(boolean inUseByCustomers)
	{
		this.inUseByCustomers = inUseByCustomers;
	}

}
