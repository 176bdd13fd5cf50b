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

	private DepartmentLink department;
	private DistributionPointLink distributionPoint;
	private CustomerLink customer;
	private Route route;
	private DeliveryPointLink deliveryPoint;
	private UniqueItem uniqueItem;
	private Address deliveryAddress;
	private Date nextDelDate;
	private Date plannedDelDate;
	private int qtyDelDate;
	private int qtyFuture;
	private int qtyLate;
	private int qtyNoDate;
	private Stop stop;
	private TransportArticle transportArticle;
	private int qtyNotDelivered;
	private int qtyNotDeliveredCOG;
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

	public void setRoute(Route route) {
		this.route = route;
	}

	public DeliveryPointLink getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPointLink deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}

	public void setUniqueItem(UniqueItem uniqueItem) {
		this.uniqueItem = uniqueItem;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(Address deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public Date getNextDelDate() {
		return nextDelDate;
	}

	public void setNextDelDate(Date nextDelDate) {
		this.nextDelDate = nextDelDate;
	}

	public Date getPlannedDelDate() {
		return plannedDelDate;
	}

	public void setPlannedDelDate(Date plannedDelDate) {
		this.plannedDelDate = plannedDelDate;
	}

	public int getQtyDelDate() {
		return qtyDelDate;
	}

	public void setQtyDelDate(int qtyDelDate) {
		this.qtyDelDate = qtyDelDate;
	}

	public int getQtyFuture() {
		return qtyFuture;
	}

	public void setQtyFuture(int qtyFuture) {
		this.qtyFuture = qtyFuture;
	}

	public int getQtyLate() {
		return qtyLate;
	}

	public void setQtyLate(int qtyLate) {
		this.qtyLate = qtyLate;
	}

	public int getQtyNoDate() {
		return qtyNoDate;
	}

	public void setQtyNoDate(int qtyNoDate) {
		this.qtyNoDate = qtyNoDate;
	}

	public Stop getStop() {
		return stop;
	}

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public void setTransportArticle(TransportArticle transportArticle) {
		this.transportArticle = transportArticle;
	}

	public int getQtyNotDelivered() {
		return qtyNotDelivered;
	}

	public void setQtyNotDelivered(int qtyNotDelivered) {
		this.qtyNotDelivered = qtyNotDelivered;
	}

	public int getQtyNotDeliveredCOG() {
		return qtyNotDeliveredCOG;
	}

	public void setQtyNotDeliveredCOG(int qtyNotDeliveredCOG) {
		this.qtyNotDeliveredCOG = qtyNotDeliveredCOG;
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

	public void setQtyToDeliver(int qtyToDeliver) {
		this.qtyToDeliver = qtyToDeliver;
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}
}
