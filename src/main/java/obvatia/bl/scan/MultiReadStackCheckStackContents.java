package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadStackCheckStackContents extends PersistentObject {
}
