package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class InternalBUActivities extends PersistentObject {
}
