/*
 * Extends Customer with per-customer settings: boolean charge and scan switches, a store number, a
 * mobile template header, a cleanroom customer type and several int codes whose values match the
 * constants declared here. The constructors pass the ID to Customer and then run
 * fillDefaultValues. That method sets defaults for part of these fields, and the rest keep Java
 * defaults.
 */
package obvatia.bl.customer;

import obvatia.bl.enhancedcleanroom.CleanroomCustomerType;
import obvatia.bl.mobile.MAATemplateHeader;

/**
 * Customer specific settings,
 * e.g. MyUniformAssist, SpecialSizeCharge, etc
 */
public class CustomerExtraInfo extends Customer {
	
	private String storeNumber;
	private boolean myUniformAssistAllow;
	private boolean specialSizeCharge;
	private boolean merchandiseBuyoutCharge;
	private boolean guaranteedMinimumDelivery;
	private boolean chargeExchangeCharge;
	private boolean raOnSiteDeliveryScan;
	private MAATemplateHeader mobileTemplateHeader;
	private boolean salesNotePOMandatory;	
	private CleanroomCustomerType cleanroomCustomerType;
	/**
	 * Compared with the STERILIZATIONEXPIRATIONPERIOD constants. fillDefaultValues leaves it
	 * alone, so a new instance holds 0, which equals STERILIZATIONEXPIRATIONPERIOD_NOT_APPLICABLE.
	 */
	private int sterilizationExpirationPeriod;
	private int numberOfPeriods;
	/**
	 * Plain int with no constants defined here. fillDefaultValues does not set it, so it starts at
	 * 0.
	 */
	private int wearerInventoryControl;
	/**
	 * Holds AVERAGE_BY_MONTH_DAYS (0, the default) or AVERAGE_BY_DELIVERY_DAYS (1); the setter
	 * does not check the value.
	 */
	private int revenueCalcMethod;
	/**
	 * Holds DRIVER_CHANGE_MESSAGE_NO (0, the default) or DRIVER_CHANGE_MESSAGE_YES (1).
	 */
	private int driverChangeMessage;
	public static final String MYUNIFORMASSISTALLOW="MYUNIFORMASSISTALLOW";
	public static final String CUSTOMER_ID="CUSTOMER_ID";
	public static final int GARMENTEXCHANGECHARGE_DEFAULT_NO=0;
	public static final int GARMENTEXCHANGECHARGE_DEFAULT_YES=1;
	public static final int STERILIZATIONEXPIRATIONPERIOD_NOT_APPLICABLE=0;
	public static final int STERILIZATIONEXPIRATIONPERIOD_6_MONTH=1;
	public static final int STERILIZATIONEXPIRATIONPERIOD_12_MONTHE=2;
	// RevenueCalcMethod
	public final static int AVERAGE_BY_DELIVERY_DAYS = 1;
	public final static int AVERAGE_BY_MONTH_DAYS = 0;
	
	public static final int DRIVER_CHANGE_MESSAGE_NO = 0;
	public static final int DRIVER_CHANGE_MESSAGE_YES = 1;

	/**
	 * New instances without an ID get -1.
	 */
	public CustomerExtraInfo() {
		this(-1);
	}
	public CustomerExtraInfo(long ID) {
		super(ID);		
		fillDefaultValues();	
	}
	
	/**
	 * Resets the switches to false, the mobile template header to null, numberOfPeriods to 1,
	 * revenueCalcMethod to month days and driverChangeMessage to no. It does not call Customer's
	 * version. It also leaves storeNumber, myUniformAssistAllow, cleanroomCustomerType,
	 * sterilizationExpirationPeriod and wearerInventoryControl untouched, so calling it on a
	 * filled object keeps those five values.
	 */
	public void fillDefaultValues() {
		specialSizeCharge = false;
		merchandiseBuyoutCharge = false;	
		guaranteedMinimumDelivery = false;
		chargeExchangeCharge = false;
		raOnSiteDeliveryScan = false;
		mobileTemplateHeader = null;
		salesNotePOMandatory = false;	
		this.numberOfPeriods = 1;
		this.revenueCalcMethod = CustomerExtraInfo.AVERAGE_BY_MONTH_DAYS;
		this.driverChangeMessage = CustomerExtraInfo.DRIVER_CHANGE_MESSAGE_NO;
	}
	
