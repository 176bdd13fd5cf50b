package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class SterilizationRun extends PersistentObject {
}
