package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;

/**
 * Stay of a tracked item: stay number, stay type, factory description and current location.
 */
public class Stay
				extends PersistentObjectDesc
				implements IPOCodeMLDescription {
	
	/**
	 * Stay types run from 1 to 7. The stayNr constants further down are only read against one of
	 * these types.
	 */
	public static final int TYPE_GARMENT		= 1;
	public static final int TYPE_CONTAINER		= 2;
	public static final int TYPE_OR_PACK		= 3;
	public static final int TYPE_BUNDLE			= 4;
	public static final int TYPE_RESIDENTIAL_DOMESTIC		= 5;
	public static final int TYPE_BAGTAG			= 6;
	public static final int TYPE_CURTAINS	    = 7;
		
	/**
	 * Location codes are held in a short field. NO_LOCATION (0) is the default set by
	 * fillDefaultValues.
	 */
	public static final int NO_LOCATION			= 0;
	public static final int LOCATION_LAUNDRY	= 1;
	public static final int LOCATION_CUSTOMER	= 2;
	public static final int LOCATION_REPAIR		= 3;
	public static final int LOCATION_TRANSPORT	= 4;
	
	// only for garment type !
	public static final int NR_STOCK						= 10;
	public static final int NR_STOCKROOM_PICKED				= 11;
	public static final int NR_CLEAN_SCAN					= 15;
	public static final int NR_OUTSCAN						= 20;
	public static final int NR_CLEAN_IN_GD					= 22;
	public static final int NR_DESK_SCAN_ISSUE_TO_WEARER	= 23;
	public static final int NR_OUT_OF_GD					= 24;
	public static final int NR_SOILED_IN_GD					= 25;
	public static final int NR_OUTSCAN_TRANSFER_STOCK		= 26;
	public static final int NR_ONSITE_AT_CUSTOMER			= 27;
	public static final int NR_SENT_TO_LAUNDRY				= 28;
	public static final int NR_RETURNED						= 29;
	public static final int NR_INSCAN_SOILRECEIVED			= 30;
	public static final int NR_REWASH						= 31;
	public static final int NR_REPAIR_MENDING				= 32;
	public static final int NR_CHECKPOINT_INSPECTION		= 33;
	public static final int NR_SORTED						= 34;
	public static final int NR_OR_PACKING					= 35;
	public static final int NR_LATE_PIECE					= 36;
	public static final int NR_DEPOSITSTOCK					= 37;
	public static final int NR_TREATMENTSCAN				= 38;
	public static final int NR_BUNDLE_SCAN					= 39;
	public static final int NR_ON_SHELF						= 40;
	public static final int NR_INSCAN_CLEAN_RETURN			= 41;
	public static final int NR_CUSTOMER_REJECTED_AT_INSCAN  = 44;
	public static final int NR_ROUTE_RETURNED				= 45;
	public static final int NR_ON_SITE_DELIVERY_SCAN_AT_CUSTOMER = 46;
	public static final int NR_LOADED_ON_MAT_CARRY_UNIT			 = 47;
	public static final int NR_PICKED_UP_AT_CUSTOMER			 = 48;
	
	//for TrackNTraceForGarment
	public static final int NR_KNT_INSCAN								= 10;
	public static final int NR_KNT_MANUAL_COUNT_EXCHANGE_CART			= 11;
	public static final int NR_KNT_OUTSCAN								= 20;
	public static final int NR_KNT_ONSITE_AT_CUSTOMER					= 21;
	public static final int NR_KNT_ONSITE_AT_CUSTOMER_PICK_UP			= 22;
	public static final int NR_KNT_RECEIVED_FROM_LAUNDRY				= 23;
	public static final int NR_KNT_SENT_TO_LAUNDRY						= 24;
	public static final int NR_KNT_DISINFECTION							= 30;
	public static final int NR_KNT_OR_LOAD								= 35;
	public static final int NR_KNT_CONFIRM_STERILIZATION				= 40;
	public static final int NR_KNT_PACKING_EXCHANGE_CART				= 42;
	public static final int NR_KNT_MAT_LOADING							= 43;
	public static final int NR_KNT_MAINTENANCE							= 50;
	public static final int NR_KNT_PACKING_PRODUCTION_ZONE				= 51;
	public static final int NR_KNT_PACKED_PRODUCTION_ZONE				= 53;
	public static final int NR_KNT_BUFFER_ZONE							= 55;
	public static final int NR_KNT_TRUCK								= 60;
	public static final int NR_KNT_LOADED_IN_TRUCK						= 61;
	public static final int NR_KNT_LOADING_UNLOADING_AREA				= 65;
	public static final int NR_KNT_EXPEDITION_ZONE						= 70;
	
	// only for bundle type
	public static final int NR_BUNDLE_IN_PRODUCTION				= 10;
	public static final int NR_BUNDLE_AT_CUSTOMER				= 20;
	public static final int NR_BUNDLE_IN_BUFFER					= 30;
	
	// TrackNTraceForRD
	public static final int NR_RESIDENTIAL_DOMESTIC_INSCAN_IN_LAUNDRY							= 10;
	public static final int NR_RESIDENTIAL_DOMESTIC_INSCAN_FROM_SUB_CONTRACTOR						= 15;
	public static final int NR_RESIDENTIAL_DOMESTIC_OUTSCAN_AT_CUSTOMER							= 20;
	public static final int NR_RESIDENTIAL_DOMESTIC_SEND_TO_SUB_CONTRACTOR						= 25;
	public static final int NR_RESIDENTIAL_DOMESTIC_CHECKPOINT									= 30;
	public static final int NR_RESIDENTIAL_DOMESTIC_REPAIR										= 40;
	public static final int NR_RESIDENTIAL_DOMESTIC_REWASH										= 50;
	public static final int NR_RESIDENTIAL_DOMESTIC_IN_LAUNDRY_DELAYED							= 60;
	public static final int NR_RESIDENTIAL_DOMESTIC_IN_LAUNDRY_READY_FOR_DELIVERY				= 70;
	public static final int NR_RESIDENTIAL_DOMESTIC_NOT_SCANNED_LABEL							= 90;
	
	/**
	 * This group has no type note of its own, and its numbers again overlap the lists above. For
	 * example, 35 here and NR_KNT_OR_LOAD are both 35.
	 */
	public static final int NR_LABEL_PRINTED           	= 10;
	public static final int NR_OUTSCAN_AT_CUSTOMER 		= 20;
	public static final int NR_ASSEMBLE_PACK			= 30;
	public static final int NR_OR_LOAD					= 35;
	public static final int NR_CONFIRM_STERILIZATION	= 40;
	public static final int NR_DEPOSIT					= 45;
	public static final int NR_TRANSIT					= 46;
	public static final int NR_INSCAN_OR				= 50;
	
	//for TrackNTraceForBaggage
	public static final int NR_BAGTAG_NEW				= 10;
	public static final int NR_BAGTAG_SCANNED			= 20;
	public static final int NR_BAGTAG_RECEIVED			= 30;
	public static final int NR_BAGTAG_DELIVERED			= 40;
	public static final int NR_BAGTAG_PICKED			= 50;
	public static final int NR_BAGTAG_UNLOADED			= 60;
	public static final int NR_BAGTAG_SOIL_SORTED		= 70;
	
	
	//for TrackNTraceForCurtains	
	public static final int NR_CURTAIN_SCANNED_IN_LAUNDRY	   		= 10;
	public static final int NR_CURTAIN_SCANNED_OUT_AT_CUSTOMER 		= 20;
	public static final int NR_CURTAIN_REPAIR					    = 30;
	public static final int NR_CURTAIN_REWASH					    = 40;
	
	/**
	 * Property name strings for the fields below. They must match the field names exactly, so
	 * renaming a field also means updating the matching string here.
	 */
	public static final String STAYNR = "stayNr";
	public static final String STAYTYPE = "stayType";
	public static final String FACTORYDESCRIPTION = "factoryDescription";
	public static final String INCLUDEDRAGINBATCH = "includedRagInBatch";
	public static final String LOCATION = "location";

	/** Stay number, its meaning depends on the stay type. */
	private int stayNr;
	/** Type of stay (TYPE_GARMENT, TYPE_CONTAINER, ...). */
	private short stayType;
	/** Description related to the stay-number. */
	private String factoryDescription;
	/** If includedRagInBatch = false, then the garment is not included in the batch. */
	private boolean includedRagInBatch;
	/** Current location of the garment. */
	private short location;

	/**
	 * Default empty constructor, sets all default values.
	 */
	public Stay () {
		// The no-argument constructor passes -1 as the ID, the same value each class in this
		// package uses for an object built without a known ID.
		this (-1L);
	}

	/**
	 * Constructor.
	 * @param id The ID of the object.
	 */
	public Stay (long id) {
		super(id);
		// Runs after super(id) so the defaults set here are the ones left in place, overriding any
		// the superclass constructor may have set.
		fillDefaultValues();
	}

	/**
	 * Do nothing.
	 */
	@Override
	public void setCode (String code) {
	}

	/**
	 * Get the only code (the stayNr).
	 * @return The stay number of this stay.
	 */
	@Override
	public String getCode () {
		// The code is built from stayNr alone, so two stays with the same number and different
		// types give the same code.
		return String.valueOf(stayNr);
	}


	/**
	 * Return the stay number.
	 * @return stayNr
	 */
	public int getStayNr () {
		return stayNr;
	}

	/**
	 * Set the stay number.
	 * @param stayNr The value to set.
	 */
	public void setStayNr (int stayNr) {
		this.stayNr = stayNr;
	}

	/**
	 * Return the stay type.
	 * @return stayType
	 */
	public short getStayType () {
		return stayType;
	}

	/**
	 * Set the stay type. The stayType is type 1, type 2, ...
	 * @param stayType The value to set.
	 */
	public void setStayType (short stayType) {
		this.stayType = stayType;
	}

	/**
	 * Return the stay description, related to the stayNr.
	 * @return factoryDescription
	 */
	public String getFactoryDescription () {
		return factoryDescription;
	}

	/**
	 * Set the stay description, related to the stayNr.
	 * @param factoryDescription The value to set.
	 */
	public void setFactoryDescription (String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	/**
	 * Return the information of the garment is included in the batch.
	 * @return includedRagInBatch
	 */
	public boolean isIncludedRagInBatch () {
		return includedRagInBatch;
	}

	/**
	 * Set the information of the garment is included in the batch.
	 * @param includedRagInBatch The value to set.
	 */
	public void setIncludedRagInBatch (boolean includedRagInBatch) {
		this.includedRagInBatch = includedRagInBatch;
	}

	/**
	 * Return the current location of the garment.
	 * @return location
	 */
	public short getLocation () {
		return location;
	}

	/**
	 * Set the current location of the garment.
	 * This can be LOCATION_LAUNDRY, LOCATION_CUSTOMER, ...
	 * @param location The value to set.
	 */
	public void setLocation (short location) {
		this.location = location;
	}


	/**
	 * Fill all fields with their default value.
	 */
	@Override
	public void fillDefaultValues () {
		super.fillDefaultValues();
		// stayType 0 matches none of the TYPE_ constants, so a stay on which the type was never
		// set can be detected.
		stayNr = 0;
		stayType = 0;
		factoryDescription = "";
		// Defaults to true: a new stay counts the item as included in the batch until this is set
		// to false.
		includedRagInBatch = true;
		location = NO_LOCATION;
	}

	/**
	 * Creates a copy of this stay.
	 * @return A copy of this stay.
	 */
	@Override
	public PersistentObject makeCopy () {
		// No fields are changed after the copy, so the stayNr carries over to the copy unchanged.
		Stay stay = (Stay) super.makeCopy();
		/* keep the stayNr! */
		return stay;
	}

	/**
	 * Get a string representation for the Stay-instance.
	 * @return A string representation for the Stay.
	 */
	@Override
	public String toString () {
		return "Stay: ID=" + getID() + ",stayNr=" + stayNr + ",stayType=" + stayType + ",factoryDescription=" + factoryDescription + ",includedRagInBatch=" + includedRagInBatch + ",location=" + location;
	}
}
