/*
 * Holds a dialog name, a stock room id, and four flags for emblem, garment, general and sales
 * labels. All fields are read-only through this class, and every flag is false on a new instance.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Which labels a stock room prints for a location. */
public class StockLabels extends PersistentObject {

    private String dialogName;
    /**
     * A bare id, not a StockRoom reference.
     */
    private long stockRoomID;
    private boolean emblems;
    private boolean garments;
    private boolean general;
    private boolean sales;

    public String getDialogName() {
        return dialogName;
    }

    public long getStockRoomID() {
        return stockRoomID;
    }

    public boolean isEmblems() {
        return emblems;
    }

    public boolean isGarments() {
        return garments;
    }

    public boolean isGeneral() {
        return general;
    }

    public boolean isSales() {
        return sales;
    }
}
