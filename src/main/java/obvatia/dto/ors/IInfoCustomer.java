package obvatia.dto.ors;

import java.util.Date;

/** The customer side of a selection on the outscan screens: delivery date and consumption point. */
public interface IInfoCustomer {

	/**
	 * The return type is java.util.Date, so a java.sql.Date or a Timestamp may be returned.
	 */
	Date getDeliveryDate();

	long getConsPointID();
}
