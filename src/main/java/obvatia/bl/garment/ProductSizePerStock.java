/*
 * Carries the stock figures of one product size and quality grade in one stock room: on-hand,
 * available, allocated, blocked, picked, reserved, in-transit and truck quantities, the min, max
 * and economic quantities, size and grade codes, grade flags and a set of OOS status fields. Every
 * field has a getter and none has a setter, so callers can read these figures but cannot change
 * them through this class.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Stock figures of one product size and grade in a stock room. */
public class ProductSizePerStock extends PersistentObject {

    /**
     * Read by getOOSstockReservationPerGradeID, whose capital OOS differs from the field's
     * spelling; the same mixed casing runs through the other oos fields and their getters, such as
     * ooSremark read by getOOSremark.
     */
    private long ooSstockReservationPerGradeID;
    /**
     * The grade appears here only as qualityGradeID and gradeCode, not as a QualityGrade object,
     * so its new and defect flags are held as separate booleans of this class.
     */
    private boolean newGarment;
    /**
     * This and the other quantity fields are long, so they do not wrap at the int range that
     * PurchaseRequest uses for its quantities.
     */
    private long economicQty;
    private boolean defectItem;
    private long allocations;
    private long available;
    private long blocked;
    private String gradeCode;
    private long inStock;
    private long maxQty;
    private long minQty;
    private Date oosDate;
    private long oosSystemUserID;
    private String ooSremark;
    private int ooSstatus;
    private long picked;
    private int productConsumptionRanking;
    private long qualityGradeID;
    private long reservedQty;
    private String sizeCode;
    private String sizeDescription;
    private long stockDefinitionPerItemID;
    private int stockValMethod;
    private long transitIn;
    private long transitOut;
    private long truck;
    private boolean dummy;

    public long getOOSstockReservationPerGradeID() {
        return ooSstockReservationPerGradeID;
    }

    public boolean isNewGarment() {
        return newGarment;
    }

    public long getEconomicQty() {
        return economicQty;
    }

    public boolean isDefectItem() {
        return defectItem;
    }

    public long getAllocations() {
        return allocations;
    }

    public long getAvailable() {
        return available;
    }

    public long getBlocked() {
        return blocked;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public long getInStock() {
        return inStock;
    }

    public long getMaxQty() {
        return maxQty;
    }

    public long getMinQty() {
        return minQty;
    }

    public Date getOOSDate() {
        return oosDate;
    }

    public long getOOSSystemUserID() {
        return oosSystemUserID;
    }

    public String getOOSremark() {
        return ooSremark;
    }

    public int getOOSstatus() {
        return ooSstatus;
    }

    public long getPicked() {
        return picked;
    }

    public int getProductConsumptionRanking() {
        return productConsumptionRanking;
    }

    public long getQualityGradeID() {
        return qualityGradeID;
    }

    public long getReservedQty() {
        return reservedQty;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public long getStockDefinitionPerItemID() {
        return stockDefinitionPerItemID;
    }

    public int getStockValMethod() {
        return stockValMethod;
    }

    public long getTransitIn() {
        return transitIn;
    }

    public long getTransitOut() {
        return transitOut;
    }

    public long getTruck() {
        return truck;
    }

    public boolean isDummy() {
        return dummy;
    }
}
