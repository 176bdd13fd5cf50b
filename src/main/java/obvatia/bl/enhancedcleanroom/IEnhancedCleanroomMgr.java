package obvatia.bl.enhancedcleanroom;

import obvatia.bl.IGenericManager;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.exceptions.ServerArchipelException;

import java.util.HashMap;
import java.util.List;

/** Cleanroom batches handled step by step (washing, drying, folding, packing). */
public interface IEnhancedCleanroomMgr extends IGenericManager {

	public List<DTOCreateCleanroomBatch> getEnhancedCleanroomOpenBatches() throws ServerArchipelException;

	/** Description of each batch status, by status code. */
	public HashMap<Integer, String> getEnhancedCleanroomStatuses() throws ServerArchipelException;

	public int getBatchStatus(long cleanroomBatchID) throws ServerArchipelException;

	public long loadCleanroomBatchNumber(long cleanroomBatchID) throws ServerArchipelException;

	public void changeCleanroomBatchStatus(CleanroomBatch cleanroomBatch, int batchStatus) throws ServerArchipelException;
}
