/*
 * Carries a product code and a legacy product code on top of the descriptions from
 * PersistentObjectDesc; only the code can be set through this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class ProductLink extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String legacyProductCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLegacyProductCode() {
        return legacyProductCode;
    }
}
