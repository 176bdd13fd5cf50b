package obvatia.bl.peripheralagent;

import obvatia.bl.PersistentObject;

public class RemotePeripheralAgentUse extends PersistentObject {
}
