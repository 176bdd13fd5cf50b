package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class UniqueItemsPerSterilizationRun extends PersistentObject {
}
