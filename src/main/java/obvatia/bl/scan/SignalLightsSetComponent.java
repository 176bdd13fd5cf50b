package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SignalLightsSetComponent extends PersistentObject {
}
