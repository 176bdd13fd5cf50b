package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BUInternalCalcInfo extends PersistentObject {
}
