package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The returns of a route. */
public class RouteReturnsPO extends PersistentObject {
}
