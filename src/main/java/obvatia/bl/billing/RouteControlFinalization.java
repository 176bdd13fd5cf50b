package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.time.LocalDateTime;

/** Finalization of a route control: when it started and ended. */
public class RouteControlFinalization extends PersistentObject {

	/**
	 * Neither timestamp has a setter, so this class only reads both of them.
	 */
	private LocalDateTime endFinalizationTimestamp;
	private LocalDateTime startFinalizationTimestamp;

	public LocalDateTime getEndFinalizationTimestamp() {
		return endFinalizationTimestamp;
	}

	public LocalDateTime getStartFinalizationTimestamp() {
		return startFinalizationTimestamp;
	}
}
