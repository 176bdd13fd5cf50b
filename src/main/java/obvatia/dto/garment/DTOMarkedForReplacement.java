package obvatia.dto.garment;

import java.io.Serializable;

/** How many garments of a wearer are marked and flagged for replacement. */
public class DTOMarkedForReplacement implements Serializable {

    private Long flagged;
    private Long marked;

    public Long getFlagged() {
        return flagged;
    }

    public void setFlagged(Long flagged) {
        this.flagged = flagged;
    }

    public Long getMarked() {
        return marked;
    }

    public void setMarked(Long marked) {
        this.marked = marked;
    }
}
