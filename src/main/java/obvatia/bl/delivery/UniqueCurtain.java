package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A curtain tracked by its own code. */
public class UniqueCurtain extends PersistentObject {
}
