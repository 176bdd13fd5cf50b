package obvatia.bl.delivery;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlRADownload;

/**
 * Status tests of a route control towards the route assistant (PDA) and the invoice generation, for
 * the setting SALESDNONINVOICEDROUTE: 2 or 3 guard delivery notes on routes that are invoiced or
 * handed to the driver's device.
 */
public final class InterfaceRouteControlStatus {

	/** Invoice generation status of a route control whose invoices are all generated. */
	public static final int INVOICES_GENERATED_COMPLETED = 3;

	/**
	 * The class has static tests only, so no instances are created.
	 */
	private InterfaceRouteControlStatus() {
	}

	/**
	 * Only the setting values 2 and 3 guard routes. Any other value makes both public tests return
	 * false.
	 */
	private static boolean isGuarded(int ssSalesDNOnInvoicedRoute) {
		return ssSalesDNOnInvoicedRoute == 2 || ssSalesDNOnInvoicedRoute == 3;
	}

	/**
	 * For example, status 3 with setting 2 gives true, and status 3 with setting 1 gives false.
	 */
	public static boolean isRouteInvoiceGeneratedCompleted(int invoicesGenStatus, int ssSalesDNOnInvoicedRoute) {
		return isGuarded(ssSalesDNOnInvoicedRoute) && invoicesGenStatus == INVOICES_GENERATED_COMPLETED;
	}

	/**
	 * The route is on the driver's device: downloading (status 3, started and not ended), downloaded
	 * (status 1 with an end of download) or closed on the device (status 2).
	 */
	public static boolean isRouteTransferredToPDA(RouteControl routeControl, boolean hasRouteAssistant, int ssSalesDNOnInvoicedRoute) {
		if (routeControl == null || !hasRouteAssistant || !isGuarded(ssSalesDNOnInvoicedRoute)) {
			return false;
		}
		RouteControlRADownload download = routeControl.getRouteControlRADownload();
		switch (routeControl.getPocketPCStatus()) {
			case 2:
				return true;
			case 3:
				// A started, unended download means the route is still downloading. A missing
				// download record or missing start gives false.
				return download != null && download.getStartDownloadTimestamp() != null && download.getEndDownloadTimestamp() == null;
			case 1:
				return download != null && download.getEndDownloadTimestamp() != null;
			default:
				return false;
		}
	}
}
