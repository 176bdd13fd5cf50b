package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class Scan extends PersistentObject {
}
