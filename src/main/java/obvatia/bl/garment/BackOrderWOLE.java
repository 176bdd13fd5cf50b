package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A back order of a work order line emblem. */
public class BackOrderWOLE extends PersistentObject {
}
