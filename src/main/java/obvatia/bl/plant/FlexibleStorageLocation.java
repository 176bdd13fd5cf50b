package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class FlexibleStorageLocation extends PersistentObject {
}
