/*
 * Bundles an item with what returning it needs: the standard stock location, the default stock
 * room, the returned quality grade, a return action code and the residual price data (product list
 * entry, age in weeks, replacement price, residual amount and percentage). The item, location,
 * action, grade, stock room and percentage have setters; the other residual fields are read-only
 * here.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.scan.UniqueItem;

/** An item offered for return to stock or ragging, with the stock room, grade and residual value to apply. */
public class DTOUniqueItemReturnToStock extends PersistentObject {

    private UniqueItem uniqueItem;
    private StockRoomLocation standardLocation;
    /**
     * An int code with no range check in this class; it reads 0 until setReturnAction is called.
     */
    private int returnAction;
    private QualityGrade returnedQG;
    private StockRoom defaultStockRoom;
    private ProductListPerCustomer residualPlpc;
    private int ageInWeeks;
    private double replacementPrice;
    private double residualValueAmount;
    /**
     * A boxed Double, unlike the amount, so it can be null and so tell "no percentage" apart from
     * 0.0; the amount is a primitive double that reads 0.0 when unset. Unboxing a null here into a
     * double throws NullPointerException.
     */
    private Double residualValuePercentage;

    public UniqueItem getUniqueItem() {
        return uniqueItem;
    }

    public void setUniqueItem(UniqueItem uniqueItem) {
        this.uniqueItem = uniqueItem;
    }

    public StockRoomLocation getStandardLocation() {
        return standardLocation;
    }

    public void setStandardLocation(StockRoomLocation standardLocation) {
        this.standardLocation = standardLocation;
    }

    public int getReturnAction() {
        return returnAction;
    }

    public void setReturnAction(int returnAction) {
        this.returnAction = returnAction;
    }

    public QualityGrade getReturnedQG() {
        return returnedQG;
    }

    public void setReturnedQG(QualityGrade returnedQG) {
        this.returnedQG = returnedQG;
    }

    public StockRoom getDefaultStockRoom() {
        return defaultStockRoom;
    }

    public void setDefaultStockRoom(StockRoom defaultStockRoom) {
        this.defaultStockRoom = defaultStockRoom;
    }

    public ProductListPerCustomer getResidualPlpc() {
        return residualPlpc;
    }

    public int getAgeInWeeks() {
        return ageInWeeks;
    }

    public double getReplacementPrice() {
        return replacementPrice;
    }

    public double getResidualValueAmount() {
        return residualValueAmount;
    }

    public Double getResidualValuePercentage() {
        return residualValuePercentage;
    }

    public void setResidualValuePercentage(Double residualValuePercentage) {
        this.residualValuePercentage = residualValuePercentage;
    }
}
