/*
 * A unit for budgets identified by a code; the code has a getter and setter here, and everything
 * else comes from PersistentObjectDesc.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A unit in which budgets are kept. */
public class BudgetUnit extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
