package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A status quo count (year, week, type). */
public class StatusQuoHeader extends PersistentObject {
}
