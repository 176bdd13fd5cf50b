package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The result of an item's value check. */
public class CheckUniqueItemValue extends PersistentObject {
}
