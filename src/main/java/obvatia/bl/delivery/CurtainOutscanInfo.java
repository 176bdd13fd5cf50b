package obvatia.bl.delivery;

import java.io.Serializable;
import java.sql.Date;

/** The number of curtains scanned out on a date. */
public class CurtainOutscanInfo implements Serializable {

	/**
	 * Both fields have getters only; a new instance has a null date and quantity 0.
	 */
	private Date outscanDate;
	private int quantity;

	public Date getOutscanDate() {
		return outscanDate;
	}

	public int getQuantity() {
		return quantity;
	}
}
