/*
 * Links delivered items to their customer, department, distribution point, delivery point,
 * address, route, stop, route control and transport article. It also holds item quantities split
 * by delivery date. Only the department, distribution point, customer and dispatch-card count have
 * setters; the other fields are read-only through this class. Lists of these rows are the values
 * of the map in DTODeliveryScansForGarmentDeliveryNotes.
 */
package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPointLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.delivery.Route;
import obvatia.bl.scan.UniqueItem;

import java.sql.Date;

/** Delivered items of a customer's distribution point, as counted for garment delivery notes. */
public class DTODeliveryScan extends PersistentObject {

	/**
	 * The department, distribution point and customer are held as link types rather than as full
	 * entities, and they are the only three references a caller can replace.
	 */
	private DepartmentLink department;
	private DistributionPointLink distributionPoint;
	private CustomerLink customer;
	private Route route;
	private DeliveryPointLink deliveryPoint;
	private UniqueItem uniqueItem;
	private Address deliveryAddress;
	/**
	 * Two independent java.sql.Date values, both null on a new instance; nothing here orders them
	 * against each other.
	 */
	private Date nextDelDate;
	private Date plannedDelDate;
	/**
	 * qtyDelDate, qtyFuture, qtyLate and qtyNoDate are separate ints; this class neither sums them
	 * nor checks them against qtyToDeliver or qtyNotDelivered.
	 */
	private int qtyDelDate;
	private int qtyFuture;
	private int qtyLate;
	private int qtyNoDate;
	private Stop stop;
	private TransportArticle transportArticle;
	private int qtyNotDelivered;
	private int qtyNotDeliveredCOG;
	/**
	 * The only count with a setter, so it can be filled in after the other values are in place.
	 */
	private int numberDispatchCards;
	private int qtyToDeliver;
	private RouteControl routeControl;

	public DepartmentLink getDepartment() {
		return department;
	}

	public void setDepartment(DepartmentLink department) {
		this.department = department;
	}

	public DistributionPointLink getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPointLink distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public CustomerLink getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLink customer) {
		this.customer = customer;
	}

	public Route getRoute() {
		return route;
	}

	public DeliveryPointLink getDeliveryPoint() {
		return deliveryPoint;
	}

	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	public Date getNextDelDate() {
		return nextDelDate;
	}

	public Date getPlannedDelDate() {
		return plannedDelDate;
	}

	public int getQtyDelDate() {
		return qtyDelDate;
	}

	public int getQtyFuture() {
		return qtyFuture;
	}

	public int getQtyLate() {
		return qtyLate;
	}

	public int getQtyNoDate() {
		return qtyNoDate;
	}

	public Stop getStop() {
		return stop;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public int getQtyNotDelivered() {
		return qtyNotDelivered;
	}

	public int getQtyNotDeliveredCOG() {
		return qtyNotDeliveredCOG;
	}

	public int getNumberDispatchCards() {
		return numberDispatchCards;
	}

	public void setNumberDispatchCards(int numberDispatchCards) {
		this.numberDispatchCards = numberDispatchCards;
	}

	public int getQtyToDeliver() {
		return qtyToDeliver;
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}
}
