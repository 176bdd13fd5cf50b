package obvatia.bl.delivery.comparator;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WorkOrderLine;

import java.util.Comparator;

/**
 * Orders work order lines by product, size definition and finishing method (by their IDs, a
 * missing one first); lines that agree on all three compare as equal, so a list holds one line per
 * product, size and finishing method.
 */
public class ComparatorWorkOrderLines implements Comparator<WorkOrderLine> {

	@Override
	public int compare(WorkOrderLine first, WorkOrderLine second) {
		int result = compareIds(first.getProduct(), second.getProduct());
		if (result == 0) {
			result = compareIds(first.getSizeDefinition(), second.getSizeDefinition());
		}
		if (result == 0) {
			result = compareIds(first.getFinishingMethod(), second.getFinishingMethod());
		}
		return result;
	}

	private static int compareIds(PersistentObject first, PersistentObject second) {
		// A null maps to -1, so it sorts before any object with a non-negative ID but ties with an
		// object whose ID is itself -1.
		return Long.compare(first == null ? -1 : first.getID(), second == null ? -1 : second.getID());
	}
}
