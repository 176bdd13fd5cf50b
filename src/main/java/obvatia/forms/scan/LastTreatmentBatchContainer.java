package obvatia.forms.scan;

import obvatia.bl.ors.CleanroomBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Comparator;

/**
 * The last treatment batch (cleanroom batch) that was created on this workstation and is still
 * open, as the server knows it at the moment of asking.
 */
public final class LastTreatmentBatchContainer {

	private static final LastTreatmentBatchContainer INSTANCE = new LastTreatmentBatchContainer();
	private static final int STATUS_OPEN = 0;

	private LastTreatmentBatchContainer() {
	}

	public static LastTreatmentBatchContainer getInstance() {
		return INSTANCE;
	}

	/**
	 * Each call asks the server again, so a getBatch that follows may find a different batch.
	 */
	public boolean hasBatch() {
		return getBatch() != null;
	}

	/** The workstation's newest open treatment batch; null when there is none. */
	public CleanroomBatch getBatch() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("workstation", SelectionCriteria.EQUAL, ABSSettings.getWorkstationSettings().getID(), SelectionCriteria.AND);
			sc.addCondition("batchStatus", SelectionCriteria.EQUAL, STATUS_OPEN, SelectionCriteria.AND);
			// The newest batch is the one with the highest batch number. With no open batch the
			// stream is empty and the result is null.
			return ProxyAppServer.getInstance().getScanMgr(null).getAllCleanroomBatches(sc).stream()
					.max(Comparator.comparingLong(CleanroomBatch::getCleanRoomBatchNumber)).orElse(null);
		} catch (Exception ex) {
			// A failure is only logged, and callers see it as "no batch".
			ExceptionHandler.handleWithLogOnly(ex, "last treatment batch");
			return null;
		}
	}
}
