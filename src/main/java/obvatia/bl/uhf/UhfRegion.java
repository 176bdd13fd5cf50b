package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfRegion extends PersistentObject {
}
