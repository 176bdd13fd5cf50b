package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class PlantOperatingHours extends PersistentObject {
}
