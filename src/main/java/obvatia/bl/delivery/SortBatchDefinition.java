/*
 * Holds a template for sort batches: a description, a batch number, a color kept as a String, a
 * default sorting line as an int, and the bypass and shared-buffer flags. Only the description can
 * be changed through this class.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A definition of sort batches. */
public class SortBatchDefinition extends PersistentObject {

	private String description;
	private long batchNumber;
	private String color;
	private int defaultSortingLine;
	private boolean byPasssorting;
	private boolean sharedBufferRail;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public String getColor() {
		return color;
	}

	public int getDefaultSortingLine() {
		return defaultSortingLine;
	}

	public boolean isByPasssorting() {
		return byPasssorting;
	}

	public boolean isSharedBufferRail() {
		return sharedBufferRail;
	}
}
