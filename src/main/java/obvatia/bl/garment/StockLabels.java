package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Which labels a stock room prints for a location. */
public class StockLabels extends PersistentObject {

    private String dialogName;
    private long stockRoomID;
    private boolean emblems;
    private boolean garments;
    private boolean general;
    private boolean sales;

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    public long getStockRoomID() {
        return stockRoomID;
    }

    public void setStockRoomID(long stockRoomID) {
        this.stockRoomID = stockRoomID;
    }

    public boolean isEmblems() {
        return emblems;
    }

    public void setEmblems(boolean emblems) {
        this.emblems = emblems;
    }

    public boolean isGarments() {
        return garments;
    }

    public void setGarments(boolean garments) {
        this.garments = garments;
    }

    public boolean isGeneral() {
        return general;
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    public boolean isSales() {
        return sales;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }
}
