package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class EmblemHistory extends PersistentObject {
}
