package obvatia.dto.scan;

import java.io.Serializable;

public class DTOItemWithFlag implements Serializable {

    /** The kinds of flag that count an item as leaving the wearer's inventory. */
    public enum ItemFlagType {
        REPLACEMENT, REPLACEMENT_FOR_WO_ISSUED, DECREASE
    }
}
