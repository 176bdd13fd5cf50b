/*
 * Describes a route transaction kind: its factory description, two approval flags and the list of
 * reason codes allowed for it.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

import java.util.List;

/** Kind of route transaction. */
public class RouteTransactionType extends PersistentObjectDesc {

	private String factoryDescription;
	/**
	 * Read-only here, while approveManually_YN has a setter.
	 */
	private boolean allowManualApproval_YN;
	private boolean approveManually_YN;
	/**
	 * A raw List; the setter stores the caller's list itself and the getter returns it, so changes
	 * made through either reference are shared.
	 */
	private List routeTransTypeReasonCodes;

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public boolean isAllowManualApproval_YN() {
		return allowManualApproval_YN;
	}

	public boolean isApproveManually_YN() {
		return approveManually_YN;
	}

	public void setApproveManually_YN(boolean approveManually_YN) {
		this.approveManually_YN = approveManually_YN;
	}

	public List getRouteTransTypeReasonCodes() {
		return routeTransTypeReasonCodes;
	}

	public void setRouteTransTypeReasonCodes(List routeTransTypeReasonCodes) {
		this.routeTransTypeReasonCodes = routeTransTypeReasonCodes;
	}
}
