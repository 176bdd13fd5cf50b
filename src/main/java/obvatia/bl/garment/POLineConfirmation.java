package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A confirmation of a purchase order line by the supplier. */
public class POLineConfirmation extends PersistentObject {
}
