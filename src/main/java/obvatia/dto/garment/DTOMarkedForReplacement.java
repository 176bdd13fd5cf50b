package obvatia.dto.garment;

import java.io.Serializable;

/** How many garments of a wearer are marked and flagged for replacement. */
public class DTOMarkedForReplacement implements Serializable {

    /**
     * Boxed Longs start as null, not 0. Check before unboxing.
     */
    private Long flagged;
    private Long marked;

    public Long getFlagged() {
        return flagged;
    }

    public Long getMarked() {
        return marked;
    }
}
