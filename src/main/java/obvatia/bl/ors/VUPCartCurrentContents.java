package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class VUPCartCurrentContents extends PersistentObject {
}
