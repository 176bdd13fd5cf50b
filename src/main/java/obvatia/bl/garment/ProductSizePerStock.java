package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Stock figures of one product size and grade in a stock room. */
public class ProductSizePerStock extends PersistentObject {

    private long ooSstockReservationPerGradeID;
    private boolean newGarment;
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

    public void setOOSstockReservationPerGradeID(long ooSstockReservationPerGradeID) {
        this.ooSstockReservationPerGradeID = ooSstockReservationPerGradeID;
    }

    public boolean isNewGarment() {
        return newGarment;
    }

    public void setNewGarment(boolean newGarment) {
        this.newGarment = newGarment;
    }

    public long getEconomicQty() {
        return economicQty;
    }

    public void setEconomicQty(long economicQty) {
        this.economicQty = economicQty;
    }

    public boolean isDefectItem() {
        return defectItem;
    }

    public void setDefectItem(boolean defectItem) {
        this.defectItem = defectItem;
    }

    public long getAllocations() {
        return allocations;
    }

    public void setAllocations(long allocations) {
        this.allocations = allocations;
    }

    public long getAvailable() {
        return available;
    }

    public void setAvailable(long available) {
        this.available = available;
    }

    public long getBlocked() {
        return blocked;
    }

    public void setBlocked(long blocked) {
        this.blocked = blocked;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public long getInStock() {
        return inStock;
    }

    public void setInStock(long inStock) {
        this.inStock = inStock;
    }

    public long getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(long maxQty) {
        this.maxQty = maxQty;
    }

    public long getMinQty() {
        return minQty;
    }

    public void setMinQty(long minQty) {
        this.minQty = minQty;
    }

    public Date getOOSDate() {
        return oosDate;
    }

    public void setOOSDate(Date oosDate) {
        this.oosDate = oosDate;
    }

    public long getOOSSystemUserID() {
        return oosSystemUserID;
    }

    public void setOOSSystemUserID(long oosSystemUserID) {
        this.oosSystemUserID = oosSystemUserID;
    }

    public String getOOSremark() {
        return ooSremark;
    }

    public void setOOSremark(String ooSremark) {
        this.ooSremark = ooSremark;
    }

    public int getOOSstatus() {
        return ooSstatus;
    }

    public void setOOSstatus(int ooSstatus) {
        this.ooSstatus = ooSstatus;
    }

    public long getPicked() {
        return picked;
    }

    public void setPicked(long picked) {
        this.picked = picked;
    }

    public int getProductConsumptionRanking() {
        return productConsumptionRanking;
    }

    public void setProductConsumptionRanking(int productConsumptionRanking) {
        this.productConsumptionRanking = productConsumptionRanking;
    }

    public long getQualityGradeID() {
        return qualityGradeID;
    }

    public void setQualityGradeID(long qualityGradeID) {
        this.qualityGradeID = qualityGradeID;
    }

    public long getReservedQty() {
        return reservedQty;
    }

    public void setReservedQty(long reservedQty) {
        this.reservedQty = reservedQty;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public long getStockDefinitionPerItemID() {
        return stockDefinitionPerItemID;
    }

    public void setStockDefinitionPerItemID(long stockDefinitionPerItemID) {
        this.stockDefinitionPerItemID = stockDefinitionPerItemID;
    }

    public int getStockValMethod() {
        return stockValMethod;
    }

    public void setStockValMethod(int stockValMethod) {
        this.stockValMethod = stockValMethod;
    }

    public long getTransitIn() {
        return transitIn;
    }

    public void setTransitIn(long transitIn) {
        this.transitIn = transitIn;
    }

    public long getTransitOut() {
        return transitOut;
    }

    public void setTransitOut(long transitOut) {
        this.transitOut = transitOut;
    }

    public long getTruck() {
        return truck;
    }

    public void setTruck(long truck) {
        this.truck = truck;
    }

    public boolean isDummy() {
        return dummy;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }
}
