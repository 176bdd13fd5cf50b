/*
 * Keeps the primary id of one stock transfer item as a mutable String that reads null until set.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** An item of a stock transfer. */
public class StockTransferUniqueItem extends PersistentObject {

    private String primaryId;

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }
}
