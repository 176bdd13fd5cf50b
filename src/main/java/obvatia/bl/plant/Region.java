package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Region extends PersistentObject {
}
