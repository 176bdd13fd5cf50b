package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class UniqueItemLink extends PersistentObject {
}
