package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class DistrictPlant extends PersistentObject {
}
