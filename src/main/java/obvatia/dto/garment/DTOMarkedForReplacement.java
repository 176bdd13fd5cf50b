package obvatia.dto.garment;

import java.io.Serializable;

public class DTOMarkedForReplacement implements Serializable {

    private Object flagged;
    private Object marked;

    public Object getFlagged() {
        return flagged;
    }

    public void setFlagged(Object flagged) {
        this.flagged = flagged;
    }

    public Object getMarked() {
        return marked;
    }

    public void setMarked(Object marked) {
        this.marked = marked;
    }
}
