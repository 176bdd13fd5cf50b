/*
 * Holds a registration unit's code and an int decimals value, with its descriptions per language
 * inherited from PersistentObjectDesc; the decimals value is stored with no range check.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class RegistrationUnit extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private int decimals;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
}
