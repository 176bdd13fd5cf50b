package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A default price of a wearer function. */
public class DefaultWearerPrice extends PersistentObject {
}
