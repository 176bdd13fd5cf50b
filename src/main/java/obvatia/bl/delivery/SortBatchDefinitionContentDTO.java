/*
 * Carries one route stop of a sort batch definition as a serializable transfer object: the
 * delivery point, the customer name and number, the route, the stop number, the visit address and
 * the dates the stop becomes active and inactive. It implements IPOSequence through a short
 * sequence number. That number and the one-character dbFlag are the only values a caller can
 * change.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOSequence;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.DeliveryPoint;

import java.io.Serializable;
import java.sql.Date;

/** A route stop of a sort batch definition, in its order. */
public class SortBatchDefinitionContentDTO implements Serializable, IPOSequence {

	private char dbFlag;
	private DeliveryPoint deliveryPoint;
	private String customerName;
	private long customerNumber;
	private String routeDescription;
	private int routeNumber;
	private Date routeStopDateActive;
	private Date routeStopDateInactive;
	private short sequenceNumber;
	private int stopNumber;
	private Address visitAddress;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public Date getRouteStopDateActive() {
		return routeStopDateActive;
	}

	public Date getRouteStopDateInactive() {
		return routeStopDateInactive;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public Address getVisitAddress() {
		return visitAddress;
	}
}
