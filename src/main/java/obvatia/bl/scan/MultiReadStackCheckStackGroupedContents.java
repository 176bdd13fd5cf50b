package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadStackCheckStackGroupedContents extends PersistentObject {
}
