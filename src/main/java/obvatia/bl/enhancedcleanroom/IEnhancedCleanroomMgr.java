package obvatia.bl.enhancedcleanroom;

import obvatia.bl.IGenericManager;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.exceptions.ServerArchipelException;

import java.util.HashMap;
import java.util.List;

/** Cleanroom batches handled step by step (washing, drying, folding, packing). */
public interface IEnhancedCleanroomMgr extends IGenericManager {

	/**
	 * Each open batch comes back as the same DTO type used to create and update one.
	 */
	public List<DTOCreateCleanroomBatch> getEnhancedCleanroomOpenBatches() throws ServerArchipelException;

	/** Description of each batch status, by status code. */
	public HashMap<Integer, String> getEnhancedCleanroomStatuses() throws ServerArchipelException;

	/**
	 * The status is an int code, the same kind of key as in getEnhancedCleanroomStatuses.
	 */
	public int getBatchStatus(long cleanroomBatchID) throws ServerArchipelException;

	public long loadCleanroomBatchNumber(long cleanroomBatchID) throws ServerArchipelException;

	/**
	 * batchStatus is an int status code of the same kind as the keys of
	 * getEnhancedCleanroomStatuses.
	 */
	public void changeCleanroomBatchStatus(CleanroomBatch cleanroomBatch, int batchStatus) throws ServerArchipelException;

	/** Creates the batch for the customer with the reason code (0: none); gives the new batch's ID. */
	public long createCleanroomBatch(DTOCreateCleanroomBatch batch, long customerID, long reasonCodeID) throws ServerArchipelException;

	/** Stores the batch; customerID 0 keeps the batch's customer, reasonCodeID 0 means none. */
	public void updateCleanroomBatch(DTOCreateCleanroomBatch batch, long customerID, long reasonCodeID) throws ServerArchipelException;
}
