package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Plant extends PersistentObject {
}
