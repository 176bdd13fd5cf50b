/*
 * A persistent catalogue type identified by a code, with an active switch that callers can set and
 * read; its descriptions are inherited from PersistentObjectDesc.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class CatalogueType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private boolean active;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
