package obvatia.swing;

import java.awt.Frame;

/**
 * Grid whose rows load in chunks in the background (JABSTableUpdateProgressBarDialog).
 */
public interface IABSUpdateAll {

	/**
	 * The frame that the loading dialog belongs to.
	 */
	Frame getParentFrame();

	/** Whether every row is loaded, after a cycle or for the total number of rows. */
	boolean isProcessCompleted(boolean oneCycleComplete, int totalNumberOfRecords);

	/** The same, knowing how many chunks remain. */
	boolean isProcessCompleted(boolean oneCycleComplete, int totalNumberOfRecords, int remainingUnits);

	/** Loads the next chunk of rows into the model. */
	void addRemainingRowsToModel() throws Exception;
}
