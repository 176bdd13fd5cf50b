package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Division extends PersistentObject {
}
