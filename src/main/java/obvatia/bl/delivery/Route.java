package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class Route extends PersistentObject {
}
