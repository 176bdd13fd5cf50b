package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class InternalValueHistory extends PersistentObject {
}
