package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class PlantRepairTypeSettings extends PersistentObject {
}
