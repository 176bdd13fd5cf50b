package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BundleSortBoxContents extends PersistentObject {
}
