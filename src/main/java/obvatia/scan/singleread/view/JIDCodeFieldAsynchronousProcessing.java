package obvatia.scan.singleread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;
import obvatia.util.ABSSystemUtils;
import obvatia.util.AbsThreadFactory;

import java.time.LocalTime;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Special version of the {@link JIDCodeFieldNew} class to be used in programs that handle the processing of the IDCode
 * asynchronously. Barcodes scanned by a device are collected by a {@link ProcessItemsTogetherForUniqueBundle}, which
 * runs periodically on a single thread scheduled executor and hands every collected code to
 * {@link #processScannedIDCode(MultiReadScanEvent)} without stopping the reading.
 *
 * To understand the logic of this class, take a look at the JIDCodeFieldNew class first.
 */
public class JIDCodeFieldAsynchronousProcessing extends JIDCodeFieldNew {

	/**
	 * Bound, in milliseconds, on how long clearResources waits for the periodic processor to stop
	 * before giving up.
	 */
	private static final long TIMEOUT_TO_WAIT_FOR_EXECUTOR_SERVICE_TO_SHUTDOWN_MILLIS = 2000;

	private static final long PERIOD_BETWEEN_PROCESSOR_EXECUTION_SECONDS = 1L;

	private transient ProcessItemsTogetherForUniqueBundle processItemsTogetherForUniqueBundle;

	private transient ScheduledExecutorService processItemsTogetherExecutorService;

	public JIDCodeFieldAsynchronousProcessing(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Each collected code is routed through processScannedIDCode, so the override below is
		// what runs; reading is never stopped per code.
		processItemsTogetherForUniqueBundle = new ProcessItemsTogetherForUniqueBundle(idCode -> processScannedIDCode(new MultiReadScanEvent(idCode)));
		ThreadFactory processItemsTogetherThreadFactory = new AbsThreadFactory("ProcessItemsTogether - " + LocalTime.now());
		processItemsTogetherExecutorService = Executors.newSingleThreadScheduledExecutor(processItemsTogetherThreadFactory);
		// Fixed delay, not fixed rate: the next run starts one second after the previous one ends,
		// so a slow batch never overlaps the next on the single thread.
		processItemsTogetherExecutorService.scheduleWithFixedDelay(processItemsTogetherForUniqueBundle,
				PERIOD_BETWEEN_PROCESSOR_EXECUTION_SECONDS, PERIOD_BETWEEN_PROCESSOR_EXECUTION_SECONDS, TimeUnit.SECONDS);
		// Reading must keep running while codes are processed, so the base class must not restart
		// reading after each consumer call.
		setStartReadingAfterTaskCompleted(false);
	}

	/**
	 * Calls the datareader task for the scanned barcode on a separate thread (executor) without stopping the reading.
	 *
	 * @param event {@link obvatia.comm.MultiReadScanEvent} with scanned data.
	 */
	@Override
	public void processScannedIDCode(MultiReadScanEvent event) {
		// A new single-thread executor per code keeps the scheduler thread free; shutdown lets the
		// one queued task finish and then ends the thread.
		ExecutorService callScanConsumerService = Executors.newSingleThreadExecutor();
		try {
			callScanConsumerService.execute(() -> callTaskOnEDT(event, true));
		}
		finally {
			callScanConsumerService.shutdown();
		}
	}

	/**
	 * Performed when a barcode is scanned using multiread scanner; it adds the scanned item to the set of items that
	 * will be processed on the next periodic run.
	 *
	 * @param event MultiReadScanEvent
	 */
	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		// Once the scan is finished, late device events are dropped instead of being queued for
		// the next run.
		if (scanFinished) {
			return;
		}
		processItemsTogetherForUniqueBundle.addItemToBeProcessed(event.getBarcode());
	}

	/**
	 * Must be called when the field is discarded, otherwise the scheduler thread keeps running
	 * every second.
	 */
	public void clearResources() {
		ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(processItemsTogetherExecutorService, TIMEOUT_TO_WAIT_FOR_EXECUTOR_SERVICE_TO_SHUTDOWN_MILLIS);
	}

}
