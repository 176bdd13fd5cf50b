package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The contents of a checked stack, grouped. */
public class MultiReadStackCheckStackGroupedContents extends PersistentObject {
}
