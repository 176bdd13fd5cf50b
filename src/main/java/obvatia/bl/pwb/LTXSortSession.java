package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class LTXSortSession extends PersistentObject {
}
