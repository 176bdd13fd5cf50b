package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class RouteControlAD extends PersistentObject {
}
