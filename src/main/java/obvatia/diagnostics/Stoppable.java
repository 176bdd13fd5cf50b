package obvatia.diagnostics;

/** Something that runs until it is stopped, for example when its time is up. */
public interface Stoppable {

	/**
	 * May throw; DiagnosticsThread logs the failure and ends.
	 */
	void stop() throws Exception;
}
