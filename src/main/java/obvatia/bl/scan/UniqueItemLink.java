package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The link of a scan or emblem to its item. */
public class UniqueItemLink extends PersistentObject {
}
