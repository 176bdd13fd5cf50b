package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BusinessUnitActivities extends PersistentObject {
}
