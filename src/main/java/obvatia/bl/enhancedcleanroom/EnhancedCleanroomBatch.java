/*
 * Static helpers step a batch status code along the fixed chain 0, 4, 5, 6, 8, forward or back by
 * one step; the two switches are exact inverses of each other.
 */
package obvatia.bl.enhancedcleanroom;

import obvatia.bl.ors.CleanroomBatch;

public class EnhancedCleanroomBatch extends CleanroomBatch {
    private static final long serialVersionUID = 1L;

    public EnhancedCleanroomBatch() {
    }

    public EnhancedCleanroomBatch(long id) {
        super(id);
    }

    // returns -1 when the status has no following step
    public static int getBatchStatusForNextStep(int batchStatus){
        // Codes 1, 2, 3 and 7 are not in the chain and fall to default, as does 8, the last step.
        return switch (batchStatus) {
            case 0 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            case 6 -> 8;
            default -> -1;
        };
    }

    // returns -1 when the status has no preceding step
    public static int getBatchStatusForPreviousStep(int batchStatus){
        return switch (batchStatus) {
            case 4 -> 0;
            case 5 -> 4;
            case 6 -> 5;
            case 8 -> 6;
            default -> -1;
        };
    }
}
