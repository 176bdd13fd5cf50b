package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Route control data for starting the day. */
public class RouteControlAD extends PersistentObject {
}
