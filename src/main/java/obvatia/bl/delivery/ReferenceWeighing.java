package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A reference weighing of a customer's products. */
public class ReferenceWeighing extends PersistentObject {
}
