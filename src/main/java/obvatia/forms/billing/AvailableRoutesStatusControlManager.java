package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Route;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;

/** Turns a route chosen in AvailableRoutesStatusControl into the route control of its driving date. */
public final class AvailableRoutesStatusControlManager {

	private AvailableRoutesStatusControlManager() {
	}

	/** A new route control of the route on the date of the field, with the route's plant, driver, truck and times. */
	public static RouteControl selectedObject2TableObject(DTODialogInfo dialogInfo, ProxyAppServer proxy, PersistentObject po,
			JABSDateField dfDrivingDate) {
		// po must be a Route, or the cast fails.
		Route route = (Route) po;
		RouteControl rc = new RouteControl();
		rc.setRoute(route);
		rc.setDrivingDate(dfDrivingDate.getSQLDate());
		// The original driving date starts equal to the driving date.
		rc.setOriginalDrivingDate(dfDrivingDate.getSQLDate());
		// A route without a plant takes the plant of the current business unit.
		rc.setPlant(route.getPlant() != null ? route.getPlant() : proxy.getCurrentBusinessUnit().getPlant());
		rc.setDriver(route.getDriver());
		rc.setTruck(route.getTruck());
		rc.setPackingDay(route.getPackingDay());
		rc.setStartTime(route.getStartTime());
		rc.setLoadingDock(route.getLoadingDock());
		rc.setMainRoute(route.isMainRoute());
		return rc;
	}
}
