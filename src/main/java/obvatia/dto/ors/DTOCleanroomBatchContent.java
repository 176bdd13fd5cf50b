/*
 * Holds one cleanroom batch content entry: route, cons point, customer and container, department,
 * delivery and minimum sterilization dates, product, size, finishing method code and quantity. The
 * class has no constructor and no setter. Through its own methods it can only be read, and
 * unassigned fields read as 0 for numbers and null for strings and dates.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOCleanroomBatchContent implements Serializable {

	private int routeNumber;
	private String consPointName;
	private long consPointNo;
	private String customerContainer;
	private String customerName;
	private long customerNumber;
	/**
	 * java.sql.Date rather than java.util.Date, so its string form is the date alone in yyyy-mm-dd
	 * form.
	 */
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
	private String finishingMethodCode;
	private Date minSterilizationDate;
	private String productCode;
	private String productDescription;
	/**
	 * An int, so the quantity can reach at most 2,147,483,647. The number fields around it are
	 * longs.
	 */
	private int quantity;
	private String sizeCode;

	public int getRouteNumber() {
		return routeNumber;
	}

	public String getConsPointName() {
		return consPointName;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getSizeCode() {
		return sizeCode;
	}
}
