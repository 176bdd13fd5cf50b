/*
 * Stores a product finishing code as a code string plus an active switch, with description
 * handling inherited from PersistentObjectDesc.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A finishing code of products. */
public class FinishingCode extends PersistentObjectDesc implements IPOCodeMLDescription {

    private boolean active;
    private String code;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
