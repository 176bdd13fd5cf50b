package obvatia.scan.multiread.events;

import obvatia.bl.scan.MultiReadStackCheckStackGroupedContents;
import obvatia.comm.MultiReadScanEvent;

import java.util.Set;

/**
 * The result of validating (and processing) one sub-batch of read codes: the reads, whether the
 * server processed them, and for a stack check its grouped contents.
 */
public class MultiReadValidationEvent {

	/**
	 * Holds the set as given, not a copy, so later changes to that set show in the event.
	 */
	private Set<MultiReadScanEvent> scanEvents;
	private boolean processing;
	/**
	 * Null when not set, as outside a stack check.
	 */
	private MultiReadStackCheckStackGroupedContents stackCheckData;

	public Set<MultiReadScanEvent> getScanEvents() {
		return scanEvents;
	}

	public void setScanEvents(Set<MultiReadScanEvent> scanEvents) {
		this.scanEvents = scanEvents;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public MultiReadStackCheckStackGroupedContents getStackCheckData() {
		return stackCheckData;
	}

	public void setStackCheckData(MultiReadStackCheckStackGroupedContents stackCheckData) {
		this.stackCheckData = stackCheckData;
	}
}
