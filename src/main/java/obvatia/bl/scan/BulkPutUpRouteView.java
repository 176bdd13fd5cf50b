package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BulkPutUpRouteView extends PersistentObject {
}
