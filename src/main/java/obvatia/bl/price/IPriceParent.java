package obvatia.bl.price;

import java.sql.Date;

public interface IPriceParent {

	Date getDateActive();

	Date getDateInactive();
}
