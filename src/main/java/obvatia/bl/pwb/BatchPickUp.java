package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class BatchPickUp extends PersistentObject {
}
