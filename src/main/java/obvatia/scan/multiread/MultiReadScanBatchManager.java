package obvatia.scan.multiread;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.swing.ABSSettings;

/**
 * The multi-read scan batch that the reads of this workstation are booked on. Each validation
 * takes the next sub-batch number.
 */
public final class MultiReadScanBatchManager {

	private static final MultiReadScanBatchManager INSTANCE = new MultiReadScanBatchManager();
	private MultiReadScanBatch batch;

	private MultiReadScanBatchManager() {
	}

	public static MultiReadScanBatchManager getInstance() {
		return INSTANCE;
	}

	/** The current batch; null before the first one is created. */
	public synchronized MultiReadScanBatch get() {
		return batch;
	}

	/**
	 * Stores a new batch for the workstation (with the packing note of the fixed parameters) and
	 * makes it current; a server error is reported and leaves the current batch.
	 */
	public synchronized void createNewMultiReadScanBatchRecord(DTODialogInfo dialogInfo) {
		MultiReadScanBatch newBatch = new MultiReadScanBatch();
		newBatch.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		newBatch.setWorkstation(ABSSettings.getWorkstationSettings());
		// Only a PackingNote value is taken; a missing key or a value of another type leaves the
		// new batch without a packing note.
		if (MultiReadFixedParametersManager.getInstance().getParams().get(MultiReadScanBatch.PACKING_NOTE) instanceof PackingNote pn) {
			newBatch.setPackingNote(pn);
		}
		try {
			// The server ID is set before the batch becomes current, and a failed create leaves
			// the previous batch in place, so get() never returns a batch without an ID.
			newBatch.setID(ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericCreate(newBatch));
			batch = newBatch;
		} catch (ServerArchipelException e) {
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	/** Deletes the current batch on the server; the next reading starts a new one. */
	public synchronized void deleteCurrent(DTODialogInfo dialogInfo) {
		if (batch != null) {
			try {
				ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericDelete(batch.getID(), MultiReadScanBatch.class);
			} catch (ServerArchipelException e) {
				ExceptionHandlerFactory.getFactory().handle(e);
			}
			// Cleared even when the server delete failed, so the next reading starts a new batch
			// either way.
			batch = null;
		}
	}

	/** The current batch with its next sub-batch number. */
	public synchronized MultiReadScanBatch incrementSubatchAndGet() {
		// Before any batch exists this counts nothing and returns null. With a batch at sub-batch
		// 3, the caller gets it at 4.
		if (batch != null) {
			batch.setSubatch(batch.getSubatch() + 1);
		}
		return batch;
	}
}
