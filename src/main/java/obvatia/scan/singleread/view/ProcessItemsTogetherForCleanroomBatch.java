/*
 * Runs as a daemon thread that wakes every 200 ms and hands a batch of collected ID codes to the
 * field. A batch is taken when at least numberOfItems distinct codes are held, or when
 * timeToProcessItems seconds have passed since its first code. Codes come in from other threads
 * through addItemToBeProcessed, under the lock on idCodes. While a batch is handed over,
 * isAllowedToReadItems reports false. The progress bar and label are updated on the Swing event
 * thread.
 */
package obvatia.scan.singleread.view;

import obvatia.comm.MultiReadScanEvent;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Logger;

/**
 * Cleanroom batch outscan: collects the codes read for one batch and processes them together, once
 * the batch holds the configured number of items or the configured seconds have passed since its
 * first item. While a batch is processed no codes are taken. The progress bar shows the items
 * collected.
 */
public class ProcessItemsTogetherForCleanroomBatch extends Thread {

	private final Logger logger;
	private final long timeToProcessMillis;
	private final int numberOfItems;
	private final JIDCodeFieldNew field;
	private final JLabel lblProgress;
	private final JProgressBar pbProgress;
	private final Set<String> idCodes = new LinkedHashSet<>();
	/**
	 * Volatile because these flags are written and read by different threads. addItemToBeProcessed
	 * does not check allowedToReadItems; the flag is only reported through isAllowedToReadItems.
	 */
	private volatile boolean allowedToReadItems = true;
	private volatile boolean running = true;
	/**
	 * Guarded by the idCodes lock. It is set only when a code enters an empty set.
	 */
	private long firstItemTime;

	public ProcessItemsTogetherForCleanroomBatch(Logger logger, int timeToProcessItems, int numberOfItems,
			JIDCodeFieldNew field, JLabel lblProgress, JProgressBar pbProgress) {
		super("ProcessItemsTogetherForCleanroomBatch");
		setDaemon(true);
		this.logger = logger;
		// Multiplying by a long keeps large second values from overflowing int.
		this.timeToProcessMillis = timeToProcessItems * 1000L;
		this.numberOfItems = numberOfItems;
		this.field = field;
		this.lblProgress = lblProgress;
		this.pbProgress = pbProgress;
		if (pbProgress != null) {
			pbProgress.setMaximum(numberOfItems);
		}
	}

	public boolean isAllowedToReadItems() {
		return allowedToReadItems;
	}

	public void addItemToBeProcessed(String idCode) {
		if (idCode == null || idCode.isEmpty()) {
			return;
		}
		synchronized (idCodes) {
			// The timer starts with the first code of each batch, not with the thread. A repeated
			// code is ignored by the set, and the shown count stays the same.
			if (idCodes.isEmpty()) {
				firstItemTime = System.currentTimeMillis();
			}
			idCodes.add(idCode);
			showProgress(idCodes.size());
		}
	}

	public void stopProcessing() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			Set<String> batch = null;
			synchronized (idCodes) {
				// Example: with 10 items and 5 seconds, the tenth distinct code triggers the batch
				// at the next wake-up, at most about 200 ms later. Three codes with no more
				// arriving are sent together 5 seconds after the first one.
				if (!idCodes.isEmpty() && (idCodes.size() >= numberOfItems
						|| System.currentTimeMillis() - firstItemTime >= timeToProcessMillis)) {
					allowedToReadItems = false;
					// The codes are copied and cleared inside the lock, so codes arriving during
					// the handover start a new batch.
					batch = new LinkedHashSet<>(idCodes);
					idCodes.clear();
				}
			}
			if (batch != null) {
				logger.debug("Processing cleanroom batch of {} items", batch.size());
				for (String idCode : batch) {
					// Codes go to the field one at a time, in first-read order.
					field.callTaskOnEDT(new MultiReadScanEvent(idCode), true);
				}
				showProgress(0);
				allowedToReadItems = true;
			}
		}
	}

	private void showProgress(int count) {
		// Swing components must be changed on the event thread, and this method is called both
		// from reader threads and from this one.
		SwingUtilities.invokeLater(() -> {
			if (pbProgress != null) {
				pbProgress.setValue(count);
			}
			if (lblProgress != null) {
				lblProgress.setText(count + " / " + numberOfItems);
			}
		});
	}
}
