package obvatia.bl.plant;

import obvatia.bl.ors.CleanroomBatchCustomer;

/**
 * A flexible storage location that holds a cleanroom batch of a customer.
 */
public class FlexibleStorageCleanroomBatch extends FlexibleStorageLocation {

	/**
	 * Adds the cleanroom batch to the inherited location, with a getter only.
	 */
	private CleanroomBatchCustomer cleanroomBatchCustomer;

	public CleanroomBatchCustomer getCleanroomBatchCustomer() {
		return cleanroomBatchCustomer;
	}
}
