package obvatia.bl.price;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;
import java.sql.Timestamp;

public interface IPSFMDiscount {

	Date getStartDate();

	FinishingMethod getFinishingMethod();

	Product getProduct();

	SizeDefinition getSizeDefinition();

	Timestamp getCreationTimestamp();

	long getCreationUserID();

	char getDbFlag();

	GenericDiscount getDiscount();

	Date getRatificationStartDate();

	Timestamp getRatificationTimestamp();

	long getRatificationUserID();
}
