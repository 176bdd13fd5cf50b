/*
 * Holds one unique item, read through its only getter.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.UniqueItem;

public class UniqueItemsPerSterilizationRun extends PersistentObject {

	private UniqueItem uniqueItem;

	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}
}
