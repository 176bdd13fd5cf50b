/*
 * Describes one channel of a reader's frequency setup: its channel index, frequency, active flag
 * and the hop table ID it carries. The frequency is the only value with no setter.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderFrequency extends PersistentObject {

	private int channelIndex;
	private boolean active;
	private int frequency;
	private long hopTableId;

	public int getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(int channelIndex) {
		this.channelIndex = channelIndex;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getFrequency() {
		return frequency;
	}

	public long getHopTableId() {
		return hopTableId;
	}

	public void setHopTableId(long hopTableId) {
		this.hopTableId = hopTableId;
	}
}
