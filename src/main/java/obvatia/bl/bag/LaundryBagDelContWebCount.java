/*
 * Holds the reject and confirmed counts for one reject reason within a laundry bag's delivery
 * contents, as a plain persistent holder.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.RejectReason;

public class LaundryBagDelContWebCount extends PersistentObject {

	public static final String LAUNDRY_BAG_DELIVERY_CONTENTS_ID = "LAUNDRYBAGDELIVERYCONTENTS_ID";
	
	private LaundryBagDeliveryContents laundryBagDeliveryContents;
	private RejectReason rejectReason;
	/**
	 * Both counts are Integer, so null means no value was given, which differs from an entered 0;
	 * callers that unbox them must check for null first.
	 */
	private Integer rejectCount;
	private Integer confirmedCount;

	/**
	 * Default Constructor
	 */
	public LaundryBagDelContWebCount() {
		this(-1);
	}

	/**
	 * Parameterized Constructor
	 * 
	 * @param id
	 */
	public LaundryBagDelContWebCount(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Leaves the two counts alone; a new object has them as null only from Java's field defaults.
	 */
	@Override
	public void fillDefaultValues() {
		laundryBagDeliveryContents = null;
		rejectReason = null;
	}

	public LaundryBagDeliveryContents getLaundryBagDeliveryContents() {
		return laundryBagDeliveryContents;
	}

	public void setLaundryBagDeliveryContents(LaundryBagDeliveryContents laundryBagDeliveryContents) {
		this.laundryBagDeliveryContents = laundryBagDeliveryContents;
	}

	public RejectReason getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(RejectReason rejectReason) {
		this.rejectReason = rejectReason;
	}

	public Integer getRejectCount() {
		return rejectCount;
	}

	public void setRejectCount(Integer rejectCount) {
		this.rejectCount = rejectCount;
	}

	public Integer getConfirmedCount() {
		return confirmedCount;
	}

	public void setConfirmedCount(Integer confirmedCount) {
		this.confirmedCount = confirmedCount;
	}
	
	
}
