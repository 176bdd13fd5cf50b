package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantDepartment extends PersistentObject {
}
