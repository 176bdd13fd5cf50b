package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class SignalLightsSetComponentFlag extends PersistentObject {
}
