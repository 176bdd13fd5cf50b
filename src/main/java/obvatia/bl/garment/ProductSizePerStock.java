package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Truck;

public class ProductSizePerStock extends PersistentObject {

    private long ooSstockReservationPerGradeID;
    private boolean newGarment;
    private int economicQty;
    private boolean defectItem;
    private Object allocations;
    private Object available;
    private Object blocked;
    private String gradeCode;
    private Object inStock;
    private int maxQty;
    private int minQty;
    private Date oosDate;
    private long oosSystemUserID;
    private Object ooSremark;
    private Object ooSstatus;
    private Object picked;
    private int productConsumptionRanking;
    private long qualityGradeID;
    private int reservedQty;
    private String sizeCode;
    private String sizeDescription;
    private long stockDefinitionPerItemID;
    private Object stockValMethod;
    private Object transitIn;
    private Object transitOut;
    private Truck truck;
    private boolean dummy;

    public ProductSizePerStock() {
        this(-1);
    }

    public ProductSizePerStock(long id) {
        super(id);
    }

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

    public int getEconomicQty() {
        return economicQty;
    }

    public void setEconomicQty(int economicQty) {
        this.economicQty = economicQty;
    }

    public boolean isDefectItem() {
        return defectItem;
    }

    public void setDefectItem(boolean defectItem) {
        this.defectItem = defectItem;
    }

    public Object getAllocations() {
        return allocations;
    }

    public void setAllocations(Object allocations) {
        this.allocations = allocations;
    }

    public Object getAvailable() {
        return available;
    }

    public void setAvailable(Object available) {
        this.available = available;
    }

    public Object getBlocked() {
        return blocked;
    }

    public void setBlocked(Object blocked) {
        this.blocked = blocked;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public Object getInStock() {
        return inStock;
    }

    public void setInStock(Object inStock) {
        this.inStock = inStock;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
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

    public Object getOOSremark() {
        return ooSremark;
    }

    public void setOOSremark(Object ooSremark) {
        this.ooSremark = ooSremark;
    }

    public Object getOOSstatus() {
        return ooSstatus;
    }

    public void setOOSstatus(Object ooSstatus) {
        this.ooSstatus = ooSstatus;
    }

    public Object getPicked() {
        return picked;
    }

    public void setPicked(Object picked) {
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

    public int getReservedQty() {
        return reservedQty;
    }

    public void setReservedQty(int reservedQty) {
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

    public Object getStockValMethod() {
        return stockValMethod;
    }

    public void setStockValMethod(Object stockValMethod) {
        this.stockValMethod = stockValMethod;
    }

    public Object getTransitIn() {
        return transitIn;
    }

    public void setTransitIn(Object transitIn) {
        this.transitIn = transitIn;
    }

    public Object getTransitOut() {
        return transitOut;
    }

    public void setTransitOut(Object transitOut) {
        this.transitOut = transitOut;
    }

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
    }

    public boolean isDummy() {
        return dummy;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }
}
