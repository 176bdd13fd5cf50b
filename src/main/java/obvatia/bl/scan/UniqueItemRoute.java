package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemRoute extends PersistentObject {
}
