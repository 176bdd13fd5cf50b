package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Stock reservation figures of a product size and grade. */
public class DTOStockReservationPerGrade extends PersistentObject {

    private long qtyNonUnique;
    private long qtyNonUniqueOrdered;
    private long qtyNonUniqueOrderedDirectIssue;
    private long qtyNonUniqueReserved;
    private long qtyOnStock;
    private long qtyUniqueOrdered;
    private long qtyUniqueOrderedDirectIssue;
    private long qtyUniqueReserved;
    private long qtyUniqueWithModifReserved;
    private String qualityCode;
    private long qualityGradeID;
    private int qualityPriority;
    private long stockDefinitionPerItemID;
    private long sumQtyNonUnique;
    private long sumQtyUnique;
    private boolean newGarment;
    private boolean qualityDefectItem;

    public long getQtyNonUnique() {
        return qtyNonUnique;
    }

    public void setQtyNonUnique(long qtyNonUnique) {
        this.qtyNonUnique = qtyNonUnique;
    }

    public long getQtyNonUniqueOrdered() {
        return qtyNonUniqueOrdered;
    }

    public void setQtyNonUniqueOrdered(long qtyNonUniqueOrdered) {
        this.qtyNonUniqueOrdered = qtyNonUniqueOrdered;
    }

    public long getQtyNonUniqueOrderedDirectIssue() {
        return qtyNonUniqueOrderedDirectIssue;
    }

    public void setQtyNonUniqueOrderedDirectIssue(long qtyNonUniqueOrderedDirectIssue) {
        this.qtyNonUniqueOrderedDirectIssue = qtyNonUniqueOrderedDirectIssue;
    }

    public long getQtyNonUniqueReserved() {
        return qtyNonUniqueReserved;
    }

    public void setQtyNonUniqueReserved(long qtyNonUniqueReserved) {
        this.qtyNonUniqueReserved = qtyNonUniqueReserved;
    }

    public long getQtyOnStock() {
        return qtyOnStock;
    }

    public void setQtyOnStock(long qtyOnStock) {
        this.qtyOnStock = qtyOnStock;
    }

    public long getQtyUniqueOrdered() {
        return qtyUniqueOrdered;
    }

    public void setQtyUniqueOrdered(long qtyUniqueOrdered) {
        this.qtyUniqueOrdered = qtyUniqueOrdered;
    }

    public long getQtyUniqueOrderedDirectIssue() {
        return qtyUniqueOrderedDirectIssue;
    }

    public void setQtyUniqueOrderedDirectIssue(long qtyUniqueOrderedDirectIssue) {
        this.qtyUniqueOrderedDirectIssue = qtyUniqueOrderedDirectIssue;
    }

    public long getQtyUniqueReserved() {
        return qtyUniqueReserved;
    }

    public void setQtyUniqueReserved(long qtyUniqueReserved) {
        this.qtyUniqueReserved = qtyUniqueReserved;
    }

    public long getQtyUniqueWithModifReserved() {
        return qtyUniqueWithModifReserved;
    }

    public void setQtyUniqueWithModifReserved(long qtyUniqueWithModifReserved) {
        this.qtyUniqueWithModifReserved = qtyUniqueWithModifReserved;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public long getQualityGradeID() {
        return qualityGradeID;
    }

    public void setQualityGradeID(long qualityGradeID) {
        this.qualityGradeID = qualityGradeID;
    }

    public int getQualityPriority() {
        return qualityPriority;
    }

    public void setQualityPriority(int qualityPriority) {
        this.qualityPriority = qualityPriority;
    }

    public long getStockDefinitionPerItemID() {
        return stockDefinitionPerItemID;
    }

    public void setStockDefinitionPerItemID(long stockDefinitionPerItemID) {
        this.stockDefinitionPerItemID = stockDefinitionPerItemID;
    }

    public long getSumQtyNonUnique() {
        return sumQtyNonUnique;
    }

    public void setSumQtyNonUnique(long sumQtyNonUnique) {
        this.sumQtyNonUnique = sumQtyNonUnique;
    }

    public long getSumQtyUnique() {
        return sumQtyUnique;
    }

    public void setSumQtyUnique(long sumQtyUnique) {
        this.sumQtyUnique = sumQtyUnique;
    }

    public boolean isNewGarment() {
        return newGarment;
    }

    public void setNewGarment(boolean newGarment) {
        this.newGarment = newGarment;
    }

    public boolean isQualityDefectItem() {
        return qualityDefectItem;
    }

    public void setQualityDefectItem(boolean qualityDefectItem) {
        this.qualityDefectItem = qualityDefectItem;
    }
}
