/*
 * Read-only view of a discount keyed by product, size and finishing method, met by both
 * GeneralWashDiscount and GeneralRentDiscount so either can be handled alike. Besides the discount
 * and start date it exposes ratification, creation and system user audit values.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;
import java.sql.Timestamp;

/** A general discount for one product, size and finishing method. */
public interface IPSFMDiscount extends IPOChild {

	Product getProduct();

	SizeDefinition getSizeDefinition();

	FinishingMethod getFinishingMethod();

	double getDiscount();

	Date getStartDate();

	Date getRatificationStartDate();

	long getRatificationUserID();

	Timestamp getRatificationTimestamp();

	long getCreationUserID();

	Timestamp getCreationTimestamp();

	long getSystemUserID();

	Timestamp getTimestamp();
}
