package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class UniqueORPack extends PersistentObject {
}
