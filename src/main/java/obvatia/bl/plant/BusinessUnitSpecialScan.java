package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnitSpecialScan extends PersistentObject {
}
