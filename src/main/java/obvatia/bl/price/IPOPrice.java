package obvatia.bl.price;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public interface IPOPrice {

	Double getPrice();

	void setPrice(Double price);

	Date getStartDate();

	void setStartDate(Date startDate);

	char getDbFlag();

	void setDbFlag(char dbFlag);

	void setParentPriceObject(PersistentObject parentPriceObject);
}
