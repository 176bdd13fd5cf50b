package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class District extends PersistentObject {
}
