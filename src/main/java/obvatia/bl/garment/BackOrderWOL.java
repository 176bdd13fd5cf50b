package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A back order of a work order line. */
public class BackOrderWOL extends PersistentObject {
}
