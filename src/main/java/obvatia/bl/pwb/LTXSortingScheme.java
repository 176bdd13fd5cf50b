package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortingScheme extends PersistentObject {
}
