package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class BUPreWashDaysDefinition extends PersistentObject {
}
