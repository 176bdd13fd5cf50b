/*
 * Web order header linking a web user and a distribution point to a status and a date; only the
 * distribution point and status can be set.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;

import java.sql.Date;

/** An order placed through the web portal. */
public class InternetOrder extends PersistentObject {

	private WEBUser webUser;
	private DistributionPoint distributionPoint;
	/**
	 * Bare int status with no range check; 0 until set.
	 */
	private int status;
	private Date date;

	public WEBUser getWebUser() {
		return webUser;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}
}
