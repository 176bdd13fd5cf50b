package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class PresortBatch extends PersistentObject {
}
