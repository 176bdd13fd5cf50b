package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class StockTransferUniqueItem extends PersistentObject {

    private String primaryId;

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }
}
