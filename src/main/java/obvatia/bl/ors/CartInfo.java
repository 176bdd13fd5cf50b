package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CartInfo extends PersistentObject {
}
