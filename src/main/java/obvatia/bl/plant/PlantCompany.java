package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantCompany extends PersistentObject {
}
