package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueBundleItemLink extends PersistentObject {
}
