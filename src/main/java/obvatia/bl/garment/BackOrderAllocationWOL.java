package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BackOrderAllocationWOL extends PersistentObject {

    private StockReservationPerGrade stockReservationPerGrade;
    private int quantityAllocated;
    private int stockType;

    public BackOrderAllocationWOL() {
        this(-1);
    }

    public BackOrderAllocationWOL(long id) {
        super(id);
    }

    public StockReservationPerGrade getStockReservationPerGrade() {
        return stockReservationPerGrade;
    }

    public void setStockReservationPerGrade(StockReservationPerGrade stockReservationPerGrade) {
        this.stockReservationPerGrade = stockReservationPerGrade;
    }

    public int getQuantityAllocated() {
        return quantityAllocated;
    }

    public void setQuantityAllocated(int quantityAllocated) {
        this.quantityAllocated = quantityAllocated;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }
}
