/*
 * Links a route stop to a distribution point and a transport article, with a free-text remark and
 * a sticker count, in a persistent bean whose setters store values unchecked.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.TransportArticle;

/** The containers delivered at a route stop. */
public class ContainersPerStop extends PersistentObject {

	/**
	 * No setter exists for stop, so this class leaves it null unless other code assigns it.
	 */
	private Stop stop;
	private DistributionPoint distributionPoint;
	private String remark;
	private TransportArticle transportArticle;
	/**
	 * Long count with no lower bound enforced; 0 until set.
	 */
	private long numberStickers;

	public Stop getStop() {
		return stop;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public void setTransportArticle(TransportArticle transportArticle) {
		this.transportArticle = transportArticle;
	}

	public long getNumberStickers() {
		return numberStickers;
	}

	public void setNumberStickers(long numberStickers) {
		this.numberStickers = numberStickers;
	}
}
