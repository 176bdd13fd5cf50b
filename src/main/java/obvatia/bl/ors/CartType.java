package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CartType extends PersistentObject {
}
