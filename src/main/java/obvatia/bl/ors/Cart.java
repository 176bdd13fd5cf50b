package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class Cart extends PersistentObject {
}
