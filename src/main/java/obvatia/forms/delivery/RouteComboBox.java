package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.DistrictPlant;
import obvatia.bl.plant.Employee;
import obvatia.models.delivery.RouteComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Combo box of routes: the routes that drive on a day, the routes of the route controls of a
 * driving date, or a given list of route controls.
 */
public class RouteComboBox extends JABSComboBox {

    private final RouteComboModel cmbModel;

    private RouteComboBox(DTODialogInfo dialogInfo, RouteComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }

    public static RouteComboBox createComboBox(DTODialogInfo dialogInfo) {
        return new RouteComboBox(dialogInfo, new RouteComboModel());
    }

    /** The active routes whose driving day is this day. */
    public void refresh(Day day) {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // day must not be null. Only routes whose active flag is "Y" are listed.
            sc.addCondition("drivingDay", SelectionCriteria.EQUAL, Long.valueOf(day.getID()), SelectionCriteria.AND);
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            cmbModel.setDataArray(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, Route.class));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /** Lists only the given route (none for null). */
    public void refresh(Route route) {
        // List.of rejects null, so a null route gets an explicit empty list.
        cmbModel.setDataArray(route == null ? new ArrayList<>() : new ArrayList<>(List.of(route)));
    }

    /** The routes of the route controls of a driving date. */
    public void refreshForRouteControls(Date drivingDate) {
        // Accepts every route control of the date.
        refreshForRouteControls(drivingDate, rc -> true);
    }

    /** The routes of the route controls of a driving date, limited by each criterion given (not null, plant above 0). */
    public void refreshForRouteControls(Date drivingDate, Depot depot, DistrictPlant district, Employee driver, long plantID, Truck truck) {
        // Each criterion means "not given, or equal by ID". Once a criterion is given, a control
        // whose route has no depot or district, or which has no driver, plant or truck, is
        // dropped. A plantID of 0 or less means any plant.
        refreshForRouteControls(drivingDate, rc -> (depot == null || rc.getRoute().getDepot() != null && rc.getRoute().getDepot().getID() == depot.getID())
                && (district == null || rc.getRoute().getDistrictPlant() != null && rc.getRoute().getDistrictPlant().getID() == district.getID())
                && (driver == null || rc.getDriver() != null && rc.getDriver().getID() == driver.getID())
                && (plantID <= 0 || rc.getPlant() != null && rc.getPlant().getID() == plantID)
                && (truck == null || rc.getTruck() != null && rc.getTruck().getID() == truck.getID()));
    }

    /** The routes whose route control of the pick up date takes soil counts (not virtual). */
    public void refreshForSoilCountRouteControls(Date pickUpDate) {
        // Route controls of virtual routes are left out.
        refreshForRouteControls(pickUpDate, rc -> !rc.isVirtualRoute());
    }

    /** Lists these route controls themselves. */
    public void refreshForUseWithRouteControlObjects(List<RouteControl> routeControls) {
        // The model then holds route controls, not routes.
        cmbModel.setDataArray(routeControls);
    }

    private void refreshForRouteControls(Date drivingDate, Predicate<RouteControl> filter) {
        List<Route> routes = new ArrayList<>();
        // A null date gives an empty list without a server call.
        if (drivingDate != null) {
            try {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("drivingDate", SelectionCriteria.EQUAL, drivingDate, SelectionCriteria.AND);
                for (RouteControl rc : ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, RouteControl.class)) {
                    // Controls without a route are skipped. A route shared by several controls is
                    // listed once, at the position where it is first found; contains compares
                    // routes with equals.
                    if (rc.getRoute() != null && filter.test(rc) && !routes.contains(rc.getRoute())) {
                        routes.add(rc.getRoute());
                    }
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        // Runs even after a failure, so the box is cleared or partly filled rather than keeping
        // its old routes.
        cmbModel.setDataArray(routes);
    }
}
