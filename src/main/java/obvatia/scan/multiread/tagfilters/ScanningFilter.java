package obvatia.scan.multiread.tagfilters;

import obvatia.comm.MultiReadScanEvent;

/**
 * One link of a chain of checks on read codes: the event first passes the delegate's checks, then
 * this filter's. A filter marks the event invalid (with a message for the operator) or returns null
 * to drop it silently.
 */
public abstract class ScanningFilter {

	/** The kind of device that a filter chain serves. */
	public enum Type {
		HF, SERIAL, UHF
	}

	private final ScanningFilter delegate;

	protected ScanningFilter(ScanningFilter delegate) {
		this.delegate = delegate;
	}

	/** The event after every check of the chain; null when it is dropped. */
	public MultiReadScanEvent getValidEvent(MultiReadScanEvent event) {
		// The delegate's checks run first, so the chain runs from the innermost filter outwards: a
		// filter built on delegate A checks after A.
		MultiReadScanEvent checked = delegate == null ? event : delegate.getValidEvent(event);
		// A dropped or already invalid event skips this filter, so an invalid event keeps the
		// first message it got.
		if (checked == null || !checked.isValid()) {
			return checked;
		}
		return filter(checked);
	}

	/** This filter's check of an event that the delegates accepted. */
	protected abstract MultiReadScanEvent filter(MultiReadScanEvent event);

	protected ScanningFilter getDelegate() {
		return delegate;
	}
}
