package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantDepartmentMachine extends PersistentObject {
}
