package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantDepartmentFinMethod extends PersistentObject {
}
