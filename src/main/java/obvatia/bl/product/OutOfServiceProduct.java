package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class OutOfServiceProduct extends PersistentObject {
}
