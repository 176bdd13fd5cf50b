package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BundleSortBox extends PersistentObject {
}
