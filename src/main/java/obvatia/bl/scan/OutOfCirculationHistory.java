package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class OutOfCirculationHistory extends PersistentObject {
}
