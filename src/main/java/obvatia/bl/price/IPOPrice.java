package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** A price valid from a start date, kept as a child of the object it prices. */
public interface IPOPrice extends IPOChild {

	double getPrice();

	void setPrice(double price);

	/**
	 * java.sql types, so values map directly to SQL DATE and TIMESTAMP.
	 */
	Date getStartDate();

	void setStartDate(Date startDate);

	/** The object that this price belongs to. */
	void setParentPriceObject(PersistentObject parentPriceObject);

	void setID(long id);

	long getSystemUserID();

	void setSystemUserID(long systemUserID);

	Timestamp getTimestamp();

	void setTimestamp(Timestamp timestamp);
}
