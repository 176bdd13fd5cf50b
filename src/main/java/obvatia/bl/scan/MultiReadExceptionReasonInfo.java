package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadExceptionReasonInfo extends PersistentObject {
}
