package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Base of soil tickets and soil counts. */
public abstract class SoilHeader extends PersistentObject {
}
