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

	public void setBatchNumber(long batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getDefaultSortingLine() {
		return defaultSortingLine;
	}

	public void setDefaultSortingLine(int defaultSortingLine) {
		this.defaultSortingLine = defaultSortingLine;
	}

	public boolean isByPasssorting() {
		return byPasssorting;
	}

	public void setByPasssorting(boolean byPasssorting) {
		this.byPasssorting = byPasssorting;
	}

	public boolean isSharedBufferRail() {
		return sharedBufferRail;
	}

	public void setSharedBufferRail(boolean sharedBufferRail) {
		this.sharedBufferRail = sharedBufferRail;
	}
}
