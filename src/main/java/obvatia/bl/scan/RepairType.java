/*
 * Holds one repair type as a persistent, described record: its codes, active and auto-add flags,
 * the category, selectability, usage and pointer-sequence codes defined by the int constants, an
 * image, a group, a colour, plant settings and dialog flex fields. Both constructors end in
 * fillDefaultValues, which resets most fields to fixed starting values. Per-language text comes in
 * two rows. The row lists filter and append entries. The single-row lookups instead read the
 * inherited getAllDescriptions and take text 0 for row 1 and text 1 for row 2.
 */
package obvatia.bl.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Image;
import obvatia.bl.product.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepairType extends PersistentObjectDesc implements IFlexFieldsAwarePO
{

    /**
     * String keys matching fields of this class; these six are mixed or lower case while CATEGORY
     * through REPAIRTYPEGROUP_ID are upper case, so a lookup must use the exact spelling.
     */
    public final static String CODE = "code";
    public final static String ACTIVE = "active";
    public final static String DEFAULTFOR = "defaultFor";
    public final static String DEFAULTTIME = "defaultTime";
    public final static String LEGACYCODE = "legacyCode";
    public final static String AUTOADDONREPAIRSCAN = "autoaddonrepairscan";

    public final static String CATEGORY = "CATEGORY";
    public final static String SELECTABLEFOR = "SELECTABLEFOR";
    public final static String SEQUENCENUMBER = "SEQUENCENUMBER";
    public final static String REPAIRUSAGE = "REPAIRUSAGE";
    public static final String REPAIRTYPE_ID = "REPAIRTYPE_ID";
    public static final String REPAIRTYPEGROUP_ID = "REPAIRTYPEGROUP_ID";

    /**
     * Codes for repairPointerSequence; fillDefaultValues sets REAPIRPOINTER_NA (0).
     */
    public static final int REAPIRPOINTER_NA = 0;
    public static final int REAPIRPOINTER_ZIPPER = 1;
    public static final int REAPIRPOINTER_BUTTON = 2;
    public static final int REAPIRPOINTER_STITCH = 3;
    public static final int REAPIRPOINTER_PATCH = 4;
    public static final int REAPIRPOINTER_EMBLEM = 5;
    public static final int REAPIRPOINTER_ID_CODE = 6;
    public static final int REAPIRPOINTER_SMALL = 7;


    /**
     * Codes for category; a new object starts at CATEG_REGULAR_REPAIR (1), so the int default 0 is
     * never left in place.
     */
    public static final int CATEG_REGULAR_REPAIR = 1;
    public static final int CATEG_SERVICE_CHARGE = 2;
    public static final int CATEG_MODIFICATION_CHARGE = 3;

    /**
     * Codes for selectableFor; the starting value is SEL_LOG_OR_COG (0).
     */
    public static final int SEL_LOG_OR_COG = 0;
    public static final int SEL_LOG_ONLY = 1;
    public static final int SEL_COG_ONLY = 2;

    /**
     * Codes for repairUsage; the starting value 0 covers both garments and residential.
     */
    public static final int REPAIR_TYPE_USAGE_BOTH_GARMENTS_AND_RESIDENTIAL = 0;
    public static final int REPAIR_TYPE_USAGE_GARMENTS_ONLY = 1;
    public static final int REPAIR_TYPE_USAGE_RESIDENTIAL_ONLY = 2;
    public static final int REPAIR_TYPE_USAGE_CONTAINER_ONLY = 3;
    
    /**
     * Numeric counterparts of the boolean allowManualPrice; nothing in this class converts between
     * the two forms.
     */
    public static final int REPAIR_USAGE_NOT_ALLOW_MANUAL_PRICE = 0;
    public static final int REPAIR_USAGE_ALLOW_MANUAL_PRICE = 1;

    private String code;
    private boolean active;
    private int defaultFor;
    private int defaultTime;
    private String legacyCode;

    private boolean autoAddRepairScan;
    
    private int category;
    private int selectableFor;
    private Activity activity;
    private boolean repairPointerSelectable;
    private int repairPointerSequence;
    private int repairUsage;
    private boolean allowManualPrice;

    private Image image;
    private int repairUsageSequenceNumber;
    private RepairTypeGroup repairTypeGroup;
    private String color;

    /**
     * Not assigned by fillDefaultValues, so it stays null on a new object and keeps any earlier
     * value when defaults are refilled.
     */
    private PlantRepairTypeSettings plantRepairTypeSettings;
    
    /**
     * Both rows start null, and addRow1Description and addRow2Description drop entries until a
     * list has been set.
     */
    private ArrayList<DescriptionObject> row1Descriptions;
    private ArrayList<DescriptionObject> row2Descriptions;

	/**
	 * Set through the IFlexFieldsAwarePO setter and reset to null by fillDefaultValues.
	 */
	private List<DialogFlexFields> allDialogFlexFields;


    
    
    /**
     * Delegates with id -1, so this path also runs fillDefaultValues.
     */
    public RepairType()
    {
        this( -1 );
    }

    public RepairType( long id )
    {
        super(	id);
		fillDefaultValues();
	}

    public String getCode()
    {
        return code;
    }
    public void setCode( String code )
    {
        this.code = code;
    }
    public boolean isActive()
    {
        return active;
    }
    public void setActive( boolean active )
    {
        this.active = active;
    }
    public boolean isAutoAddRepairScan()
    {
        return autoAddRepairScan;
    }
    
    public void setAutoAddRepairScan(boolean autoAddRepairScan) {
		this.autoAddRepairScan = autoAddRepairScan;
	}

	public int getDefaultFor()
    {
        return defaultFor;
    }
    public void setDefaultFor( int defaultFor )
    {
        this.defaultFor = defaultFor;
    }
    public int getDefaultTime()
    {
        return defaultTime;
    }
    public void setDefaultTime( int defaultTime )
    {
        this.defaultTime = defaultTime;
    }
    public String getLegacyCode()
    {
        return legacyCode;
    }
    public void setLegacyCode( String legacyCode )
    {
        this.legacyCode = legacyCode;
    }

    /**
     * Resets the superclass state first, then sets each listed field, e.g. active true and
     * defaultTime 1. autoAddRepairScan, activity, color, plantRepairTypeSettings and both
     * description rows are not assigned here and keep their earlier values when this is called on
     * an existing object.
     */
    public void fillDefaultValues()
    {
    	super.fillDefaultValues();
		code = "";
		active = true;
		defaultFor = 0;
		defaultTime = 1;
		legacyCode = "";
		category = CATEG_REGULAR_REPAIR;
		selectableFor = SEL_LOG_OR_COG;
		repairPointerSelectable = false;
		repairPointerSequence = REAPIRPOINTER_NA;
		repairUsage = REPAIR_TYPE_USAGE_BOTH_GARMENTS_AND_RESIDENTIAL;
		allowManualPrice = false;
		image = null;
		repairUsageSequenceNumber = 0;
		allDialogFlexFields = null;
		repairTypeGroup = null;
    }

    public String toString()
    {
		return "RepairType: ID = " + getID() + ", code = " + code + ", active = " + active + ", defaultFor = " + defaultFor + ", defaultTime = " + defaultTime + ", legacyCode = " + legacyCode + ", repairUsage = " + repairUsage + ", allowManualPrice = " + allowManualPrice + ", image = " + image + ", repairUsageSequenceNumber = " + repairUsageSequenceNumber + ", color = " + color + ", repairTypeGroup";
	}



    public int getCategory()
    {
        return category;
    }



    public void setCategory( int category )
    {
        this.category = category;
    }



    public int getSelectableFor()
    {
        return selectableFor;
    }



    public void setSelectableFor( int selectableFor )
    {
        this.selectableFor = selectableFor;
    }



    public Activity getActivity()
    {
        return activity;
    }



    public void setActivity( Activity activity )
    {
        this.activity = activity;
    }



    public void setRepairPointerSelectable( boolean repairPointerSelectable )
    {
        this.repairPointerSelectable = repairPointerSelectable;
    }



    public boolean isRepairPointerSelectable()
    {
        return repairPointerSelectable;
    }



    public void setRepairPointerSequence( int repairPointerSequence )
    {
        this.repairPointerSequence = repairPointerSequence;
    }



    public int getRepairPointerSequence()
    {
        return repairPointerSequence;
    }



    public int getRepairUsage()
    {
        return repairUsage;
    }



    public void setRepairUsage( int repairUsage )
    {
        this.repairUsage = repairUsage;
    }



    public boolean isAllowManualPrice() {
        return allowManualPrice;
    }



    public void setAllowManualPrice( boolean allowManualPrice ) {
        this.allowManualPrice = allowManualPrice;
    }



    public Image getImage() {
        return image;
    }



    public void setImage( Image image ) {
        this.image = image;
    }



    public int getRepairUsageSequenceNumber() {
        return repairUsageSequenceNumber;
    }



    public void setRepairUsageSequenceNumber( int repairUsageSequenceNumber ) {
        this.repairUsageSequenceNumber = repairUsageSequenceNumber;
    }



    public RepairTypeGroup getRepairTypeGroup() {
        return repairTypeGroup;
    }



    public void setRepairTypeGroup( RepairTypeGroup repairTypeGroup ) {
        this.repairTypeGroup = repairTypeGroup;
    }



    public String getColor() {
        return color;
    }



    public void setColor(String color) {
        this.color = color;
    }

    public void setPlantRepairTypeSettings(PlantRepairTypeSettings plantRepairTypeSettings) {
        this.plantRepairTypeSettings = plantRepairTypeSettings;
    }

    public PlantRepairTypeSettings getPlantRepairTypeSettings() {
        return plantRepairTypeSettings;
    }

    public void setRow1Descriptions(ArrayList<DescriptionObject> row1Descriptions) {
        this.row1Descriptions = row1Descriptions;
    }

    public ArrayList<DescriptionObject> getRow1Descriptions() {
        return row1Descriptions;
    }

        
    /**
     * Returns a new list of the row-1 entries whose language differs from the given one, in their
     * original order; e.g. entries in three languages, one of them the given language, yield two.
     * Returns null when no row-1 list is set. Each entry needs a non-null language, or the equals
     * call throws.
     */
    public ArrayList<DescriptionObject> getRow1ForeignDescriptions(Language language)
    {
        if (row1Descriptions == null) {
            return null;
        }
        ArrayList al = new ArrayList(row1Descriptions.size() );
        for (Iterator it = row1Descriptions.iterator(); it.hasNext();) {
            DescriptionObject dObj = (DescriptionObject) it.next();
            if (!dObj.getLanguage().equals(language)) {
                al.add(dObj );
            }
        }
        return al;
    }

    /**
     * Searches the inherited getAllDescriptions, not row1Descriptions. The first entry whose
     * language matches and which has at least one text yields a new DescriptionObject with the
     * same db flag and language and only text 0. Returns null if there are no descriptions or none
     * match.
     */
    public DescriptionObject getRow1Description(Language language)
    {
        if (getAllDescriptions()== null)
            return null;
        for (Object obj : getAllDescriptions()) {
            DescriptionObject desc = (DescriptionObject) obj;
            if (desc.getLanguage().equals(language) && desc.getDescriptionList()!= null && 
                   desc.getDescriptionList().size()>0 )
            {
               return new DescriptionObject(desc.getDbFlag(), desc.getLanguage(),desc.getDescriptionList().get(0));

            }
        }
        return null;
    }

    /**
     * Does nothing while row1Descriptions is null, so setRow1Descriptions must be called first for
     * the entry to be kept.
     */
    public void addRow1Description( DescriptionObject description )
    {
        if (row1Descriptions== null)
            return;

        row1Descriptions.add( description );
    }

    
    public void setRow2Descriptions(ArrayList<DescriptionObject> row2Descriptions) {
        this.row2Descriptions = row2Descriptions;
    }

    public ArrayList<DescriptionObject> getRow2Descriptions() {
        return row2Descriptions;
    }

        
    /**
     * Same language filter as getRow1ForeignDescriptions, applied to the row-2 list.
     */
    public ArrayList<DescriptionObject> getRow2ForeignDescriptions(Language language)
    {
        if (row2Descriptions == null) {
            return null;
        }
        ArrayList al = new ArrayList(row2Descriptions.size() );
        for (Iterator it = row2Descriptions.iterator(); it.hasNext();) {
            DescriptionObject dObj = (DescriptionObject) it.next();
            if (!dObj.getLanguage().equals(language)) {
                al.add(dObj );
            }
        }
        return al;
    }

    /**
     * Works like getRow1Description but needs at least two texts and returns text 1. An entry with
     * a single text is skipped, so a language with only one line gives null here.
     */
    public DescriptionObject getRow2Description(Language language)
    {
        if (getAllDescriptions()== null)
            return null;
        for (Object obj : getAllDescriptions()) {
            DescriptionObject desc = (DescriptionObject) obj;
            if (desc.getLanguage().equals(language) && desc.getDescriptionList()!= null && 
                   desc.getDescriptionList().size()>1 )
            {
               return new DescriptionObject(desc.getDbFlag(), desc.getLanguage(),desc.getDescriptionList().get(1));

            }
        }
        return null;
    }

    /**
     * Same null guard as addRow1Description, for row 2.
     */
    public void addRow2Description( DescriptionObject description )
    {
        if (row2Descriptions== null)
            return;

        row2Descriptions.add( description );
    }

	public List<DialogFlexFields> getAllDialogFlexFields() {
		return allDialogFlexFields;
	}

	/**
	 * Stores the reference as given; getAllDialogFlexFields returns that same list.
	 */
	@Override
	public void setAllDialogFlexFields(List<DialogFlexFields> dialogFlexFields) {
		allDialogFlexFields = dialogFlexFields;		
	}

	
}
