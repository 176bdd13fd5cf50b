package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortingStation extends PersistentObject {
}
