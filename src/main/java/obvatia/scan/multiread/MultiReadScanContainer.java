package obvatia.scan.multiread;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.comm.MultiReadScanEvent;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.listeners.MultiReadScanAgainListener;
import obvatia.scan.multiread.tasks.TaskOperationType;
import obvatia.scan.multiread.tasks.ValidateAndProcessTask;
import obvatia.scan.multiread.tasks.ValidateAndProcessTaskFactory;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The codes read in the current pass. Twice a second the codes not yet validated are sent to the
 * server as the next sub-batch (validated, and at once processed where the screen processes while
 * reading);
 * the panel shows the result. When no new code came for the reader's time-out period the reading
 * is stable and the antenna is done.
 */
public class MultiReadScanContainer {

	/**
	 * Stable time in milliseconds, used when no reader of the workstation has a positive time-out
	 * period.
	 */
	private static final int DEFAULT_STABLE_MILLIS = 2000;

	private final DTODialogInfo dialogInfo;
	private final int screen;
	private final GeneralMultiReadPanel panel;
	/**
	 * allEvents holds every distinct code of the pass in read order and decides duplicates;
	 * pendingEvents holds only those not yet sent for validation. Both are guarded by this.
	 */
	private final Set<MultiReadScanEvent> allEvents = new LinkedHashSet<>();
	private final Set<MultiReadScanEvent> pendingEvents = new LinkedHashSet<>();
	private final List<MultiReadScanAgainListener> scanAgainListeners = new CopyOnWriteArrayList<>();
	private final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
	private final boolean processWhileReading;
	private final long stableMillis;
	/**
	 * Volatile because startPass and stopPass write these fields, while the timer thread reads
	 * them.
	 */
	private volatile boolean reading;
	private volatile long lastNewReadTime;
	/**
	 * Guarded by this. It keeps DONE from being reported again on every tick until a new code or
	 * resetStableTime clears it.
	 */
	private boolean doneNotified;

	public MultiReadScanContainer(DTODialogInfo dialogInfo, int screen, GeneralMultiReadPanel panel, boolean processWhileReading) {
		this.dialogInfo = dialogInfo;
		this.screen = screen;
		this.panel = panel;
		this.processWhileReading = processWhileReading;
		this.stableMillis = getStableMillis();
		// The next tick starts 500 ms after the previous validation ends, so a slow server call
		// stretches the interval rather than queuing ticks.
		service.scheduleWithFixedDelay(this::validatePending, 500, 500, TimeUnit.MILLISECONDS);
	}

	/**
	 * The first reader with a positive time-out period wins, in the order of the workstation's
	 * reader list; the value is read once, when the container is built.
	 */
	private static long getStableMillis() {
		var workstation = ConfigurationFactory.getConfigurationManager().getWorkstationSettings();
		if (workstation != null && workstation.getWorkstationUHFReaders() != null) {
			for (WorkstationUHFReader reader : workstation.getWorkstationUHFReaders()) {
				UhfReaderConfiguration c = reader.getUhfReaderConfiguration();
				if (c != null && c.getTimeOutPeriod() > 0) {
					return c.getTimeOutPeriod();
				}
			}
		}
		return DEFAULT_STABLE_MILLIS;
	}

	void startPass() {
		synchronized (this) {
			allEvents.clear();
			pendingEvents.clear();
			doneNotified = false;
		}
		lastNewReadTime = System.currentTimeMillis();
		reading = true;
	}

	void stopPass() {
		reading = false;
	}

	/** Adds a code of this pass; false when it was read before. */
	synchronized boolean add(MultiReadScanEvent event) {
		// An event equal to one already in the pass is neither sent again nor restarts the stable
		// time.
		if (!allEvents.add(event)) {
			return false;
		}
		pendingEvents.add(event);
		lastNewReadTime = System.currentTimeMillis();
		doneNotified = false;
		return true;
	}

	void scanAgain(MultiReadScanEvent event) {
		scanAgainListeners.forEach(l -> l.multiReadScanPerformedAgain(event));
	}

	public void addMultiReadScanAgainListener(MultiReadScanAgainListener listener) {
		scanAgainListeners.add(listener);
	}

	/** Counts the stable time again from now (items still moving in the portal). */
	public void resetStableTime() {
		lastNewReadTime = System.currentTimeMillis();
		synchronized (this) {
			doneNotified = false;
		}
	}

	/** Processes all codes of the pass (the operator confirmed them). */
	public void processValidatedItems() {
		Set<MultiReadScanEvent> events;
		synchronized (this) {
			// Pending codes are dropped because this run processes all of them. The server call
			// runs outside the lock, so add() is not blocked meanwhile.
			events = new LinkedHashSet<>(allEvents);
			pendingEvents.clear();
		}
		if (!events.isEmpty()) {
			ValidateAndProcessTaskFactory.getTask(dialogInfo, screen, TaskOperationType.PROCESS, events).run();
		}
	}

	/** Drops the codes of the pass (the operator refused them). */
	public synchronized void rejectValidatedItems() {
		allEvents.clear();
		pendingEvents.clear();
	}

	private void validatePending() {
		Set<MultiReadScanEvent> events;
		boolean done = false;
		synchronized (this) {
			// The pending codes are taken and cleared under the lock, then sent outside it, so
			// reads keep being added during a slow validation.
			events = new LinkedHashSet<>(pendingEvents);
			pendingEvents.clear();
			// DONE needs a running pass, at least one code and stableMillis since the last new
			// code. With 2000 ms and the last new code at t=10000, the first tick at or after
			// t=12000 reports it. A pass without reads never reaches DONE.
			if (reading && !allEvents.isEmpty() && !doneNotified && System.currentTimeMillis() - lastNewReadTime >= stableMillis) {
				doneNotified = true;
				done = true;
			}
		}
		if (!events.isEmpty()) {
			ValidateAndProcessTask task = ValidateAndProcessTaskFactory.getTask(dialogInfo, screen,
					processWhileReading ? TaskOperationType.VALIDATE_AND_PROCESS : TaskOperationType.VALIDATE, events);
			task.addMultiReadValidationListener(panel);
			task.run();
		}
		// Reported after this tick's validation call returned.
		if (done) {
			panel.antennaStatusChanged(new AntennaStateEvent(AntennaStatus.DONE));
		}
	}

	void shutdown() {
		// Stops the ticks for good, and a validation in progress is interrupted.
		service.shutdownNow();
	}
}
