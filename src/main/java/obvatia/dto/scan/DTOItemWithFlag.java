package obvatia.dto.scan;

import java.io.Serializable;

/** An item flagged for leaving a wearer inventory. */
public class DTOItemWithFlag implements Serializable {

    /** The kinds of flag that count an item as leaving the wearer's inventory. */
    public enum ItemFlagType {
        /**
         * Declaration order fixes ordinal() and the order values() returns; reordering changes
         * both.
         */
        REPLACEMENT, REPLACEMENT_FOR_WO_ISSUED, DECREASE
    }
}
