package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class BagTag extends PersistentObject {
}
