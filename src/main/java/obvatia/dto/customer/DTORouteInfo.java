package obvatia.dto.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

/**
 * Route information handed over by the server; subclasses add the details of a delivery.
 */
public class DTORouteInfo extends PersistentObject {

    private static final long serialVersionUID = 1L;

    private Route route;

    /**
     * Calls the no-argument PersistentObject constructor; only the route is set here.
     */
    public DTORouteInfo(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
