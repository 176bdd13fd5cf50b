/*
 * Models an exchange cart as a persistent bean: its primary and secondary IDs, type, stay, owner
 * customer, distribution point, active period, the container it replaces, its container scan, and
 * two child lists of delivery stops and day schedules. The schedule list starts empty and has no
 * setter, so callers change it through the list the getter returns. The delivery stop list has no
 * initializer or setter, so it is null until other code assigns it. Both constructors go through
 * the superclass id constructor.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Stay;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/** An exchange cart (a container swapped at the customer) with its delivery stops and schedule. */
public class ExchangeCart extends PersistentObject {

	private String replacementPrimaryID;
	// the ID of the container that this one replaces, -1 for none
	private long replacementID = -1;
	private Stay stay;
	private ContainerType containerType;
	private List<ExchangeCartDeliveryStop> exchangeCartDeliveryStopList;
	private ContainerScan containerScan;
	/**
	 * Bare int code with no check; 0 until set.
	 */
	private int replacementType;
	private Date dateActive;
	private Date dateInactive;
	/** Empty for a new cart, as the server's carts come with their (possibly empty) schedule. */
	private List<ExchangeCartSchedule> exchangeCartScheduleList = new ArrayList<>();
	private Customer ownerCustomer;
	private String primaryID;
	private long secondaryID;
	private DistributionPoint distributionPoint;

	/**
	 * Delegates to ExchangeCart(long) with -1, so both constructors reach super(id) and run the
	 * same field initializers.
	 */
	public ExchangeCart() {
		this(-1);
	}

	public ExchangeCart(long id) {
		super(id);
	}

	public long getReplacementID() {
		return replacementID;
	}

	public String getReplacementPrimaryID() {
		return replacementPrimaryID;
	}

	public Stay getStay() {
		return stay;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}

	public ContainerType getContainerType() {
		return containerType;
	}

	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}

	/**
	 * Returns the list itself, not a copy. It may return null, since the field is never assigned
	 * here.
	 */
	public List<ExchangeCartDeliveryStop> getExchangeCartDeliveryStopList() {
		return exchangeCartDeliveryStopList;
	}

	public ContainerScan getContainerScan() {
		return containerScan;
	}

	public int getReplacementType() {
		return replacementType;
	}

	public void setReplacementType(int replacementType) {
		this.replacementType = replacementType;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	/**
	 * Returns the live list, so adding or removing items changes this cart. It is never null from
	 * this class.
	 */
	public List<ExchangeCartSchedule> getExchangeCartScheduleList() {
		return exchangeCartScheduleList;
	}

	public Customer getOwnerCustomer() {
		return ownerCustomer;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public long getSecondaryID() {
		return secondaryID;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}
}
