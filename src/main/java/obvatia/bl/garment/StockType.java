/*
 * Gives a stock type a code on top of the description handling it inherits from
 * PersistentObjectDesc.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A type of stock. */
public class StockType extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * The only field declared here; the description comes from the superclass.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
