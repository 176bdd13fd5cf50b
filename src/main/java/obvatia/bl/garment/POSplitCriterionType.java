/*
 * Describes a split criterion type by its code and an int item type, both with a getter and a
 * setter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A type of purchase order split criterion. */
public class POSplitCriterionType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    /**
     * Stored as a raw int; this class gives its values no meaning.
     */
    private int itemtype;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }
}
