/*
 * Holds one replacement reason as a persistent record with a code, a set of behaviour flags, an
 * optional subtype and a list of per-business-unit entries. Both constructors go through
 * fillDefaultValues, which applies the parent's defaults and then resets only the code and four
 * flags. Every other field changes only through its own setter. No method here reads one flag to
 * decide another, so each flag is an independent stored value.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.RagReasonIlSubType;

import java.util.List;

/**
 * A RagReason indicates a reason for replacement.
 * 
 */
public class RagReason extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * Fixed name constants for callers to use. CODE and ACTIVE hold lower-case text while the
     * others hold upper case, so they must be used exactly as written.
     */
    public static final String CODE = "code";
    public static final String ACTIVE = "active";
    
    public static final String CHARGERESIDUALVALUE = "CHARGERESIDUALVALUE";  
    public static final String PROCESSLOSTITEMS = "PROCESSLOSTITEMS";
    public static final String DEFAULTREASONUNDORECEIVEPO = "DEFAULTREASONUNDORECEIVEPO";
    public static final String FILTERFORBU = "FILTERFORBU";
    
    public static final String TABLE_NAME = "RAGREASON";
    public static final String ID = "RAGREASON_ID";
    public static final String ORCONTENTSITEMS = "ORCONTENTSITEMS";
    
    /**
     * Integer codes for the insurance bypass choice. This class stores that choice as the boolean
     * bypassCustomerInsurance and never reads these values itself.
     */
    public static final int DONOT_BYPASS_CUSTOMERINSURANCE = 0 ;
    public static final int BYPASS_CUSTOMERINSURANCE = 1;
    
    
    private String code;
    private boolean active;
    private boolean chargeResidualValue;
    private boolean allowReissue;
    private boolean processLostItems;
    //this reason is automatically defaulted when undo receive purchase order
    private boolean defaultReasonUndoReceivePO;
    /**
     * fillDefaultValues does not set this, so it is 0 on a new object until
     * setChargeResidualInsurance is called.
     */
    private int chargeResidualInsurance;
    private boolean orContentsItems; 
    private boolean bypassCustomerInsurance;  //flag if customer insurance check is bypassed
    private RagReasonIlSubType ragReasonIlSubType;
    
    private boolean filterByBU; //flag if business unit is taken into account or not
    
    private boolean autoRag;
    
    /**
     * Null on a new object, because fillDefaultValues never creates a list; callers must
     * null-check getBusinessUnits.
     */
    private List<BusinessUnitPerRagReason> businessUnits;
    
    public RagReason( ) {
        // Delegates with id -1 so that both constructors share the same default setup.
        this(-1);
    }

    public RagReason( long id ) {
        super( id );
        // Runs after super(id), so the parent's setup is complete before this class resets its own
        // fields.
        fillDefaultValues();
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode( String code ) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive( boolean active ) {
        this.active = active;
    }
    
    public boolean isChargeResidualValue() {
        return chargeResidualValue;
    }
    
    public void setChargeResidualValue( boolean value ) {
        this.chargeResidualValue = value;
    }

    /**
     * The setter and getter are spelled AllowReIssue while the field is allowReissue.
     */
    public void setAllowReIssue( boolean allowReIssue ) {
        this.allowReissue = allowReIssue;
    }

    public boolean isAllowReIssue() {
        return allowReissue;
    }   
    
    public boolean isProcessLostItems() {
        return processLostItems;
    }
    
    public void setProcessLostItems( boolean value ) {
        this.processLostItems = value;
    }

    @Override
    public void fillDefaultValues() {
        // Only the code and four flags are reset below. A repeated call leaves the subtype, the
        // business unit list and the remaining flags at their current values.
        super.fillDefaultValues();
        // Empty rather than null, so getCode returns a non-null value on a fresh object unless
        // setCode(null) is called.
        code = "";
        active = true;
        chargeResidualValue = false;
        allowReissue = false;
        processLostItems = false;
    }

    @Override
    public String toString() {
        // Prints only the id, code, active and chargeResidualValue; every other flag is left out.
        return "RagReason: ID=" + getID() + ",code=" + code + ",active=" + active +
            ",chargeResidualValue=" + chargeResidualValue;
    }

    public void setDefaultReasonUndoReceivePO( boolean defaultReasonUndoReceivePO ) {
        this.defaultReasonUndoReceivePO = defaultReasonUndoReceivePO;
        
    }

    public boolean isDefaultReasonUndoReceivePO() {
        return defaultReasonUndoReceivePO;
    }
    
    public void setChargeResidualInsurance(int chargeResidualInsurance) {
        this.chargeResidualInsurance = chargeResidualInsurance;
    }
    
    public int getChargeResidualInsurance() {
        return chargeResidualInsurance;
    }

    public void setOrContentsItems( boolean orContentsItems ) {
       this.orContentsItems = orContentsItems;   
    }

    public boolean isOrContentsItems() {
        return orContentsItems;
    }

    /**
     * @return the customerInsuranceByPassed
     */
    public boolean isBypassCustomerInsurance() {
     return bypassCustomerInsurance;
    }

    /**
     * @param customerInsuranceByPassed the customerInsuranceByPassed to set
     */
    public void setBypassCustomerInsurance(boolean customerInsuranceByPassed) {
     this.bypassCustomerInsurance = customerInsuranceByPassed;
   
    }
  
    public  RagReasonIlSubType getRagReasonIlSubType() {
    	return ragReasonIlSubType;
    }
    
    public void setRagReasonIlSubType( RagReasonIlSubType ragReasonIlSubType ) {
    	this.ragReasonIlSubType = ragReasonIlSubType;
    }
    
    public boolean isFilterByBU() {
    	return filterByBU;
    }
    
    public void setFilterByBU( boolean filterByBU) {
    	this.filterByBU = filterByBU;
    }
    

	public List<BusinessUnitPerRagReason> getBusinessUnits() {
		// Returns the stored list itself, so changes made through it alter this object.
		return businessUnits;
	}

	public void setBusinessUnits(List<BusinessUnitPerRagReason> businessUnits) {
		// Keeps the caller's list reference, so later changes the caller makes to that list show
		// up here.
		this.businessUnits = businessUnits;
	}

	public boolean isAutoRag() {
		return autoRag;
	}

	public void setAutoRag(boolean autoRag) {
		this.autoRag = autoRag;
	}

}
