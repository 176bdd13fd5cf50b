package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CheckUniqueItemValue extends PersistentObject {
}
