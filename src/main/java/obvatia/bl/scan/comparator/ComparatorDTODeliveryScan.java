/*
 * Sorts delivery scans by customer ID, then department ID, distribution-point ID and
 * delivery-point ID, and uses the next delivery date only when all four match. It is serializable,
 * so it can be stored inside a serialized sorted collection.
 */
package obvatia.bl.scan.comparator;

import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;

import java.io.Serializable;
import java.util.Comparator;

public class ComparatorDTODeliveryScan implements Comparator<DTODeliveryScan>, Serializable{

	@Override
	public int compare(DTODeliveryScan o1, DTODeliveryScan o2) {
		// Each level returns only when its IDs differ, so equal IDs fall through to the next key.
		// A null customer, department, distribution point or delivery point on either scan throws
		// a NullPointerException before anything is compared.
		if (o1.getCustomer().getID()!=o2.getCustomer().getID())
			return ABSNumberUtils.compareLongs(o1.getCustomer().getID(), o2.getCustomer().getID());
		if (o1.getDepartment().getID()!=o2.getDepartment().getID())
			return ABSNumberUtils.compareLongs(o1.getDepartment().getID(), o2.getDepartment().getID());
		if (o1.getDistributionPoint().getID()!=o2.getDistributionPoint().getID())
			return ABSNumberUtils.compareLongs(o1.getDistributionPoint().getID(), o2.getDistributionPoint().getID());
		if (o1.getDeliveryPoint().getID()!=o2.getDeliveryPoint().getID())
			return ABSNumberUtils.compareLongs(o1.getDeliveryPoint().getID(), o2.getDeliveryPoint().getID());
		return ABSDateUtils.compareSQLDates(o1.getNextDelDate(), o2.getNextDelDate());
	}

}
