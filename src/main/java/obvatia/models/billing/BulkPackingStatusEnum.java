/*
 * Lists the four bulk packing statuses, each pairing a numeric code with a resource key, and turns
 * a numeric code into its localized label. The labels come from a bundle that is loaded on first
 * use and then reused by every later lookup.
 */
package obvatia.models.billing;

import obvatia.util.ABSResourceBundle;

public enum BulkPackingStatusEnum {
	STATUS_NOT_STARTED (1, "lblBulkPackingStatusNotStarted"),
	STATUS_IN_PROGRESS (2, "lblBulkPackingStatusInProgress"),
	STATUS_COMPLETED (3, "lblBulkPackingStatusCompleted"),
	STATUS_COMPLETED_SHORT (4, "lblBulkPackingStatusCompletedShort");
	
	private int status;
	private String desc;
	private static transient ABSResourceBundle resRouteStatusControl = null;

	
	private BulkPackingStatusEnum(int status, String description) {
		this.status = status;
		this.desc = description;
	}

	public int getStatus() {
		return status;
	}
	
	public String getDesc() {
		return desc;
	}
	
	private static ABSResourceBundle getRes() {
		if (resRouteStatusControl == null) {
			resRouteStatusControl = ABSResourceBundle
					.getBundle("RouteStatusControl_Res");
		}
		return resRouteStatusControl;
	}
	
	/**
	 * Codes 1 to 4 map to their status labels; any other code, such as 0, returns an empty string.
	 */
	public static String getTranslatedDescription(int status) {
		String result = "";
		switch (status) {
		case 1:
			result = getRes().getString(STATUS_NOT_STARTED.desc);
			break;

		case 2:
			result = getRes().getString(STATUS_IN_PROGRESS.desc);
			break;

		case 3:
			result = getRes().getString(STATUS_COMPLETED.desc);
			break;
			
		case 4:
			result = getRes().getString(STATUS_COMPLETED_SHORT.desc);
			break;
		}	
		return result;
	}
}
