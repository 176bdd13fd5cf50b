package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

/** The tub sorting data of an item. */
public class UniqueItemTubSortingInfo extends PersistentObject {
}
