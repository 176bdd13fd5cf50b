/*
 * Pairs a channel index with a hop table ID and an active flag. All three fields have getters and
 * setters, and they start at 0, 0 and false.
 */
package obvatia.dto.uhfconcentrator;

import java.io.Serializable;

public class UhfReaderFrequencyDTO implements Serializable {

	private int channelIndex;
	private long hopTableId;
	private boolean active;

	public int getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(int channelIndex) {
		this.channelIndex = channelIndex;
	}

	public long getHopTableId() {
		return hopTableId;
	}

	public void setHopTableId(long hopTableId) {
		this.hopTableId = hopTableId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