	public String getStoreNumber() {
		return storeNumber;
	}

	public boolean isMyUniformAssistAllow() {
		return myUniformAssistAllow;
	}

	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public void setMyUniformAssistAllow(boolean myUniformAssistAllow) {
		this.myUniformAssistAllow = myUniformAssistAllow;
	}

	public boolean isSpecialSizeCharge() {
		return specialSizeCharge;
	}
	
	public void setSpecialSizeCharge(boolean specialSizeCharge) {
		this.specialSizeCharge = specialSizeCharge;
	}
	
	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}
	
	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
	}
	
	/**
	 * Named with has rather than is, so JavaBeans introspection does not pair it with the setter
	 * as a readable boolean property.
	 */
	public boolean hasGuaranteedMinimumDelivery() {
		return guaranteedMinimumDelivery;
	}
	
	public void setGuaranteedMinimumDelivery(boolean guaranteedMinimumDelivery) {
		this.guaranteedMinimumDelivery = guaranteedMinimumDelivery;
	}
	
	public boolean isChargeExchangeCharge() {
		return chargeExchangeCharge;
	}
	
	public void setChargeExchangeCharge(boolean chargeExchangeCharge) {
		this.chargeExchangeCharge = chargeExchangeCharge;
	}
	
	public boolean isRaOnSiteDeliveryScan() {
		return raOnSiteDeliveryScan;
	}

	public void setRaOnSiteDeliveryScan(boolean raOnSiteDeliveryScan) {
		this.raOnSiteDeliveryScan = raOnSiteDeliveryScan;
	}

	public MAATemplateHeader getMobileTemplateHeader() {
		return mobileTemplateHeader;
	}

	public void setMobileTemplateHeader(MAATemplateHeader mobileTemplateHeader) {
		this.mobileTemplateHeader = mobileTemplateHeader;
	}

	public boolean isSalesNotePOMandatory() {
		return salesNotePOMandatory;
	}

	public void setSalesNotePOMandatory(boolean salesNotePOMandatory) {
		this.salesNotePOMandatory = salesNotePOMandatory;
	}

	public CleanroomCustomerType getCleanroomCustomerType() {
		return cleanroomCustomerType;
	}

	public void setCleanroomCustomerType(CleanroomCustomerType cleanroomCustomerType) {
		this.cleanroomCustomerType = cleanroomCustomerType;
	}

	public int getSterilizationExpirationPeriod() {
		return sterilizationExpirationPeriod;
	}

	public void setSterilizationExpirationPeriod(int sterilizationExpirationPeriod) {
		this.sterilizationExpirationPeriod = sterilizationExpirationPeriod;
	}

	public int getNumberOfPeriods() {
		return numberOfPeriods;
	}

	/**
	 * Accepts any int, including 0 or negatives; the value of 1 comes only from fillDefaultValues.
	 */
	public void setNumberOfPeriods(int numberOfPeriods) {
		this.numberOfPeriods = numberOfPeriods;
	}

	public int getWearerInventoryControl() {
		return wearerInventoryControl;
	}

	public void setWearerInventoryControl(int wearerInventoryControl) {
		this.wearerInventoryControl = wearerInventoryControl;
	}

	public int getRevenueCalcMethod() {
		return revenueCalcMethod;
	}
	
	public void setRevenueCalcMethod(int revenueCalcMethod) {
		this.revenueCalcMethod = revenueCalcMethod;
	}

	public int getDriverChangeMessage() {
		return driverChangeMessage;
	}

	public void setDriverChangeMessage(int driverChangeMessage) {
		this.driverChangeMessage = driverChangeMessage;
	}
}
