package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A minimum nominal value of a scrutiny. */
public class ScrutinyMinNominal extends PersistentObject {
}
