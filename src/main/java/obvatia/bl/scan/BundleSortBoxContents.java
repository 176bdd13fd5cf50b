package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The contents of a bundle sort box. */
public class BundleSortBoxContents extends PersistentObject {
}
