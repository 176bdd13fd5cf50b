/*
 * Persistent batch record for multi-read scanning, linking a business unit, a workstation, a
 * packing note, a unique OR pack and a cart. It also has a sub-batch number and a boolean flag.
 * Its public constants give string keys, numeric screen codes, numeric result codes and an enum of
 * operation types, all at class level, so code can use them without a batch instance. Instances
 * get their id through the PersistentObject constructor, and every field is then set through plain
 * setters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.ors.Cart;
import obvatia.bl.ors.UniqueORPack;
import obvatia.bl.plant.BusinessUnit;

public class MultiReadScanBatch extends PersistentObject {
    /**
     * The key strings do not follow one naming pattern: "stackmode" is lower case, BATCH_NUMBER
     * maps to "BATCHNUMBER" without an underscore, and SECONDARYSCANSTATION maps to
     * "SecondaryScanStationYN". Use each value exactly as written here rather than deriving it
     * from the constant's name.
     */
    public static final String STACKMODE = "stackmode";
    public static final String PREV_STACKSIZE = "prevstacksize";
    public static final String PREV_STACKMODE = "prevstackmode";
    public static final String FINDPACK_YN = "findpack_YN";
    public static final String REWASH_REASONCODE_ID = "REWASH_REASONCODE_ID";
    public static final String PACKING_NOTE = "packingNote";
    public static final String EXCHANGECART_ID = "EXCHANGECART_ID";
    public static final String VIRTUAL = "VIRTUAL";
    public static final String INSCANDATE = "INSCANDATE";
    public static final String CLEANROOMBATCH_ID = "CLEANROOMBATCH_ID";
    public static final String CONSUMPTIONPOINT_ID = "CONSUMPTIONPOINT_ID";
    public static final String ROUTE_ID = "ROUTE_ID";
    public static final String PLANNEDDELIVERYDATE = "PLANNEDDELIVERYDATE";
    public static final String PICKUPDATE = "PICKUPDATE";
    public static final String STACKSIZE = "stacksize";
    public static final String REASON_ID = "REASON_ID";
    public static final String RAGREASON_ID = "RAGREASON_ID";
    public static final String SECONDARYSCANSTATION = "SecondaryScanStationYN";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String BATCH_NUMBER = "BATCHNUMBER";
    public static final String USAGE_MODE = "USAGE_MODE";
    public static final String USAGE_REASON_ID = "USAGE_REASON_ID";
    public static final String USAGE_RAGREASON_ID = "USAGE_RAGREASON_ID";
	/**
	 * Screen codes run from 1 to 27 with no gaps and no repeats. Giving two screens the same
	 * number would make them impossible to tell apart wherever these codes are compared.
	 */
	public static final int SCREEN_OUTSCAN = 1;
	public static final int SCREEN_INSCAN = 2;
	public static final int SCREEN_DELIVERY_NOTE = 3;
	public static final int SCREEN_ASSEMBLE_PACK_SCAN = 4;
	public static final int SCREEN_STACK_CHECK = 5;
	public static final int SCREEN_DIRECT_ISSUE_POOL_GARMENTS = 6;
	public static final int SCREEN_RECEIVE_ITEMS_FROM_PURCHASE_ORDER = 7;
	public static final int SCREEN_ISSUE_POOL_ITEMS_FROM_STOCK = 8;
	public static final int SCREEN_REWASH = 9;
	public static final int SCREEN_RAG_POOL = 10;
	public static final int SCREEN_RECEIVE_FROM_LAUNDRY = 11;
	public static final int SCREEN_OUTSCAN_AT_CUSTOMER = 12;
	public static final int SCREEN_OUTSCAN_BULK_PUT_UP_BY_ROUTE = 13;
	public static final int SCREEN_ISSUE_STOCK_DELIVERY = 14;
	public static final int SCREEN_DELIVERY_NOTE_MULTIREAD_SHIPMENT = 15;
	public static final int SCREEN_OUTSCAN_POOL = 16;
	public static final int SCREEN_TS_EXCHANGE_CART_CLEAN_RETURN = 17;
	public static final int SCREEN_TS_EXCHANGE_CART_SOIL_WEIGHING = 18;
	public static final int SCREEN_RECEIVE_ITEMS_IN_STOCK = 19;
	public static final int SCREEN_FLAG_SCAN = 20;
	public static final int SCREEN_REJECT_SCAN = 21;
	public static final int SCREEN_OUTSCAN_CONTAINERS = 22;
	public static final int SCREEN_CLEAN_RETURN = 23;
	public static final int SCREEN_OUTSCAN_MULTIREAD_CUSTOMER_VALIDATION = 24; 
	public static final int SCREEN_OUTSCAN_POOL_SORT_BATCH = 25;
	public static final int SCREEN_OR_PACK_ASSEMBLY_CHECK_SCAN = 26;
	public static final int SCREEN_UNIQUE_BUNDLE_ASSEMBLY = 27;
	// error codes
	public static final int RESULT_ERROR = -1;
    /**
     * Success is 0 and the generic error is -1. The specific outcomes are 1 to 3, and 100 is kept
     * well apart from them, so none of these values collides with another.
     */
    public static final int RESULT_NO_ERROR = 0;
    public static final int RESULT_DO_MULTIREAD_BATCH_NOT_FOUND = 1;
    public static final int RESULT_DO_MULTIREAD_BATCH_EMPTY = 2;
    public static final int RESULT_DO_MULTIREAD_UNEXPECTED = 3;
    public static final int RESULT_STACK_PROCESSED_BY_ANOTHER_STATION = 100;
    /**
     * Static enum to refer the type of the operation
     */
    public enum MultiReadOperationTypeEnum {
    	/**
    	 * The numeric codes are 1, 2 and 3, and VALIDATE_AND_PROCESS (3) equals VALIDATE_ONLY |
    	 * PROCESS_ONLY (1 | 2).
    	 */
    	VALIDATE_ONLY (1), PROCESS_ONLY (2),
    	VALIDATE_AND_PROCESS (3);
    	
    	/**
    	 * The public numeric code is separate from ordinal(). For example, PROCESS_ONLY has
    	 * ordinal 1 but type 2, so read this field when the number itself is needed.
    	 */
    	public final int type;
    	
    	MultiReadOperationTypeEnum(int type) {
    		this.type = type;
    	}
    };
	/**
	 * The no-argument constructor passes -1 as the id to the long constructor, which hands it on
	 * to PersistentObject.
	 */
	public MultiReadScanBatch() {
        this(-1);
    }

    /**
     * Passes the given id straight to the PersistentObject constructor and sets nothing else.
     */
    public MultiReadScanBatch(long i) {
        super(i);
    }

    /**
     * Empty, so after construction every field below keeps its Java default: null for references,
     * 0 for subatch and false for internalCalcActive.
     */
    public void fillDefaultValues() {
    }

    /**
     * The related objects are stored exactly as passed to their setters, with no null checks and
     * no links back from the related object to this batch.
     */
    private BusinessUnit businessUnit;
    private Workstation workstation;
    private PackingNote packingNote;
    private int subatch;
    /**
     * Plain flag with a getter and a setter. Nothing in this class reads it or acts on it.
     */
    private boolean internalCalcActive;
	private UniqueORPack uniqueORPack;
	private Cart cart;
    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setPackingNote(PackingNote packingNote) {
        this.packingNote = packingNote;
    }

    public PackingNote getPackingNote() {
        return packingNote;
    }

    public int getSubatch() {
        return subatch;
    }
    public void setSubatch(int subatch) {
        this.subatch = subatch;
    }
    
    public boolean isInternalCalcActive() {
        return internalCalcActive;
    }
    public void setInternalCalcActive(boolean internalCalcActive) {
        this.internalCalcActive = internalCalcActive;
    }

	public UniqueORPack getUniqueORPack() {
		return uniqueORPack;
	}

	public void setUniqueORPack(UniqueORPack uniqueORPack) {
		this.uniqueORPack = uniqueORPack;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}
}
