package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortingMethod extends PersistentObject {
}
