package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SignalLightsSet extends PersistentObject {
}
