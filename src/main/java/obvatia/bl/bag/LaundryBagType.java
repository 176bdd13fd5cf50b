/*
 * Describes a kind of laundry bag: its code, its category, a default tare weight, limits on
 * content weight and volume units, and whether it is active. It also holds the transport article
 * and product linked to it, plus the creating user's ID and creation timestamp. The two string
 * constants name the category and active attributes; they are not used inside this class.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.product.Product;

import java.sql.Timestamp;

/**
 * The LaundryBagType class represents a type of Bag.
 * 
 */
@SuppressWarnings("serial")
public class LaundryBagType extends PersistentObjectDesc {

	public static final String BAGCATEGORY = "bagcategory";
	public static final String ACTIVE = "active";
	
	private String code;
	private LaundryBagCategory laundryBagCategory;
	private double defaultTareWeight;
	private double maxContentWeight;
	private double maxVolumeUnits;
	private boolean active;
	private TransportArticle transportArticle;
	private Product product;
	private long creationUserID;
	private Timestamp creationTimeStamp;

	public LaundryBagType() {
		// -1 is the id given to a type built without one.
		this(-1);
	}

	public LaundryBagType(long laundryBagTypeID) {
		super(laundryBagTypeID);
		// Only the inherited defaults are filled; this class's own fields keep Java defaults. So
		// code and the references are null, weights and limits 0.0, active false and
		// creationUserID 0.
		super.fillDefaultValues();
	}

	public LaundryBagType(LaundryBagCategory laundryBagCategory) {
		// Chains to the no-argument constructor first, so the -1 id and inherited defaults are in
		// place before the category is set.
		this();
		this.laundryBagCategory = laundryBagCategory;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public LaundryBagCategory getLaundryBagCategory() {
		return laundryBagCategory;
	}

	public void setLaundryBagCategory(LaundryBagCategory laundryBagCategory) {
		this.laundryBagCategory = laundryBagCategory;
	}

	public double getDefaultTareWeight() {
		return defaultTareWeight;
	}

	public void setDefaultTareWeight(double defaultTareWeight) {
		this.defaultTareWeight = defaultTareWeight;
	}

	public double getMaxContentWeight() {
		return maxContentWeight;
	}

	public void setMaxContentWeight(double maxContentWeight) {
		this.maxContentWeight = maxContentWeight;
	}

	public double getMaxVolumeUnits() {
		return maxVolumeUnits;
	}

	public void setMaxVolumeUnits(double maxVolumeUnits) {
		this.maxVolumeUnits = maxVolumeUnits;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public void setTransportArticle(TransportArticle transportArticle) {
		this.transportArticle = transportArticle;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public long getCreationUserID() {
		return creationUserID;
	}

	public void setCreationUserID(long creationUserID) {
		this.creationUserID = creationUserID;
	}

	public Timestamp getCreationTimeStamp() {
		return creationTimeStamp;
	}

	public void setCreationTimeStamp(Timestamp creationTimeStamp) {
		this.creationTimeStamp = creationTimeStamp;
	}
	
}
