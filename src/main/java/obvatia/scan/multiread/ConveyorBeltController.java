/*
 * Drives up to four output ports on a shared list of devices from timed open and close events,
 * with one background worker per valve. Callers push events into that valve's FIFO queue, either
 * by valve-specific methods or by addItemToValveNo. The worker blocks on the queue, sleeps until
 * each event's timestamp, then switches the port on every device. Events queued before
 * createAndStartValveThread wait in the queue until a worker drains them. closeValveThreads queues
 * a final close, stops each worker and shuts down its executor, after which isValveOpened reports
 * false for that valve.
 */
package obvatia.scan.multiread;

import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.util.ExceptionHandler;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConveyorBeltController {

	private Logger logger = LogManager.getLogger();

	public static final int VALVE1 = 1;
	public static final int VALVE2 = 2;
	public static final int VALVE3 = 3;
	public static final int VALVE4 = 4;

	public static final boolean OPEN_VALVE = true;
	public static final boolean CLOSE_VALVE = false;

	/**
	 * Each queue exists from construction and is also the monitor that producers, the worker and
	 * closeValveThreads lock on; it keeps events in arrival order, not timestamp order.
	 */
	private LinkedList<MultiReadStackEvent> valve1Queue = new LinkedList<MultiReadStackEvent>();
	private LinkedList<MultiReadStackEvent> valve2Queue = new LinkedList<MultiReadStackEvent>();
	private LinkedList<MultiReadStackEvent> valve3Queue = new LinkedList<MultiReadStackEvent>();
	private LinkedList<MultiReadStackEvent> valve4Queue = new LinkedList<MultiReadStackEvent>();

	/**
	 * Null until createAndStartValveThread runs for that valve and again after closeValveThreads;
	 * the null checks below treat a null task as closed and finished.
	 */
	private ValveTask valve1;
	private ValveTask valve2;
	private ValveTask valve3;
	private ValveTask valve4;

	/**
	 * One single-thread executor per valve, so each worker has its own thread and a worker
	 * sleeping toward one event does not hold up another valve.
	 */
	private ExecutorService outputsServiceForValve1 = Executors.newSingleThreadExecutor();
	private ExecutorService outputsServiceForValve2 = Executors.newSingleThreadExecutor();
	private ExecutorService outputsServiceForValve3 = Executors.newSingleThreadExecutor();
	private ExecutorService outputsServiceForValve4 = Executors.newSingleThreadExecutor();

	public ConveyorBeltController() {
		super();
	}

	/**
	 * Valve numbers other than 1 to 4 are ignored. A second call for the same valve replaces the
	 * stored task and submits the new one to the same one-thread executor, so it starts only after
	 * the earlier task returns, and both read the same queue. After closeValveThreads has shut the
	 * executor down, execute throws RejectedExecutionException.
	 */
	public void createAndStartValveThread(int valve, int valvePort, List<MultiReadDevice> devices) {
		switch (valve) {
		case VALVE1:
			valve1 = new ValveTask(devices, valve1Queue, valvePort);
			outputsServiceForValve1.execute(valve1);
			break;
		case VALVE2:
			valve2 = new ValveTask(devices, valve2Queue, valvePort);
			outputsServiceForValve2.execute(valve2);
			break;
		case VALVE3:
			valve3 = new ValveTask(devices, valve3Queue, valvePort);
			outputsServiceForValve3.execute(valve3);
			break;
		case VALVE4:
			valve4 = new ValveTask(devices, valve4Queue, valvePort);
			outputsServiceForValve4.execute(valve4);
			break;
		default:
			break;
		}
	}

	/**
	 * Reports the state the worker last applied, not whether events are still pending; an unknown
	 * valve number or a valve without a worker gives false.
	 */
	public boolean isValveOpened(int valve) {
		boolean result = false;
		switch (valve) {
		case VALVE1:
			result = valve1 != null && valve1.isOpened();
			break;
		case VALVE2:
			result = valve2 != null && valve2.isOpened();
			break;
		case VALVE3:
			result = valve3 != null && valve3.isOpened();
			break;
		case VALVE4:
			result = valve4 != null && valve4.isOpened();
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * True only when all four queues are empty and no started worker is holding an event it has
	 * taken but not yet handled; a valve without a worker counts as finished. Example: an empty
	 * queue whose worker is still sleeping toward an event's timestamp gives false.
	 */
	public boolean isProcessFinished() {
		if (valve1Queue.isEmpty() && valve2Queue.isEmpty() && valve3Queue.isEmpty() && valve4Queue.isEmpty()) {
			if (valve1 != null && !valve1.isProcessFinished()) {
				return false;
			}
			if (valve2 != null && !valve2.isProcessFinished()) {
				return false;
			}
			if (valve3 != null && !valve3.isProcessFinished()) {
				return false;
			}
			if (valve4 != null && !valve4.isProcessFinished()) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The close event is queued together with stopThread under the queue lock so a task that is
	 * waiting wakes up and finds work. Because run() keeps looping while the queue is non-empty, pending events and this
	 * final close are still carried out before the thread exits.
	 */
	public void closeValveThreads() {
		if (valve1 != null) {
			synchronized (valve1Queue) {
				addItemToValve1(CLOSE_VALVE, System.currentTimeMillis());
				valve1.stopThread();
			}
			// shutdown lets the running worker finish draining rather than interrupting it;
			// clearing the field afterwards makes the status methods ignore this valve's worker.
			outputsServiceForValve1.shutdown();

			valve1 = null;
		}
		if (valve2 != null) {
			synchronized (valve2Queue) {
				addItemToValve2(CLOSE_VALVE, System.currentTimeMillis());
				valve2.stopThread();
			}
			outputsServiceForValve2.shutdown();

			valve2 = null;
		}
		if (valve3 != null) {
			synchronized (valve3Queue) {
				addItemToValve3(CLOSE_VALVE, System.currentTimeMillis());
				valve3.stopThread();
			}
			outputsServiceForValve3.shutdown();

			valve3 = null;
		}
		if (valve4 != null) {
			synchronized (valve4Queue) {
				addItemToValve4(CLOSE_VALVE, System.currentTimeMillis());
				valve4.stopThread();
			}
			outputsServiceForValve4.shutdown();

			valve4 = null;
		}
	}

	/**
	 * Events are appended at the tail, so an event with a later timestamp queued before an earlier
	 * one is still handled first; notifyAll wakes the worker if it is waiting in releaseEvent.
	 */
	public void addItemToValve1(boolean open, long timestamp) {
		if (valve1Queue == null) {
			return;
		}
		synchronized (valve1Queue) {
			logger.debug("Added item to valve 1: " + open);
			valve1Queue.addLast(new MultiReadStackEvent(open, timestamp));
			valve1Queue.notifyAll();
		}
	}

	public void addItemToValve2(boolean open, long timestamp) {
		if (valve2Queue == null) {
			return;
		}
		synchronized (valve2Queue) {
			logger.debug("Added item to valve 2: " + open);
			valve2Queue.addLast(new MultiReadStackEvent(open, timestamp));
			valve2Queue.notifyAll();
		}
	}

	public void addItemToValve3(boolean open, long timestamp) {
		if (valve3Queue == null) {
			return;
		}
		synchronized (valve3Queue) {
			logger.debug("Added item to valve 3: " + open);
			valve3Queue.addLast(new MultiReadStackEvent(open, timestamp));
			valve3Queue.notifyAll();
		}
	}

	public void addItemToValve4(boolean open, long timestamp) {
		if (valve4Queue == null) {
			return;
		}
		synchronized (valve4Queue) {
			logger.debug("Added item to valve 4: " + open);
			valve4Queue.addLast(new MultiReadStackEvent(open, timestamp));
			valve4Queue.notifyAll();
		}
	}

	/**
	 * Valve numbers other than 1 to 4 are dropped without effect.
	 */
	public void addItemToValveNo(int valveNo, boolean open, long timestamp) {
		if (valveNo == VALVE1) {
			addItemToValve1(open, timestamp);
		} else if (valveNo == VALVE2) {
			addItemToValve2(open, timestamp);
		} else if (valveNo == VALVE3) {
			addItemToValve3(open, timestamp);
		} else if (valveNo == VALVE4) {
			addItemToValve4(open, timestamp);
		}
	}

	/**
	 * Worker for one valve: takes the oldest event from its queue, waits until the event's
	 * timestamp and then sets or clears its port on every device, recording the applied state in
	 * opened.
	 */
	private static class ValveTask implements Runnable {

		private Logger logger = LogManager.getLogger();

		private LinkedList<MultiReadStackEvent> valveQueue;

		/**
		 * Set by stopThread from the caller's thread and read by the loop in run(); once set, the
		 * worker leaves after the queue is drained.
		 */
		private boolean shouldStop;

		private final Integer valvePort;

		private List<MultiReadDevice> devices;

		private boolean opened;

		/**
		 * Non-null only while an event taken from the queue is being waited on or applied;
		 * isProcessFinished reads it from other threads.
		 */
		private MultiReadStackEvent lastEvent;

		public ValveTask(List<MultiReadDevice> devices, LinkedList<MultiReadStackEvent> valveQueue, int valvePort) {
			this.valveQueue = valveQueue;
			this.valvePort = valvePort;
			this.devices = devices;
		}

		/**
		 * Returns the head event, or null both after a wait ends and when stopping with an empty
		 * queue. The null after a wait sends run() back through its loop condition, so a wakeup
		 * from stopThread or from a new event is handled on the next pass.
		 */
		public MultiReadStackEvent releaseEvent() throws InterruptedException {
			synchronized (valveQueue) {
				if (!valveQueue.isEmpty()) {
					MultiReadStackEvent evt = valveQueue.removeFirst();
					valveQueue.notifyAll();
					return evt;
				} else if (!shouldStop) {
					// wait releases the queue lock, so producers can add events while this worker
					// is blocked.
					valveQueue.wait();
					return null;
				} else {
					return null;
				}

			}
		}

		private void openValve() {
			System.out.println("Opened valve at " + new Date().toString());
			// The same port number is set on every device, in list order.
			devices.forEach(d -> d.setOutput(valvePort, true));
			System.out.println("Finished opening valve at " + new Date().toString());
			logger.debug("Opened valve at " + new Date().toString());
		}

		private void closeValve() {
			devices.forEach(d -> d.setOutput(valvePort, false));
			logger.debug("Closed valve at " + new Date().toString());
		}

		/**
		 * The flag is set before notifying, so a worker woken here with an empty queue leaves its
		 * loop instead of waiting again.
		 */
		public void stopThread() {
			shouldStop = true;
			synchronized (valveQueue) {
				valveQueue.notifyAll();
			}
		}

		public void setOpened(boolean opened) {
			this.opened = opened;
		}

		public boolean isOpened() {
			return opened;
		}

		public boolean isProcessFinished() {
			return lastEvent == null;
		}

		@Override
		public void run() {
			try {
				do {
					MultiReadStackEvent evt = releaseEvent();
					// Stored before the sleep so isProcessFinished reports work in progress while
					// the worker waits for the timestamp; cleared below once the event has been
					// handled.
					lastEvent = evt;
					if (evt != null) {
						// Example: a timestamp 250 ms in the future makes the task sleep 250 ms.
						// An event whose time has already passed is logged and skipped, not
						// applied late, except a close that arrives while the task is stopping.
						long timeDiff = evt.getTimestamp() - System.currentTimeMillis();
						if (timeDiff >= 0) {
							Thread.sleep(timeDiff);
							// Opening an already open valve or closing a closed one does nothing.
							if (evt.isOpen() && !isOpened()) {
								openValve();
								setOpened(true);
							} else if (!evt.isOpen() && isOpened()) {
								closeValve();
								setOpened(false);
							}
						} else {
							logger.error(
									"The time of validation was longer then expected. The item arrived at the valve too early. ("
											+ new Date(evt.getTimestamp()) + " - "
											+ new Date(System.currentTimeMillis()) + ")");
							// This covers the close that closeValveThreads queues with the current
							// time, which is already past when the worker reaches it, so the port
							// is not left on after shutdown.
							if (shouldStop && !evt.isOpen() && isOpened()) {
								closeValve();
								setOpened(false);
							}
						}
						lastEvent = null;
					}
				} while ((!shouldStop || (!valveQueue.isEmpty())));
			} catch (InterruptedException ie) {
				// An interrupt, such as one during the sleep, still switches the port off, then
				// restores the thread's interrupt flag.
				closeValve();
				Thread.currentThread().interrupt();
			} catch (Exception e) {
				// Any other failure goes to the shared handler and the port is switched off; the
				// worker then ends, so later events on this queue are not processed.
				ExceptionHandler.handle(e);
				closeValve();
			}
		}
	}

	/**
	 * Pairs the requested state, where true opens, with the epoch-millisecond time at which it
	 * should take effect.
	 */
	private static class MultiReadStackEvent {
		private long timestamp;
		private boolean open;

		public MultiReadStackEvent(boolean open, long timestamp) {
			this.open = open;
			this.timestamp = timestamp;
		}

		public boolean isOpen() {
			return open;
		}

		public long getTimestamp() {
			return timestamp;
		}
	}
}
