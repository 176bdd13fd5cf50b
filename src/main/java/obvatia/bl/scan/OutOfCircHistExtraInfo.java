package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class OutOfCircHistExtraInfo extends PersistentObject {
}
