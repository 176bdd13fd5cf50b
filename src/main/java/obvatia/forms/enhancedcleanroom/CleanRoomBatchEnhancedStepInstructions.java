/*
 * Maps integer batch status codes to enum constants and walks a fixed order of steps: NEW, WASHED,
 * DRIED, FOLDED, PACKED, with instructionsStep going one step further to SHIPPED. A static lookup
 * keyed by status code is filled once when the class loads. nextStep, previousStep and
 * instructionsStep each resolve the code through that lookup, switch on the constant and return
 * NONE where the order has no neighbour. Some constants carry a resource-bundle key for
 * instruction text; the rest carry null.
 */
package obvatia.forms.enhancedcleanroom;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CleanRoomBatchEnhancedStepInstructions {

    NEW(0, null),
    CLOSED(1, null),
    COMPLETED(2,null), 
    REJECTED(3, null),
    WASHED(4, "instructionWashed"),
    DRIED(5, "instructionDried"),
    FOLDED(6, "instructionFolded"),
    OUT_OF_CLEANROOM(7, null),
    PACKED(8, "instructionPacked"),
    /**
     * Declared before SHIPPED although its code is higher; the lookup is keyed by code, so this
     * order only affects values() and ordinal(), not resolution.
     */
    CANCELLED(10,null),
    SHIPPED(9, "instructionShipping"),
    /**
     * Returned by the step methods when there is no neighbouring step; it is also in the lookup,
     * so passing -1 resolves to NONE and yields NONE again.
     */
    NONE(-1, null);

    private final int status;
    private final String descriptionBundleKey;

    private CleanRoomBatchEnhancedStepInstructions(int c, String descriptionKey) {
        status = c;
        descriptionBundleKey = descriptionKey;
    }
    /**
     * Codes must be unique, because put replaces an earlier constant that has the same code.
     */
    private static final Map<Integer, CleanRoomBatchEnhancedStepInstructions> lookup
            = new HashMap<Integer, CleanRoomBatchEnhancedStepInstructions>();

    static {
        for (CleanRoomBatchEnhancedStepInstructions s : EnumSet.allOf(CleanRoomBatchEnhancedStepInstructions.class)) {
            lookup.put(s.getStatus(), s);
        }
    }
    
    /**
     * calculate next step
     *
     * @param batchStatus
     * @return next status or NONE if no next one exists
     */
    public static CleanRoomBatchEnhancedStepInstructions nextStep(int batchStatus) {
        // A code not in the lookup gives null, and switching on null throws NullPointerException.
        CleanRoomBatchEnhancedStepInstructions currentStep = lookup.get(batchStatus);
        CleanRoomBatchEnhancedStepInstructions nextStep;
        // For example, nextStep(4) resolves WASHED and returns DRIED. PACKED (8) falls to default
        // here and gives NONE.
        switch (currentStep) {
            case NEW:
                nextStep = WASHED;
                break;
            case WASHED:
                nextStep = DRIED;
                break;
            case DRIED:
                nextStep = FOLDED;
                break;
            case FOLDED:
                nextStep = PACKED;
                break;
            default:
                nextStep = NONE;
                break;
        }
        return nextStep;
    }

    /**
     * 
     * @param batchStatus
     * @return previous step or NONE if no previous one exists
     */
    public static CleanRoomBatchEnhancedStepInstructions previousStep(int batchStatus) {
        CleanRoomBatchEnhancedStepInstructions currentStep = lookup.get(batchStatus);
        CleanRoomBatchEnhancedStepInstructions previousStep;
        // For example, previousStep(8) resolves PACKED and returns FOLDED; NEW and every status
        // outside the washing sequence give NONE.
        switch (currentStep) {
            case WASHED:
                previousStep = NEW;
                break;
            case DRIED:
                previousStep = WASHED;
                break;
            case FOLDED:
                previousStep = DRIED;
                break;
            case PACKED:
                previousStep = FOLDED;
                break;
            default:
                previousStep = NONE;
                break;
        }
        return previousStep;
    }

    /**
     *
     * @param batchStatus
     * @return next step for instructions or NONE if no more exist
     */
    public static CleanRoomBatchEnhancedStepInstructions instructionsStep(int batchStatus) {
        CleanRoomBatchEnhancedStepInstructions currentStep = lookup.get(batchStatus);
        CleanRoomBatchEnhancedStepInstructions nextStep;
        // Same as nextStep except that PACKED continues to SHIPPED, so instructionsStep(8) returns
        // SHIPPED.
        switch (currentStep) {
            case NEW:
                nextStep = WASHED;
                break;
            case WASHED:
                nextStep = DRIED;
                break;
            case DRIED:
                nextStep = FOLDED;
                break;
            case FOLDED:
                nextStep = PACKED;
                break;
            case PACKED:
                nextStep = SHIPPED;
                break;
            default:
                nextStep = NONE;
                break;
        }
        return nextStep;
    }

    public int getStatus() {
        return status;
    }

    public String getDescriptionBundleKey() {
        return descriptionBundleKey;
    }
    
    
}
