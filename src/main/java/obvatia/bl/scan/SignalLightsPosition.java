package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SignalLightsPosition extends PersistentObject {
}
