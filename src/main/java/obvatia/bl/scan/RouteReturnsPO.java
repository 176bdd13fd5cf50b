package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class RouteReturnsPO extends PersistentObject {
}
