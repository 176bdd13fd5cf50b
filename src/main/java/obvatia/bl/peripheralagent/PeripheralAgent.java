package obvatia.bl.peripheralagent;

import obvatia.bl.PersistentObject;

public class PeripheralAgent extends PersistentObject {
}
