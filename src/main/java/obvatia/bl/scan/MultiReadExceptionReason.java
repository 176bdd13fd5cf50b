package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

/**
 * A reason for a multi-read scan exception. The constants are exception reason ids. These ids are
 * stored and matched by value, so they must not be renumbered.
 */
public class MultiReadExceptionReason extends PersistentObjectDesc {
    /**
     * Fixed serial version, so serialized forms written by other builds of this class stay
     * compatible. Change it only on purpose.
     */
    private static final long serialVersionUID = 8710474333955649454L;
    
    // Exceptionreasonvalues
    public static final int CONTAINER_ALREADY_SCANNED = 20;
    /**
     * These ids are not in order of value. Their numbers are the stored keys, not a ranking.
     */
    public static final int SCANNED_SOMEWHERE_ELSE = 15;
    public static final int UNKNOWN_ITEM = 49;
    public static final int BUNDLE_ALREADY_ASSEMBLED = 50;
    
    /**
     * The allowed values for priorityExceptionYN. The setter does not enforce them.
     */
    public static final String PRIORITYEXCEPTION_Y = "Y";
    public static final String PRIORITYEXCEPTION_N = "N";
    
    
    /**
     * The description text kept separately from the inherited description. It is set by the
     * two-argument constructor or by the setter.
     */
    private String factoryDescription;
    /* indicate if a special log must be stored */
    private boolean storeLog;
    /* priority exception */
    private String priorityExceptionYN;
    
    /**
     * -1 is used as the id when none is given.
     */
    public MultiReadExceptionReason () {
        this(-1);
    }
    
    /** 
     * @param ID 
     */
    public MultiReadExceptionReason(long ID) {
        super(ID);
    }
    
    /**
     * @param ID ID
	 * @param factoryDescription The factoryDescription.
     */
    public MultiReadExceptionReason(long ID, String factoryDescription) {
        // Unlike DeliveryScan, fillDefaultValues is empty here. Fields left unset stay null or
        // false.
        super(ID);
        this.factoryDescription = factoryDescription;
    }
    
    /** (non-Javadoc)
     * @see obvatia.bl.PersistentObjectDesc#fillDefaultValues()
     */
    public void fillDefaultValues() {
    }

	/**
	 * Sets the factoryDescription.
	 * @param factoryDescription The factoryDescription to set
	 */
	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	/**
	 * Returns the factoryDescription.
	 * @return String
	 */
	public String getFactoryDescription() {
		return factoryDescription;
	}


    /**
     * Sets the storeLog.
     * @param storeLog The storeLog to set
     */
    public void setStoreLog(boolean storeLog) {
        this.storeLog = storeLog;
    }

    /**
     * Returns the storeLog.
     * @return boolean
     */
    public boolean isStoreLog() {
        return storeLog;
    }

    /**
     * Sets the priorityExceptionYN.
     * @param priorityExceptionYN The priorityExceptionYN to set
     */
    public void setPriorityExceptionYN(String priorityExceptionYN) {
        this.priorityExceptionYN = priorityExceptionYN;
    }

    /**
     * Returns the priorityExceptionYN.
     * @return String
     */
    public String getPriorityExceptionYN() {
        return priorityExceptionYN;
    }

}
