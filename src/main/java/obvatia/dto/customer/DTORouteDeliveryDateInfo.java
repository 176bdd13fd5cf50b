package obvatia.dto.customer;

import obvatia.bl.delivery.Route;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

/**
 * A DTO class that holds route information together with a delivery date and a driver number.
 */
public class DTORouteDeliveryDateInfo extends DTORouteInfo
{

	/**
	 * The delivery date for the route. Not serialized by default; written as a long by the serialization methods.
	 */
	private transient Date deliveryDate;

	/**
	 * Not transient, so default serialization writes it before the delivery date long that
	 * follows.
	 */
	private long driverNumber;

	/**
	 *Constructor
	 */
	public DTORouteDeliveryDateInfo()
	{
		// Both route and date start null, so a date must be set before writeObject converts it.
		this(null, null);

	}

	/**
	 *Constructor
	 *@param route A route belonging to this bundle of information
	 *@param deliveryDate The delivery date for the route
	 */
	public DTORouteDeliveryDateInfo(Route route, Date deliveryDate)
	{
		super(route);
		this.deliveryDate = deliveryDate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fillDefaultValues()
	{
		super.fillDefaultValues();
	}

	/**
	 * Serialization method
	 */
	private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
	{
		s.defaultWriteObject();
		// Written after the default fields; readObject must read it in this same position.
		s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));
	}

	/**
	 * Serialization method.
	 */
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		// Reads the long written after the default fields, so this order must match writeObject.
		deliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	/**
	 * Set a deliveryDate
	 * @param deliveryDate the delivery date
	 */
	public void setDeliveryDate(Date deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	/**
	 * Return the DeliveryDate
	 * @return the delivery date
	 */
	public Date getDeliveryDate()
	{
		return deliveryDate;
	}

	/**
	 * Return the driver no.
	 * @return the driver number
	 */
	public long getDriverNumber()
	{
		return driverNumber;
	}

	/**
	 * set the driver number
	 * @param driverNumber a driver number
	 */
	public void setDriverNumber(long driverNumber)
	{
		this.driverNumber = driverNumber;
	}
}
