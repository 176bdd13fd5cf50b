/*
 * Batches ID codes that scanner threads add, and on each run hands every distinct code once to the
 * consumer. Codes collected between two runs are deduplicated by the sets, so scanning the same
 * code twice gives one call.
 */
package obvatia.scan.singleread.view;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProcessItemsTogetherForUniqueBundle implements Runnable {

	private Set<String> idCodesReceivedFromDevice = new HashSet<>();
	private Set<String> idCodesToProcess = new HashSet<>();
	private Consumer<String> idCodeProcessor;
	private Logger logger = LogManager.getLogger();

	public ProcessItemsTogetherForUniqueBundle(Consumer<String> idCodeProcessor) {
		this.idCodeProcessor = idCodeProcessor;
	}

	@Override
	public void run() {
		// addItemToBeProcessed locks this same set, so a code added during the move waits for the
		// next run and is not lost.
		synchronized (idCodesReceivedFromDevice) {
			idCodesToProcess.addAll(idCodesReceivedFromDevice);
			idCodesReceivedFromDevice.clear();
		}
		processItems();
		reset();
	}

	private void processItems() {
		idCodesToProcess.stream()
			.forEach(this::processItem);
	}

	private void processItem(String idCode) {
		logger.debug("Processing item {}", idCode);
		// An exception escaping run would cancel a fixed-delay schedule; catching it here also
		// lets the remaining codes still be processed.
		try {
			idCodeProcessor.accept(idCode);
		} catch (Exception ex) {
			logger.error("An exception occurred while processing item {}", idCode, ex);
		}
	}

	/**
	 * Clearing after processing means a code seen again later is processed again.
	 */
	private void reset() {
		logger.debug("Resetting set of IDCodes to be processed");
		idCodesToProcess.clear();
	}

	public void addItemToBeProcessed(String idCode) {
		synchronized (idCodesReceivedFromDevice) {
			idCodesReceivedFromDevice.add(idCode);
		}
	}

}
