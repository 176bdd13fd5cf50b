package obvatia.diagnostics;

import obvatia.util.ExceptionHandler;

/** Stops a diagnostics session when its maximum duration (in seconds) has passed, unless asked to stop first. */
public class DiagnosticsThread extends Thread {

	private final long maximumDurationSeconds;
	private final Stoppable stoppable;
	private volatile boolean stopRequested;

	public DiagnosticsThread(long maximumDurationSeconds, Stoppable stoppable, String name) {
		super(name);
		setDaemon(true);
		this.maximumDurationSeconds = maximumDurationSeconds;
		this.stoppable = stoppable;
	}

	@Override
	public void run() {
		try {
			// Seconds to milliseconds: 600 seconds sleep 600000 ms.
			Thread.sleep(maximumDurationSeconds * 1000L);
		} catch (InterruptedException e) {
			// woken by requestStop
			Thread.currentThread().interrupt();
		}
		// Also reached after an interrupt other than requestStop; then the session is stopped
		// early.
		if (!stopRequested) {
			try {
				stoppable.stop();
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "Cannot stop " + getName() + " when its time was up");
			}
		}
	}

	/** The session is being stopped by other means: the thread ends without stopping it again. */
	public void requestStop() {
		stopRequested = true;
		// The flag is set before the interrupt, so the woken thread sees it.
		interrupt();
	}
}
