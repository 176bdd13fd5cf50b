/*
 * Holds one contact category: its code, active and default flags, web portal and RA options,
 * business unit handling type and credit hold level. It also holds the translated texts shown on
 * RA while the category is open. Both constructors end in fillDefaultValues, which sets the values
 * for a new category. The translation collection stays null until it is set or until
 * addTextShownOnRAIfOpen creates it. makeCopy sets db flag 'I' on every translation in this
 * object's collection.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ContactCategory extends PersistentObjectDesc implements IPOCodeMLDescription{
	
 // Factory Field Constants 
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String ACTIVE = "active";
    public static final String DEFAULTCONTACTCATEGORY = "defaultContactCategory";
    /**
     * The key value is category_description, not the constant's name.
     */
    public static final String DESCRIPTION = "category_description";
    
    /**
     * Codes stored in handledByBusinessUnitType; the default 0 from fillDefaultValues equals
     * SERVICE_EMPLOYEE_FOR_DEFAULT_BU, and the setter accepts any int without checking it against
     * these codes.
     */
    public static final int SERVICE_EMPLOYEE_FOR_DEFAULT_BU = 0;
    public static final int SERVICE_EMPLOYEE_FOR_INVOICE_BU = 1;
    public static final int SERVICE_EMPLOYEE_FOR_BUSINESS_LINE = 2;
    
    /**
     * Levels stored in creditHold, from 0 for none to 2; fillDefaultValues starts a category at
     * CREDIT_HOLD_NO.
     */
    public static final int CREDIT_HOLD_NO=0;
    public static final int CREDIT_HOLD_PRE_CREDIT=1;
    public static final int CREDIT_HOLD_CREDIT=2;
    
    
    private String code;

    private boolean defaultContactCategory;
    
    private boolean showOnWebPortal;
    private int handledByBusinessUnitType;
    
    private boolean selectableOnRA;

    private boolean allowCompleteOnRA;
    
    private boolean active;
    
    private boolean customerCommunication;

    private int creditHold;

    /** The list of translations for the text for RA when this category is Open */
    private Collection<DescriptionObject> allTextShownOnRAIfOpen;
    
    /** The field containing the text to show on RA when this category is Open */
    private String textShownOnRAIfOpen;
    
    // Constructors
    public ContactCategory() {
        // Delegates with id -1, so the no-arg path also gets fillDefaultValues.
        this(-1);
    }

    public ContactCategory(long id) {
        super(id);
        this.fillDefaultValues();
    }

   
	/**
	 * The new-category defaults are: code set to the empty string rather than null; selectable on
	 * RA, completable on RA and active set to true; the other flags false. textShownOnRAIfOpen is
	 * not reset here.
	 */
	public void fillDefaultValues() {
        this.code = "";
        this.defaultContactCategory = false;
        this.showOnWebPortal = false;
        this.handledByBusinessUnitType = 0;
        this.selectableOnRA = true;
        this.allowCompleteOnRA = true;
        this.active = true;
        this.customerCommunication = false;
        this.creditHold = CREDIT_HOLD_NO;
        // Null means there are no translations; addTextShownOnRAIfOpen creates the list on the
        // first add, and makeCopy returns early while it is null.
        this.allTextShownOnRAIfOpen = null;
    }

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isDefaultContactCategory() {
		return defaultContactCategory;
	}

	public void setDefaultContactCategory(boolean defaultContactCategory) {
		this.defaultContactCategory = defaultContactCategory;
	}

	public boolean isShowOnWebPortal() {
		return showOnWebPortal;
	}

	public void setShowOnWebPortal(boolean showOnWebPortal) {
		this.showOnWebPortal = showOnWebPortal;
	}

	public int getHandledByBusinessUnitType() {
		return handledByBusinessUnitType;
	}

	public void setHandledByBusinessUnitType(int handledByBusinessUnitType) {
		this.handledByBusinessUnitType = handledByBusinessUnitType;
	}

	public boolean isSelectableOnRA() {
		return selectableOnRA;
	}

	public void setSelectableOnRA(boolean selectableOnRA) {
		this.selectableOnRA = selectableOnRA;
	}

	public boolean isAllowCompleteOnRA() {
		return allowCompleteOnRA;
	}

	public void setAllowCompleteOnRA(boolean allowCompleteOnRA) {
		this.allowCompleteOnRA = allowCompleteOnRA;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isCustomerCommunication() {
		return customerCommunication;
	}

	public void setCustomerCommunication(boolean customerCommunication) {
		this.customerCommunication = customerCommunication;
	}

	/**
	 * @return the creditHold
	 */
	public int getCreditHold() {
		return creditHold;
	}

	/**
	 * @param creditHold the creditHold to set
	 */
	public void setCreditHold(int creditHold) {
		this.creditHold = creditHold;
	}
	
	/**
	 * @return the allTextShownOnRAIfOpen
	 */
	public Collection<DescriptionObject> getAllTextShownOnRAIfOpen() {
		// Returns the held collection itself or null, so changes a caller makes to it change this
		// object.
		return allTextShownOnRAIfOpen;
	}

	/**
	 * @param allTextShownOnRAIfOpen the allTextShownOnRAIfOpen to set
	 */
	public void setAllTextShownOnRAIfOpen(Collection<DescriptionObject> allTextShownOnRAIfOpen) {
		this.allTextShownOnRAIfOpen = allTextShownOnRAIfOpen;
	}

	/**
	 * Adds an Object to the list of Translations for the Text shown on RA when this Contact Category is open.
	 * @param textShownOnRAIfOpen a DescriptionObject to add to the list.
	 */
	public void addTextShownOnRAIfOpen(DescriptionObject textShownOnRAIfOpen) {
		// Creates an ArrayList only when none exists; if a collection was given through the
		// setter, the text is added to that collection, and an unmodifiable one throws
		// UnsupportedOperationException.
		if (allTextShownOnRAIfOpen == null) allTextShownOnRAIfOpen = new ArrayList<>();
		allTextShownOnRAIfOpen.add(textShownOnRAIfOpen);
	}
	/**
	 * @return the textShownOnRAIfOpen
	 */
	public String getTextShownOnRAIfOpen() {
		return textShownOnRAIfOpen;
	}

	/**
	 * @param textShownOnRAIfOpen the textShownOnRAIfOpen to set
	 */
	public void setTextShownOnRAIfOpen(String textShownOnRAIfOpen) {
		this.textShownOnRAIfOpen = textShownOnRAIfOpen;
	}
	
	
	public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only the id, code and default flag, e.g. "ContactCategory:
        // ID=3,code=AB,defaultContactCategory=false".
        sb.append("ContactCategory: ID=").append(getID()).append(",code=").append(code).append(",defaultContactCategory=").append(defaultContactCategory);

        return sb.toString();
    }
	public PersistentObject makeCopy() {
		PersistentObjectDesc poDesc =(PersistentObjectDesc) super.makeCopy();
		
		// Without translations, the superclass copy is returned as is.
		if(allTextShownOnRAIfOpen==null) {
			return poDesc;
		}
		
		// The loop walks this object's own collection field and changes the DescriptionObjects in
		// it.
		Iterator<DescriptionObject> it= allTextShownOnRAIfOpen.iterator();
		while(it.hasNext()) {
			DescriptionObject currentDescription = it.next();

			// Every translation gets db flag 'I', whatever flag it had before.
			currentDescription.setDbFlag('I');
		}
		
		return poDesc;
	}
         

}
