package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class BatchFinishingMethod extends PersistentObject {
}
