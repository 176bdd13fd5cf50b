/*
 * Splits checked stack lines into validated ones and exceptions, and adds a flag for a stack
 * already handled by another station and a packing note error code.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.util.List;

/** The contents of a checked stack, grouped. */
public class MultiReadStackCheckStackGroupedContents extends PersistentObject {

    private List<MultiReadStackCheckStackContents> allValidated;
    private List<MultiReadStackCheckStackContents> allExceptions;
    private boolean stackProcessedByAnotherStation;
    private int packingNoteErrorCode;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object; it is
     * null while unassigned.
     */
    public List<MultiReadStackCheckStackContents> getAllValidated() {
        return allValidated;
    }

    public List<MultiReadStackCheckStackContents> getAllExceptions() {
        return allExceptions;
    }

    public boolean isStackProcessedByAnotherStation() {
        return stackProcessedByAnotherStation;
    }

    public int getPackingNoteErrorCode() {
        return packingNoteErrorCode;
    }
}
